/*
 * Handles clicks on the stopwatch edit screen. Case 0 closes the screen, case 1 opens the font
 * picker with a StopwatchEditCallback, and any other index saves. Saving shows the loading dialog
 * and runs saveStopwatch on the IO dispatcher in the view model's scope. It then switches to the
 * main thread to dismiss the dialog and finish the activity.
 */
package app.ui.listeners

import android.view.View
import androidx.lifecycle.viewModelScope
import com.velreza.floatingclock.pages.edit.StopwatchEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StopwatchClickListener(
    private val activity: StopwatchEditActivity,
    private val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> { val id = StopwatchEditActivity.DEFAULT_ID; activity.finish() }
            1 -> { val id = StopwatchEditActivity.DEFAULT_ID; activity.showFontPicker(StopwatchEditCallback(activity, 0)) }
            else -> {
                // The dialog is shown before launching so it stays visible for the whole save.
                activity.getLoadingDialog().show()
                val viewModel = activity.getViewModel()
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = {
                        saveStopwatch(viewModel)
                        // Once stored, the dialog goes and the screen closes onto the list.
                        withContext(Dispatchers.Main) { activity.getLoadingDialog().dismiss(); activity.finish() }
                    }
                )
            }
        }
    }
}
