package app.floating

import app.core.RequestDispatcher
import app.event.StopwatchDismissedEvent
import app.event.StopwatchShownEvent
import app.event.ClockShownEvent
import app.event.ClockDismissedEvent
import app.event.TimerDismissedEvent
import app.event.TimerShownEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.widget.Clock
import app.widget.Stopwatch
import app.widget.Timer
import com.velreza.floatingclock.view.ClockView
import com.velreza.floatingclock.view.StopwatchView
import com.velreza.floatingclock.view.TimerView

/**
 * The floating windows: the clocks, stopwatches and timers now shown over other apps, by id. Each
 * is its view added to the WindowManager as an overlay.
 */
object FloatingWindows {
    @JvmField
    val showingClocks = HashMap<Long, View>()
    @JvmField
    val showingStopwatches = HashMap<Long, View>()
    @JvmField
    val showingTimers = HashMap<Long, View>()

    /**
     * Runs [callback] with the app context when the app may draw over other apps, and returns
     * true. Without that permission it opens the system's setting for it and returns false.
     */
    @JvmStatic
    fun show(activity: Activity, callback: (Context) -> Unit): Boolean {
        if (!Settings.canDrawOverlays(activity)) {
            activity.startActivity(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
            )
            return false
        }
        callback(activity.applicationContext)
        return true
    }

    @JvmStatic
    fun showClock(context: Context, clock: Clock) =
        add(context, showingClocks, clock.id, ClockView(context, null).apply { setData(clock) }, ClockShownEvent())

    @JvmStatic
    fun showStopwatch(context: Context, stopwatch: Stopwatch) =
        add(context, showingStopwatches, stopwatch.id, StopwatchView(context, null).apply { setData(stopwatch) }, StopwatchShownEvent())

    @JvmStatic
    fun showTimer(context: Context, timer: Timer) =
        add(context, showingTimers, timer.id, TimerView(context, null).apply { setData(timer) }, TimerShownEvent())

    /** Removes the clock's window; nothing happens when it does not float. */
    @JvmStatic
    fun dismiss(id: Long) = remove(showingClocks, id, ClockDismissedEvent())

    @JvmStatic
    fun dismissStopwatch(id: Long) = remove(showingStopwatches, id, StopwatchDismissedEvent())

    @JvmStatic
    fun dismissTimer(id: Long) = remove(showingTimers, id, TimerDismissedEvent())

    /** Each show and dismiss sends its event, so that type's list page refreshes its rows. */
    private fun add(context: Context, showing: HashMap<Long, View>, id: Long, view: View, sent: Any) {
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.START
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(view, params)
        showing[id] = view
        RequestDispatcher.dispatch(sent)
    }

    private fun remove(showing: HashMap<Long, View>, id: Long, sent: Any) {
        val view = showing.remove(id) ?: return
        (view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(view)
        RequestDispatcher.dispatch(sent)
    }
}
