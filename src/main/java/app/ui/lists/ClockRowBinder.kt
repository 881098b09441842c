/*
 * Callback for a clock list page, with its job picked by kind. Kind 0 fills one row's card from
 * its Clock model, and any other kind replaces the models of the root list's adapter with the
 * given list. A row shows the filled favorite icon when its clock id is in
 * FloatingWindows.showingClocks. Blank names and descriptions are replaced with string resources.
 */
package app.ui.lists

import android.view.View
import com.drake.brv.BindingAdapter.BindingViewHolder as BindingHolder
import app.binding.CardBinding
import com.drake.brv.bindingAdapter
import app.widget.Clock
import app.floating.FloatingWindows
import com.velreza.floatingclock.R

class ClockRowBinder(private val host: ListPageHolder, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                // Binds one clock row, creating its view binding through reflection on first use
                val holder = item as BindingHolder
                // The binding is stored on the holder after the first reflective lookup, so later
                // binds of a recycled holder skip the reflection.
                val card = holder.viewBinding as CardBinding? ?: (CardBinding::class.java.getMethod("b", View::class.java)
                    .invoke(null, holder.itemView) as CardBinding).also { holder.viewBinding = it }
                val clock = holder.getModel<Clock>()
                val floats = clock.id in FloatingWindows.showingClocks
                val icon = if (floats) R.drawable.favorite_filled else R.drawable.favorite_empty
                // Blank covers both empty and whitespace-only text, so a name of two spaces shows
                // unnamed_clock.
                card.subtitleText.text = clock.name.let { n -> if (n.isBlank()) host.activity.getString(R.string.unnamed_clock) else n }
                card.titleText.text = clock.desc.let { d -> if (d.isBlank()) host.activity.getString(R.string.no_description) else d }
                card.leadingIcon.setImageResource(icon)
            }
            else -> {
                // Hands the new list to the adapter of the root list
                val page = host.binding
                val adapter = page.rootView.bindingAdapter
                adapter.models = item as List<*>
            }
        }
    }
}
