package app.ui.listeners

import android.app.AlertDialog
import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import app.util.ListUtils
import app.util.TimeFormatter
import java.util.TimeZone
import kotlin.jvm.internal.Ref

abstract class FontPickerHost : BaseActivity() {
    fun showFontPicker(onSelected: (String) -> Unit) {
        val fonts = ListUtils.asList(arrayOf(
            "sans-serif", "sans-serif-light", "sans-serif-thin", "sans-serif-condensed",
            "sans-serif-medium", "sans-serif-black", "serif", "monospace"
        ))
        // Filled in only after create(), because the list's click action is built before the
        // dialog exists.
        val dialogRef = Ref.ObjectRef<Dialog?>()
        val recyclerView = RecyclerView(this, null)

        // The list is bound with the device's default zone id, formatted, not with a font name.
        val defaultZoneId = TimeZone.getDefault().id
        val defaultZoneId2 = TimeFormatter.formatZoneId(defaultZoneId, true)
        TimeFormatter.prepareList(recyclerView)
        // The font names are set as the items, in the order listed above.
        TimeFormatter.setupList(recyclerView, TimeZonePickerSetup(defaultZoneId2, onSelected, dialogRef)).setItems(fonts)

        val dialog = AlertDialog.Builder(this as android.content.Context).setView(recyclerView).create()
        // Assigned before show(), so any click on the shown list finds the dialog set.
        dialogRef.element = dialog
        dialog?.show()
    }
}
