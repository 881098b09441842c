/*
 * Binds stopwatch rows for the list page and pushes updated stopwatch lists into its adapter. Row
 * binding caches a CardBinding on each view holder, reads the Stopwatch model, and picks the icon
 * by checking FloatingWindows.showingStopwatches. The list branch runs from the LiveData observer
 * that ListPageHolder attaches.
 */
package app.ui.lists

import android.view.View
import app.binding.CardBinding
import com.drake.brv.BindingAdapter
import com.drake.brv.bindingAdapter
import app.floating.FloatingWindows
import app.widget.Stopwatch
import com.velreza.floatingclock.R

/**
 * kind 0 binds one stopwatch row. Any other value submits a new list to the list's adapter.
 */
class StopwatchRowBinder(
    val page: ListPageHolder,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val holder = page
        when (kind) {
            0 -> {
                val row = value as BindingAdapter.BindingViewHolder
                // The holder's cached binding is reused, so the reflective lookup below runs only
                // the first time a holder is bound.
                val cached = row.viewBinding
                val itemBinding = if (cached == null) {
                    // The binding is created once through its static bind method and cached on the holder
                    val bindMethod = CardBinding::class.java.getMethod("b", View::class.java)
                    // The receiver is null because the bind method is static; the row's item view
                    // is the root passed to it.
                    val bound = bindMethod.invoke(null, row.itemView)
                    val binding = bound as CardBinding
                    row.viewBinding = binding
                    binding
                } else {
                    cached as CardBinding
                }
                val stopwatch = row.getModel<Stopwatch>()
                val clockId = stopwatch.id
                // A stopwatch that is floating now gets ic_stopwatch, and every other one gets
                // ic_timer.
                val icon = if (FloatingWindows.showingStopwatches.containsKey(clockId)) R.drawable.ic_stopwatch else R.drawable.ic_timer
                val name = stopwatch.name
                var infoText: String?
                if (name.isBlank()) {
                    infoText = holder.activity.getString(R.string.no_clock_description)
                } else {
                    infoText = name
                }
                itemBinding.subtitleText.text = infoText

                val description = stopwatch.desc
                // A blank description is replaced by no_description and shown as the title.
                if (description.isBlank()) {
                    infoText = holder.activity.getString(R.string.no_description)
                } else {
                    infoText = description
                }
                itemBinding.titleText.text = infoText

                itemBinding.leadingIcon.setImageResource(icon)
            }

            else -> {
                // The value must be a List, or this cast throws; assigning it replaces the whole
                // model list of the adapter.
                val list = value as List<*>
                val view = holder.binding.rootView
                view.bindingAdapter.models = list
            }
        }
    }
}
