/*
 * Handles the clock list's click actions and its one-time adapter setup. Setup (kind 3 from
 * ListPageHolder) registers the row layout and a binder, then attaches new ClockRowActions of
 * kinds 1, 0 and 2 to the edit, pause and delete views. Each click handler reads the row's Clock
 * model. The shared FloatingWindows.showingClocks map decides whether a click dismisses or shows
 * the clock, and whether editing is allowed.
 */
package app.ui.lists

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.floating.FloatingWindows
import app.widget.Clock
import com.velreza.floatingclock.R
import com.velreza.floatingclock.pages.edit.ClockEditActivity
import com.drake.brv.BindingAdapter
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One class serves four actions chosen by kind. 0 toggles a clock's floating view, 1 opens
 * its editor, 2 deletes it, and any other value wires up the list rows.
 */
class ClockRowActions(
    val page: ListPageHolder,
    val kind: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(
        receiver: Any?,
        arg: Any?
    ) {
        val holder = page
        when (kind) {
            0 -> {
                val curClockHolder = receiver as BindingAdapter.BindingViewHolder
                (arg as Number).toInt()
                val curClock = curClockHolder.getModel<Clock>()
                val clockId = curClock.id
                // The clock's id being a key in showingClocks means it is floating now, so a
                // second tap on pause removes it.
                if (FloatingWindows.showingClocks.containsKey(clockId)) {
                    FloatingWindows.dismiss(clockId)
                } else {
                    val baseActivity = holder.activity
                    val onPermissionGranted = { ctx: Context -> FloatingWindows.showClock(ctx, curClock) }
                    // The lambda is handed to show to display this clock; the guide dialog is
                    // considered only when show returns true.
                    val shown = FloatingWindows.show(baseActivity, onPermissionGranted)
                    if (shown) {
                        holder.showGuideIfNeeded()
                    }
                }
            }

            1 -> {
                val curClockHolder = receiver as BindingAdapter.BindingViewHolder
                (arg as Number).toInt()
                val curClock = curClockHolder.getModel<Clock>()
                val clockId = curClock.id
                // A clock that is floating can't be edited; the user gets the setting_paused toast
                // instead of the editor.
                if (FloatingWindows.showingClocks.containsKey(clockId)) {
                    val baseActivity = holder.activity
                    Toast.makeText(
                        baseActivity,
                        baseActivity.getString(
                            R.string.setting_paused
                        ), Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val baseActivity = holder.activity
                    val intent = Intent(baseActivity, ClockEditActivity::class.java)
                    // The editor gets the clock's id under the key "clock_id".
                    intent.putExtra("clock_id", clockId)
                    baseActivity.startActivity(intent)
                }
            }

            2 -> {
                val curClockHolder = receiver as BindingAdapter.BindingViewHolder
                (arg as Number).toInt()
                val curClock = curClockHolder.getModel<Clock>()
                // The floating window is closed first, so no window is left showing a clock that
                // is being deleted.
                FloatingWindows.dismiss(curClock.id)
                val clockViewModel = holder.viewModel
                // The delete runs on the IO dispatcher inside viewModelScope, so it is cancelled
                // if the view model is cleared.
                clockViewModel.viewModelScope.launch(Dispatchers.IO) { DeleteClockTask(curClock, clockViewModel).delete() }
            }

            else -> {
                // In setup mode the receiver is the adapter and arg is the RecyclerView, which is
                // cast but not otherwise used.
                val recyclerView = arg as RecyclerView
                (receiver as BindingAdapter).let {
                    val fn = LayoutIdProvider.CLOCKS
                    // Interface models go to the interface pool, others to the type pool
                    val entry = if (Modifier.isInterface(Clock::class.java.modifiers)) it.interfacePool else it.typePool
                    // Registers the CLOCKS layout provider for Clock models.
                    entry[typeOf<Clock>()] = fn
                    // Kind 0 of the binder binds each clock row as it is shown.
                    it.onBind(ClockRowBinder(holder, 0))
                    it.onClick(R.id.edit, ClockRowActions(holder, 1))
                    it.onClick(
                        R.id.pause,
                        ClockRowActions(holder, 0)
                    )
                    it.onClick(R.id.delete, ClockRowActions(holder, 2))
                }
            }
        }
    }
}
