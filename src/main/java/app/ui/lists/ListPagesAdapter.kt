package app.ui.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerBinding
import com.drake.brv.bindingAdapter

/**
 * The main pager's pages in Mode order (0 Clock, 1 Timer, 2 Stopwatch), each a list page held by a
 * ListPageHolder. ListPageHolder numbers its types 0 clocks, 1 stopwatches, 2 timers.
 */
class ListPagesAdapter : RecyclerView.Adapter<ListPageHolder>() {
    val modes = listOf<Mode>(ClockMode.CLOCK, TimerMode.TIMER, StopwatchMode.STOPWATCH)
    private val pages = arrayOfNulls<ListPageHolder>(modes.size)

    override fun getItemCount() = modes.size

    override fun getItemViewType(position: Int) = modes[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListPageHolder {
        val list = RecyclerView(parent.context)
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val holder = ListPageHolder(RecyclerBinding(list), holderType(viewType))
        holder.observeFlows()
        pages[viewType] = holder
        return holder
    }

    override fun onBindViewHolder(holder: ListPageHolder, position: Int) {}

    fun refreshClocks(clocks: List<*>) = show(ClockMode.CLOCK, clocks)
    fun refreshTimers(timers: List<*>) = show(TimerMode.TIMER, timers)
    fun refreshStopwatches(stopwatches: List<*>) = show(StopwatchMode.STOPWATCH, stopwatches)

    private fun show(mode: Mode, items: List<*>) {
        pages[mode.type]?.binding?.rootView?.bindingAdapter?.models = items
    }

    companion object {
        /** The ListPageHolder type of a Mode type: Timer's 1 is the holder's 2 and Stopwatch's 2 its 1. */
        fun holderType(modeType: Int) = when (modeType) {
            TimerMode.TIMER.type -> 2
            StopwatchMode.STOPWATCH.type -> 1
            else -> 0
        }
    }
}
