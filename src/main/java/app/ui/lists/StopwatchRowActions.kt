package app.ui.lists

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.floating.FloatingWindows
import app.widget.Stopwatch
import com.drake.brv.BindingAdapter
import com.velreza.floatingclock.R
import com.velreza.floatingclock.pages.edit.EditActivityConstant
import com.velreza.floatingclock.pages.edit.StopwatchEditActivity
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The stopwatch page's rows, as ClockRowActions does the clocks': 0 floats or dismisses the
 * stopwatch, 1 opens its editor, 2 deletes it, 3 sets up the list (row layout, binder, clicks).
 */
class StopwatchRowActions(private val holder: ListPageHolder, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(receiver: Any?, arg: Any?) {
        if (kind == 3) {
            val adapter = receiver as BindingAdapter
            adapter.typePool[typeOf<Stopwatch>()] = LayoutIdProvider.STOPWATCHES
            adapter.onBind(StopwatchRowBinder(holder, 0))
            adapter.onClick(R.id.edit, StopwatchRowActions(holder, 1))
            adapter.onClick(R.id.pause, StopwatchRowActions(holder, 0))
            adapter.onClick(R.id.delete, StopwatchRowActions(holder, 2))
            return
        }
        val stopwatch = (receiver as BindingAdapter.BindingViewHolder).getModel<Stopwatch>()
        val floats = FloatingWindows.showingStopwatches.containsKey(stopwatch.id)
        when (kind) {
            0 -> if (floats) FloatingWindows.dismissStopwatch(stopwatch.id)
                else if (FloatingWindows.show(holder.activity) { FloatingWindows.showStopwatch(it, stopwatch) }) holder.showGuideIfNeeded()
            1 -> editRow(holder, floats, StopwatchEditActivity::class.java, stopwatch.id)
            else -> {
                FloatingWindows.dismissStopwatch(stopwatch.id)
                holder.viewModel.viewModelScope.launch(Dispatchers.IO) { DeleteStopwatchTask(stopwatch, holder.viewModel).delete() }
            }
        }
    }
}

/** Edit from a stopwatch or timer row: its editor with the item's id, or the "setting paused" message while it floats. */
internal fun editRow(holder: ListPageHolder, floats: Boolean, editor: Class<*>, id: Long) {
    val activity = holder.activity
    if (floats) {
        Toast.makeText(activity, activity.getString(R.string.setting_paused), Toast.LENGTH_SHORT).show()
    } else {
        activity.startActivity(Intent(activity, editor).putExtra(EditActivityConstant.RECORDID, id))
    }
}
