/*
 * Sets up the timer list and answers its row buttons. Kind 3 receives the BindingAdapter and wires
 * the layout, binder and clicks. The other kinds receive the clicked row's holder and float, edit
 * or delete its Timer. The second argument is never read.
 */
package app.ui.lists

import androidx.lifecycle.viewModelScope
import app.floating.FloatingWindows
import app.widget.Timer
import com.drake.brv.BindingAdapter
import com.velreza.floatingclock.R
import com.velreza.floatingclock.pages.edit.TimerEditActivity
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The timer page's rows, as StopwatchRowActions does the stopwatches' (0 float, 1 edit, 2 delete, 3 list setup). */
class TimerRowActions(private val holder: ListPageHolder, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(receiver: Any?, arg: Any?) {
        if (kind == 3) {
            val adapter = receiver as BindingAdapter
            adapter.typePool[typeOf<Timer>()] = LayoutIdProvider.TIMERS
            adapter.onBind(TimerRowBinder(holder, 0))
            adapter.onClick(R.id.edit, TimerRowActions(holder, 1))
            adapter.onClick(R.id.pause, TimerRowActions(holder, 0))
            adapter.onClick(R.id.delete, TimerRowActions(holder, 2))
            return
        }
        val timer = (receiver as BindingAdapter.BindingViewHolder).getModel<Timer>()
        val floats = FloatingWindows.showingTimers.containsKey(timer.id)
        when (kind) {
            // Toggles the window: a floating timer is dismissed, and otherwise the guide is shown
            // only when FloatingWindows.show returns true.
            0 -> if (floats) FloatingWindows.dismissTimer(timer.id)
                else if (FloatingWindows.show(holder.activity) { FloatingWindows.showTimer(it, timer) }) holder.showGuideIfNeeded()
            1 -> editRow(holder, floats, TimerEditActivity::class.java, timer.id)
            else -> {
                // Any kind other than 0, 1 or 3 deletes. The window is closed before the delete is
                // launched on the IO dispatcher, so none stays open for a removed timer.
                FloatingWindows.dismissTimer(timer.id)
                holder.viewModel.viewModelScope.launch(Dispatchers.IO) { DeleteTimerTask(timer, holder.viewModel).delete() }
            }
        }
    }
}
