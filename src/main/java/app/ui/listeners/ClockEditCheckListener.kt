/*
 * Turns a switch toggle in the clock editor into a flag update on the activity's view model. The
 * FlagFieldUpdater code is chosen from the action index given at construction.
 */
package app.ui.listeners

import android.widget.CompoundButton
import com.velreza.floatingclock.pages.edit.ClockEditActivity

/**
 * Action indexes map to FlagFieldUpdater codes out of order: 0→3, 1→4, 2→0, 3→1, any other→2. A
 * new switch needs its own code.
 */
class ClockEditCheckListener(private val activity: ClockEditActivity, private val action: Int) : CompoundButton.OnCheckedChangeListener {
    /**
     * Only the stored action and the new checked state decide the update, so each switch needs its
     * own listener instance built with its own index.
     */
    override fun onCheckedChanged(btn: CompoundButton?, checked: Boolean) {
        when (action) {
            0 -> {
                // The view model is fetched from the activity on every toggle rather than held, so
                // the update goes to whatever the activity returns at that moment.
                val viewModel = activity.getViewModel()
                viewModel.update(FlagFieldUpdater(3, checked))
            }
            1 -> {
                val viewModel = activity.getViewModel()
                viewModel.update(FlagFieldUpdater(4, checked))
            }
            2 -> {
                val viewModel = activity.getViewModel()
                viewModel.update(FlagFieldUpdater(0, checked))
            }
            3 -> {
                val viewModel = activity.getViewModel()
                viewModel.update(FlagFieldUpdater(1, checked))
            }
            else -> {
                val viewModel = activity.getViewModel()
                viewModel.update(FlagFieldUpdater(2, checked))
            }
        }
    }
}
