package app.ui.listeners

import android.view.View
import app.binding.TimeZoneItemBinding
import com.drake.brv.BindingAdapter.BindingViewHolder

/** Binds a time zone id to its item view, caching the view binding on the holder. */
object TimeZoneItemBinder : (BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingViewHolder) {
        // The view binding is created by reflection once per holder and cached, so a recycled
        // holder skips the lookup.
        val binding = holder.viewBinding ?: (TimeZoneItemBinding::class.java.getMethod("bind", View::class.java).invoke(null, holder.itemView) as TimeZoneItemBinding).also {
            holder.viewBinding = it
        }
        val zoneBinding = binding as TimeZoneItemBinding
        // Items must be Strings, or this cast throws ClassCastException.
        zoneBinding.zoneText.text = holder.getModel<Any?>() as String
    }
}
