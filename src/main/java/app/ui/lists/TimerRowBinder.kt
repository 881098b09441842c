/*
 * Fills a timer row's card, or replaces the timer page's list.
 */
package app.ui.lists

import app.binding.CardBinding
import app.floating.FloatingWindows
import app.widget.Timer
import com.drake.brv.BindingAdapter
import com.drake.brv.bindingAdapter
import com.velreza.floatingclock.R

/** Kind 0 binds one timer row, as StopwatchRowBinder does a stopwatch's; kind 1 hands a new list to the page. */
class TimerRowBinder(private val holder: ListPageHolder, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val row = value as BindingAdapter.BindingViewHolder
                val binding = row.getBinding<CardBinding>()
                val timer = row.getModel<Timer>()
                // Blank texts, including whitespace-only ones, fall back to the placeholder
                // strings: the name goes to the subtitle and the description to the title.
                binding.subtitleText.text = timer.name.ifBlank { holder.activity.getString(R.string.no_clock_description) }
                binding.titleText.text = timer.desc.ifBlank { holder.activity.getString(R.string.no_description) }
                val floats = FloatingWindows.showingTimers.containsKey(timer.id)
                // A floating timer gets ic_timer and any other gets ic_stopwatch. The icon is set
                // only on bind, so it follows the floating state only when the row is bound again.
                binding.leadingIcon.setImageResource(if (floats) R.drawable.ic_timer else R.drawable.ic_stopwatch)
            }
            else -> holder.binding.rootView.bindingAdapter.models = value as List<*>
        }
    }
}
