package app.ui.listeners

import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.velreza.floatingclock.R
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Ref
import kotlin.reflect.typeOf

/** Configures the picker list: String items, each showing [sampleText], clicks forwarded to [onSelected]. */
class FontListSetup(
    private val sampleText: String,
    private val onSelected: (String) -> Unit,
    private val dialogRef: Ref.ObjectRef<Dialog?>,
) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // String is a class, not an interface, so its binder always lands in the class binder map.
        val collection =
            if (Modifier.isInterface(String::class.java.modifiers)) adapter.interfacePool
            else adapter.typePool
        collection[typeOf<String>()] = LayoutIdSelector(0)
        // Every row shows the same sample text, set in the font that the row names.
        adapter.onBind(StyleUpdater(sampleText, 0))
        // The dialog reference is still empty at this point and is filled only after the dialog is
        // built.
        adapter.onClick(R.id.recyclerView, PickerDialogAction({ onSelected(it as String) }, dialogRef, 0))
    }
}
