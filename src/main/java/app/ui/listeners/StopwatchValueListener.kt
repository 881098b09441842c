/*
 * Turns seek-bar changes on the stopwatch editor into view-model updates, sending each new value
 * to FieldSetter with a field number chosen by action. One instance serves either callback, so an
 * action meant for one side falls into the other side's else branch.
 */
package app.ui.listeners

import app.ui.seekbar.PrimaryValueListener
import app.ui.seekbar.SecondaryValueListener
import com.velreza.floatingclock.pages.edit.StopwatchEditActivity

class StopwatchValueListener(
    val activity: StopwatchEditActivity,
    val action: Int
) : PrimaryValueListener, SecondaryValueListener {
    /**
     * Even actions pick the field: 0 gives 14, 2 gives 16, 4 gives 7, and any other value gives 9.
     * For example, action 3 arriving here gives field 9.
     */
    override fun onPrimaryValueChanged(value: Int) {
        when (action) {
            0 -> activity.getViewModel().updateStopwatch(FieldSetter(value, 14))
            2 -> activity.getViewModel().updateStopwatch(FieldSetter(value, 16))
            4 -> activity.getViewModel().updateStopwatch(FieldSetter(value, 7))
            else -> activity.getViewModel().updateStopwatch(FieldSetter(value, 9))
        }
    }

    /**
     * Odd actions pick the field: 1 gives 15, 3 gives 17, 5 gives 8, and any other value gives 10.
     * The value goes first and the field number second.
     */
    override fun onSecondaryValueChanged(value: Int) {
        when (action) {
            1 -> activity.getViewModel().updateStopwatch(FieldSetter(value, 15))
            3 -> activity.getViewModel().updateStopwatch(FieldSetter(value, 17))
            5 -> activity.getViewModel().updateStopwatch(FieldSetter(value, 8))
            else -> activity.getViewModel().updateStopwatch(FieldSetter(value, 10))
        }
    }
}
