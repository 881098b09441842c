package app.ui.listeners

import android.widget.CompoundButton
import com.velreza.floatingclock.pages.edit.StopwatchEditActivity

/**
 * Picks the field number from action: 0 sends 7, 1 sends 8, 2 sends 5, any other value sends 6.
 * Only isChecked is passed along; compoundButton is ignored.
 */
class StopwatchToggleListener(
    val activity: StopwatchEditActivity,
    val action: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        when (action) {
            0 -> {
                activity.getViewModel().updateStopwatch(FlagFieldUpdater(7, isChecked))
            }

            1 -> {
                activity.getViewModel().updateStopwatch(FlagFieldUpdater(8, isChecked))
            }

            2 -> {
                activity.getViewModel().updateStopwatch(FlagFieldUpdater(5, isChecked))
            }

            else -> {
                activity.getViewModel().updateStopwatch(FlagFieldUpdater(6, isChecked))
            }
        }
    }
}
