/*
 * Turns seek bar changes on the timer edit screen into FieldSetter edits; the type picks the field
 * index, even types in the primary callback and odd types in the secondary.
 */
package app.ui.listeners

import com.velreza.floatingclock.pages.edit.TimerEditActivity
import app.ui.seekbar.PrimaryValueListener
import app.ui.seekbar.SecondaryValueListener

class ValueChangeListener(val activity: TimerEditActivity, val type: Int) : PrimaryValueListener, SecondaryValueListener {
    /**
     * Types other than 0, 2 or 4 fall to index 20.
     */
    override fun onPrimaryValueChanged(value: Int) {
        when (type) {
            0 -> activity.viewModel.updateTimer(FieldSetter(value, 25))
            2 -> activity.viewModel.updateTimer(FieldSetter(value, 27))
            4 -> activity.viewModel.updateTimer(FieldSetter(value, 18))
            else -> activity.viewModel.updateTimer(FieldSetter(value, 20))
        }
    }

    /**
     * Types other than 1, 3 or 5 fall to index 21.
     */
    override fun onSecondaryValueChanged(value: Int) {
        when (type) {
            1 -> activity.viewModel.updateTimer(FieldSetter(value, 26))
            3 -> activity.viewModel.updateTimer(FieldSetter(value, 28))
            5 -> activity.viewModel.updateTimer(FieldSetter(value, 19))
            else -> activity.viewModel.updateTimer(FieldSetter(value, 21))
        }
    }
}
