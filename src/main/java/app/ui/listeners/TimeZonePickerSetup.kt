package app.ui.listeners

import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.velreza.floatingclock.R
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Ref
import kotlin.reflect.typeOf

/** Configures the picker list: String items, bound with [defaultZoneId], clicks forwarded to [onSelected]. */
class TimeZonePickerSetup(
    private val defaultZoneId: String,
    private val onSelected: (String) -> Unit,
    private val dialogRef: Ref.ObjectRef<Dialog?>,
) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(u: BindingAdapter, recyclerView: RecyclerView) {
        // String is a class, not an interface, so its binder always lands in the class binder map.
        val collection =
            if (Modifier.isInterface(String::class.java.modifiers)) u.interfacePool
            else u.typePool
        collection[typeOf<String>()] = LayoutIdSelector(0)
        // Every row shows the same sample text, set in the font that the row names.
        u.onBind(StyleUpdater(defaultZoneId, 0))
        // The dialog reference is still empty at this point and is filled only after the dialog is
        // built.
        u.onClick(R.id.recyclerView, PickerDialogAction({ onSelected(it as String) }, dialogRef, 0))
    }
}
