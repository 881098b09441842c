/*
 * Drives the list in a picker dialog: the default type registers string items on the adapter,
 * while types 0 and 1 pass the tapped row's model to callback and dismiss the dialog.
 */
package app.ui.listeners

import android.app.Dialog
import com.velreza.floatingclock.R
import com.drake.brv.BindingAdapter
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Ref
import kotlin.reflect.typeOf

class PickerDialogAction(
    val callback: (Any?) -> Unit,
    val dialog: Ref.ObjectRef<Dialog?>,
    val type: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (type) {
            0 -> {
                val holder = first as BindingAdapter.BindingViewHolder
                callback(holder.getModel<Any?>())
                // dialog.element is read at click time, so it may be set after this action is
                // built.
                dialog.element?.dismiss()
            }
            1 -> {
                val holder = first as BindingAdapter.BindingViewHolder
                callback(holder.getModel<Any?>())
                dialog.element?.dismiss()
            }
            else -> {
                // Registers the string item type, its binder and the click that picks an item
                val adapter = first as BindingAdapter
                // String is a final class, so this is false and the typePool branch runs.
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<String>()] = LayoutIdSelector(2)
                } else {
                    adapter.typePool[typeOf<String>()] = LayoutIdSelector(3)
                }
                adapter.onBind(TimeZoneItemBinder)
                adapter.onClick(R.id.zone_item, PickerDialogAction(callback, dialog, 1))
            }
        }
    }
}
