/*
 * Forwards seek bar changes in the clock editor to the view model as FieldSetter updates. The
 * target code depends on the action index and on which of the two callbacks fired.
 */
package app.ui.listeners

import app.ui.seekbar.PrimaryValueListener
import app.ui.seekbar.SecondaryValueListener
import com.velreza.floatingclock.pages.edit.ClockEditActivity

class ClockEditSeekListener(private val activity: ClockEditActivity, private val action: Int) : PrimaryValueListener, SecondaryValueListener {
    /**
     * Primary changes write code 0 for action 0 and code 2 for any other action.
     */
    override fun onPrimaryValueChanged(progress: Int) {
        when (action) {
            0 -> {
                val viewModel = activity.getViewModel()
                viewModel.update(FieldSetter(progress, 0))
            }
            else -> {
                val viewModel = activity.getViewModel()
                viewModel.update(FieldSetter(progress, 2))
            }
        }
    }

    /**
     * Secondary changes write code 1 only for action 1. Every other action, including 0, writes
     * code 3, so action 0 pairs codes 0 and 3.
     */
    override fun onSecondaryValueChanged(progress: Int) {
        when (action) {
            1 -> {
                val viewModel = activity.getViewModel()
                viewModel.update(FieldSetter(progress, 1))
            }
            else -> {
                val viewModel = activity.getViewModel()
                viewModel.update(FieldSetter(progress, 3))
            }
        }
    }
}
