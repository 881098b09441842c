package app.ui.lists

import app.prefs.AppPrefs
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseActivity
import com.drake.brv.linear
import com.drake.brv.setup
import app.binding.PanelBinding
import app.binding.RecyclerBinding
import app.ui.listeners.ObserverWrapper
import com.velreza.floatingclock.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import scope.LifecycleScopeHolder

/**
 * Holds one list page; type 0 shows clocks, 1 shows stopwatches, and any other value shows timers.
 * The activity and view model are resolved once, in init.
 */
class ListPageHolder(
    @JvmField
    val binding: RecyclerBinding,
    val type: Int
) : RecyclerView.ViewHolder(binding.rootView) {
    val activity: BaseActivity
    /**
     * This comes from the activity's ViewModelStore, so every holder inside the same activity gets
     * the same MainViewModel instance.
     */
    val viewModel: MainViewModel

    init {
        val view = binding.rootView
        var context: Context = view.context
        var found: Activity? = null
        // Unwrap the context until the hosting activity is found
        while (context is ContextWrapper) {
            if (context is Activity) {
                found = context
                break
            }
            // Steps one wrapper outward per pass; if a plain Context is reached first, the loop
            // ends and found stays null.
            context = context.baseContext
        }
        // Throws if no Activity is found in the wrapper chain, or if the Activity found is not an
        // BaseActivity.
        this.activity = (found as? BaseActivity)!!

        val owner = activity
        val factory = owner.defaultViewModelProviderFactory

        val store = owner.viewModelStore
        // The provider returns the instance already in the store, or has the factory create one
        // and store it.
        this.viewModel = ViewModelProvider(
            store,
            factory
        ).get(MainViewModel::class.java)
    }

    /**
     * Each call launches two more event collectors and adds another LiveData observer, so it is
     * meant to run once per holder. Each branch wires the shown and dismissed events, sets up the
     * list, loads the data and observes it.
     */
    fun observeFlows() {
        val host = this.activity
        when (this.type) {
            0 -> {
                // Label 0 builds the refresh block for the shown-event collector; label 1, below,
                // builds it for the dismissed-event collector.
                var refresh = clockRowsRefresh(this, 0)
                // An empty tags array makes the collector accept every event of its type, whatever
                // the event's tag.
                var tags = arrayOf<String>()
                // ON_DESTROY is the event both scopes are built with; the second scope reuses it.
                var state = Lifecycle.Event.ON_DESTROY
                var scope = LifecycleScopeHolder(host, state)
                scope.launch(block = ClockShownCollector(tags, refresh))

                refresh = clockRowsRefresh(this, 1)
                tags = arrayOf<String>()
                scope = LifecycleScopeHolder(host, state)
                scope.launch(block = ClockDismissedCollector(tags, refresh))

                host.let {
                    val list = binding.rootView
                    list.linear()
                    // Kind 3 falls into ClockRowActions' else branch, which registers the row
                    // layout, the binder and the three click handlers.
                    list.setup(ClockRowActions(this, 3))
                    // The load starts before the observer is attached; the observer gets the list
                    // through LiveData whenever the view model posts it.
                    viewModel.loadClocks()
                    val binder = ClockRowBinder(this, 1)
                    val observer = ObserverWrapper(3, binder)
                    val items = this.viewModel.clocks
                    // Observing with the activity as lifecycle owner stops the updates once the
                    // activity is destroyed.
                    items.observe(host, observer)
                }

                return
            }
            1 -> {
                var refresh = stopwatchRowsRefresh(this, 0)
                var tags = arrayOf<String>()
                var state = Lifecycle.Event.ON_DESTROY
                var scope = LifecycleScopeHolder(host, state)
                scope.launch(block = StopwatchShownCollector(tags, refresh))

                refresh = stopwatchRowsRefresh(this, 1)
                tags = arrayOf<String>()
                scope = LifecycleScopeHolder(host, state)
                scope.launch(block = StopwatchDismissedCollector(tags, refresh))

                host.let {
                    val list = binding.rootView
                    list.linear()
                    list.setup(StopwatchRowActions(this, 3))
                    viewModel.loadStopwatches()
                    // StopwatchRowBinder kind 1 replaces the adapter's models with each list it is
                    // given.
                    val binder = StopwatchRowBinder(this, 1)
                    val observer = ObserverWrapper(3, binder)
                    val items = this.viewModel.stopwatches
                    items.observe(host, observer)
                }

                return
            }
            else -> {
                var refresh = timerRowsRefresh(this, 0)
                var tags = arrayOf<String>()
                var state = Lifecycle.Event.ON_DESTROY
                var scope = LifecycleScopeHolder(host, state)
                scope.launch(block = TimerShownCollector(tags, refresh))

                refresh = timerRowsRefresh(this, 1)
                tags = arrayOf<String>()
                scope = LifecycleScopeHolder(host, state)
                scope.launch(block = TimerDismissedCollector(tags, refresh))

                host.let {
                    val list = binding.rootView
                    list.linear()
                    list.setup(TimerRowActions(this, 3))
                    viewModel.loadTimers()
                    val binder = TimerRowBinder(this, 1)
                    val observer = ObserverWrapper(3, binder)
                    val items = this.viewModel.timers
                    items.observe(host, observer)
                }

                return
            }
        }
    }

    /**
     * The preference defaults to true, so the guide shows until the user saves an unchecked switch
     * under this type's key.
     */
    fun showGuideIfNeeded() {
        val prefs = AppPrefs.preferences()
        val key = getPreferenceKey()
        val showGuide = prefs.getBoolean(key, true)
        if (showGuide) {
            // The dialog is kept in a Ref because the click listener is built before the dialog
            // exists.
            val dialogRef = Ref.ObjectRef<Dialog>()
            val activity = this.activity
            val inflater = LayoutInflater.from(activity)
            val view = inflater.inflate(R.layout.view_reminder_guide, null, false)
            // Tracks which child view is looked up, for the error message
            var missingId = R.id.cancel
            val button = ViewBindings.findChildViewById<android.view.View>(view, R.id.cancel) as TextView?
            if (button != null) {
                // missingId is moved forward before each lookup, so if a lookup fails the error
                // names that view. For example, a missing show_again leaves missingId at
                // R.id.show_again.
                missingId = R.id.show_again
                val toggle = ViewBindings.findChildViewById<android.view.View>(view, R.id.show_again) as SwitchCompat?
                if (toggle != null) {
                    missingId = R.id.text
                    val text = ViewBindings.findChildViewById<android.view.View>(view, R.id.text) as TextView?
                    if (text != null) {
                        val panel = PanelBinding(view as FrameLayout, button, toggle, text)

                        val message = getGuideMessage()
                        text.text = message

                        // The button stores the "show again" switch under this type's key and closes the dialog.
                        val listener = android.view.View.OnClickListener {
                            // The switch state becomes the stored flag: checked keeps the guide
                            // showing next time, and unchecked stops it.
                            prefs.edit().putBoolean(key, (panel.content as SwitchCompat).isChecked).apply()
                            dialogRef.element.dismiss()
                        }
                        button.setOnClickListener(listener)

                        // With cancelling turned off, only the button closes the dialog, so the
                        // preference is written only from there.
                        val builder = AlertDialog.Builder(activity).setView(view).setCancelable(false)
                        val dialog = builder.show()
                        // The Ref is filled right after show returns, before the button's click
                        // can be handled on the main thread.
                        dialogRef.element = dialog

                        val window = dialog.window
                        if (window != null) {
                            // A transparent background leaves only the inflated layout's own
                            // drawing visible.
                            val background = ColorDrawable(Color.TRANSPARENT)
                            window.setBackgroundDrawable(background)
                        }

                        return
                    }
                }
            }
            // This is reached only when one of the three lookups returned null.
            val name = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $name")
        }
    }

    /**
     * Joins the guide strings with blank lines between them. Type 0 gives guide_float and
     * guide_close. Any other type gives guide_tap, guide_float, guide_reset and guide_close, so
     * the stopwatch and timer pages show the same text.
     */
    fun getGuideMessage(): String {
        when (this.type) {
            0 -> return String.format(
                "%s\n\n%s", this.activity.getString(
                    R.string.guide_float
                ), this.activity.getString(R.string.guide_close)
            )

            1 -> return String.format(
                "%s\n\n%s\n\n%s\n\n%s",
                this.activity.getString(R.string.guide_tap),
                this.activity.getString(R.string.guide_float),
                this.activity.getString(R.string.guide_reset),
                this.activity.getString(R.string.guide_close)
            )

            else -> return String.format(
                "%s\n\n%s\n\n%s\n\n%s",
                this.activity.getString(R.string.guide_tap),
                this.activity.getString(R.string.guide_float),
                this.activity.getString(R.string.guide_reset),
                this.activity.getString(R.string.guide_close)
            )
        }
    }

    /**
     * Each page type keeps its own "show again" flag under its own key.
     */
    fun getPreferenceKey(): String {
        return when (this.type) {
            0 -> "clock_show_guide"
            1 -> "stopwatch_show_guide"
            else -> "timer_show_guide"
        }
    }
}

/** A list page's event block: it refreshes the page's rows (labels 0 and 1 do the same). */
@Suppress("UNCHECKED_CAST")
private fun clockRowsRefresh(host: ListPageHolder, label: Int) = ClockRowsRefreshContinuation(host, null, label) as suspend (CoroutineScope, Any) -> Unit

/**
 * Builds the stopwatch page's refresh block like clockRowsRefresh; observeFlows uses label 0 for
 * the shown collector and 1 for the dismissed one.
 */
@Suppress("UNCHECKED_CAST")
private fun stopwatchRowsRefresh(host: ListPageHolder, label: Int) = StopwatchRowsRefreshContinuation(host, null, label) as suspend (CoroutineScope, Any) -> Unit

/**
 * Builds the timer page's refresh block in the same way, with the same labels.
 */
@Suppress("UNCHECKED_CAST")
private fun timerRowsRefresh(host: ListPageHolder, label: Int) = TimerRowsRefreshContinuation(host, null, label) as suspend (CoroutineScope, Any) -> Unit
