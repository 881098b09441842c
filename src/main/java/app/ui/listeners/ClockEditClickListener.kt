/*
 * Handles clicks on the clock editor's buttons, dispatching on the action index fixed at
 * construction: close the screen, open the font picker, save, or open a searchable time zone
 * picker. Saving runs on the IO dispatcher in the view model's scope and returns to the main
 * thread only to drop the loading dialog and finish. The time zone dialog is built by hand from an
 * inflated layout and wired to a list adapter, a filter watcher and a row action that share one
 * dialog reference.
 */
package app.ui.listeners

import android.app.AlertDialog
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.drake.brv.linear
import com.drake.brv.setup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.velreza.floatingclock.R
import app.binding.PanelBinding
import com.velreza.floatingclock.pages.edit.ClockEditActivity
import java.util.TimeZone
import kotlin.jvm.internal.Ref

class ClockEditClickListener(private val activity: ClockEditActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.showFontPicker(ClockEditCallback(activity, 0))
            }
            2 -> {
                // The loading dialog is shown before the coroutine starts, so it covers the whole
                // save.
                activity.getLoadingDialog().show()
                val viewModel = activity.getViewModel()
                // The job lives in viewModelScope, so if the view model is cleared mid-save the
                // job is cancelled and the main-thread step that dismisses and finishes does not
                // run.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    ClockSaver(viewModel).save()
                    // Once stored, the dialog goes and the screen closes onto the list.
                    withContext(Dispatchers.Main) { activity.getLoadingDialog().dismiss(); activity.finish() }
                }
            }
            else -> {
                val callback = ClockEditCallback(activity, 4)
                val zones = TimeZone.getAvailableIDs()
                val zoneIds = zones.toList()
                // Empty until the dialog is created below; the row action receives the reference
                // now and can only see the dialog once it is assigned.
                val dialogRef = Ref.ObjectRef<Dialog?>()
                val dialogView = activity.layoutInflater.inflate(R.layout.dialog_panel, null, false)
                // Each required child is looked up by id, and a missing one throws with the
                // resource name in the message.
                val etFilter = (ViewBindings.findChildViewById(dialogView, R.id.etFilter) as EditText?).let {
                    if (it == null) throw NullPointerException("Missing required view with ID: ".plus(dialogView.resources.getResourceName(R.id.etFilter))) else it
                }
                val rvList = (ViewBindings.findChildViewById(dialogView, R.id.rvTimeZone) as RecyclerView?).let {
                    if (it == null) throw NullPointerException("Missing required view with ID: ".plus(dialogView.resources.getResourceName(R.id.rvTimeZone))) else it
                }
                val layout = dialogView as LinearLayout
                val binding = PanelBinding(layout, etFilter, rvList)
                rvList.linear()
                // The full id list is the starting set; the watcher added next replaces the
                // adapter's models with subsets of this same list as the user types.
                rvList.setup(PickerDialogAction(callback, dialogRef, 2)).models = zoneIds
                etFilter.addTextChangedListener(TimeZoneSearchWatcher(binding, zoneIds))
                val dialog = AlertDialog.Builder(activity).setView(layout).create()
                dialogRef.element = dialog
                dialog?.show()
            }
        }
    }
}
