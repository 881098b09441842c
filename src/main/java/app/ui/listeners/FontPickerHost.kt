/*
 * Gives edit activities a font picker dialog: a vertical list of eight system font family names,
 * each row showing a sample time, which passes the tapped name to the caller's callback.
 */
package app.ui.listeners

import android.app.AlertDialog
import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import com.drake.brv.linear
import com.drake.brv.setup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.jvm.internal.Ref

abstract class FontPickerHost : BaseActivity() {
    fun showFontPicker(onSelected: (String) -> Unit) {
        val fonts = listOf(*arrayOf(
            "sans-serif", "sans-serif-light", "sans-serif-thin", "sans-serif-condensed",
            "sans-serif-medium", "sans-serif-black", "serif", "monospace"
        ))
        // The list setup is built before the dialog exists, so it gets this reference and sees the
        // dialog only after it is assigned below.
        val dialogRef = Ref.ObjectRef<Dialog?>()
        val recyclerView = RecyclerView(this, null)

        // Each row shows the time now in the device's zone as its sample, set in the row's font.
        val defaultZoneId = TimeZone.getDefault().id
        // The sample is formatted once when the picker opens and does not tick. HH gives 24-hour
        // form, for example 14:05:09.
        val sampleTime = SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone(defaultZoneId) }.format(Date())
        recyclerView.linear()
        recyclerView.setup(FontListSetup(sampleTime, onSelected, dialogRef)).models = fonts

        val dialog = AlertDialog.Builder(this as android.content.Context).setView(recyclerView).create()
        dialogRef.element = dialog
        dialog?.show()
    }
}
