package app.ui.listeners

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.viewModelScope
import com.velreza.floatingclock.databinding.DialogTimePickerBinding
import com.velreza.floatingclock.pages.edit.TimerEditActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The type picks the action: 0 closes the screen, 1 opens the font dialog, 2 saves the timer,
 * and any other value opens the duration picker.
 */
class EditClickListener(val activity: TimerEditActivity, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> activity.finish()
            1 -> activity.showFontPicker(TimerEditUpdater(activity, 0))
            2 -> {
                activity.loadingDialog.show()
                val viewModel = activity.viewModel
                // The save runs on the IO dispatcher, so the database call stays off the main
                // thread while the loading dialog shows.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    saveTimer(viewModel)
                    // Once stored, the dialog goes and the screen closes onto the list.
                    withContext(Dispatchers.Main) { activity.loadingDialog.dismiss(); activity.finish() }
                }
            }
            else -> {
                // Split the current duration into the picker fields, one minute when nothing is loaded
                val timer = activity.viewModel.timerData.value
                val time: Long = if (timer != null) timer.time else 60000L
                // For example, 5025000 ms splits into 1 hour, 23 minutes and 45 seconds.
                val hours = (time / 3600000L).toInt()
                val minutes = (time % 3600000L / 60000L).toInt()
                val seconds = (time % 60000L / 1000L).toInt()
                val onTimeSelected = TimerEditUpdater(activity, 4)
                // Declared before the dialog exists so the button lambdas can capture it. They
                // only run after it is assigned below.
                var dialog: AlertDialog? = null
                val binding = DialogTimePickerBinding.inflate(activity.layoutInflater)
                binding.hour.maxValue = 23
                binding.hour.minValue = 0
                binding.hour.value = hours
                binding.minute.maxValue = 59
                binding.minute.minValue = 0
                binding.minute.value = minutes
                binding.second.maxValue = 59
                binding.second.minValue = 0
                binding.second.value = seconds
                binding.cancel.setOnClickListener { dialog?.dismiss() }
                binding.confirm.setOnClickListener {
                    // For example, 1 h, 2 min and 3 s give 3723000 ms.
                    val selected = (binding.hour.value * 3600L + binding.minute.value * 60L + binding.second.value) * 1000L
                    onTimeSelected(selected)
                    dialog?.dismiss()
                }
                dialog = AlertDialog.Builder(activity).setView(binding.root).setCancelable(false).create()
                dialog?.show()
            }
        }
    }
}
