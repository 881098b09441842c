package app.ui.listeners

import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListSetupBuilder
import com.velreza.floatingclock.R
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Ref

/** Configures the picker list: String items, bound with [defaultZoneId], clicks forwarded to [onSelected]. */
class TimeZonePickerSetup(
    private val defaultZoneId: String,
    private val onSelected: (String) -> Unit,
    private val dialogRef: Ref.ObjectRef<Dialog?>,
) : (ListSetupBuilder, RecyclerView) -> Unit {
    override fun invoke(u: ListSetupBuilder, recyclerView: RecyclerView) {
        // String is a class, not an interface, so its binder always lands in the class binder map.
        val collection =
            if (Modifier.isInterface(String::class.java.modifiers)) u.interfaceBinders
            else u.classBinders
        collection[String::class] = LayoutIdSelector(0)
        // The formatted default zone id goes to the empty binder, not to each item.
        u.emptyBinder = StyleUpdater(defaultZoneId, 0)
        // The dialog reference is still empty at this point and is filled only after the dialog is
        // built.
        u.bindAction(R.id.recyclerView, PickerDialogAction(onSelected, dialogRef, 0))
    }
}
