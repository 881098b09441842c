package app.ui.listeners

import android.view.View
import app.binding.BindingHolder
import com.velreza.floatingclock.databinding.LayoutItemTimeZoneBinding

/** Binds a time zone id to its item view, caching the view binding on the holder. */
object TimeZoneItemBinder : (BindingHolder) -> Unit {
    override fun invoke(holder: BindingHolder) {
        // The view binding is created by reflection once per holder and cached, so a recycled
        // holder skips the lookup.
        val binding = holder.cache ?: (LayoutItemTimeZoneBinding::class.java.getMethod("b", View::class.java).invoke(null, holder.itemView) as LayoutItemTimeZoneBinding).also {
            holder.cache = it
        }
        val headerBinding = binding as LayoutItemTimeZoneBinding
        // Items must be Strings, or this cast throws ClassCastException.
        headerBinding.headerText.text = holder.item() as String
    }
}
