package app.ui.lists

import android.view.View
import com.drake.brv.BindingAdapter.BindingViewHolder as BindingHolder
import app.binding.CardBinding
import com.drake.brv.bindingAdapter
import app.widget.Clock
import app.floating.ClockPrefs
import com.velreza.floatingclock.R

/**
 * Kind 0 binds one clock row from a BindingHolder; any other kind treats the item as a list and
 * hands it to the root adapter.
 */
class ClockRowBinder(private val host: ListPageHolder, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                // Binds one clock row, creating its view binding through reflection on first use
                val holder = item as BindingHolder
                // The binding is stored back on the holder, so the reflective lookup runs only the
                // first time a row view is bound.
                val b = holder.viewBinding as CardBinding? ?: (CardBinding::class.java.getMethod("b", View::class.java)
                    .invoke(null, holder.itemView) as CardBinding).also { holder.viewBinding = it }
                val c = holder.getModel<Clock>()
                val isFav = c.id in ClockPrefs.showingClocks
                val favIcon = if (isFav) R.drawable.favorite_filled else R.drawable.favorite_empty
                // Blank names and descriptions fall back to placeholder strings instead of showing
                // empty text.
                b.subtitleText.text = c.name.let { n -> if (n.isBlank()) host.activity.getString(R.string.unnamed_clock) else n }
                b.titleText.text = c.description.let { d -> if (d.isBlank()) host.activity.getString(R.string.no_description) else d }
                b.leadingIcon.setImageResource(favIcon)
            }
            else -> {
                // Hands the new list to the adapter of the root list
                val holder = host.binding
                val eventsGuideAdapter = holder.rootView.bindingAdapter
                eventsGuideAdapter.models = item as List<*>
            }
        }
    }
}
