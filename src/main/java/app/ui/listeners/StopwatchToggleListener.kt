package app.ui.listeners

import app.ui.listeners.FlagFieldUpdater as TimerResetCoroutine
import android.widget.CompoundButton
import com.velreza.floatingclock.pages.edit.StopwatchEditActivity

/**
 * Picks the field number from viewModel: 0 sends 7, 1 sends 8, 2 sends 5, any other value sends 6.
 * Only isChecked is passed along; compoundButton is ignored.
 */
class StopwatchToggleListener(
    val getViewModel: StopwatchEditActivity,
    val viewModel: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        when (viewModel) {
            0 -> {
                val defaultId = StopwatchEditActivity.DEFAULT_ID
                getViewModel.getViewModel().update(TimerResetCoroutine(7, isChecked))
            }

            1 -> {
                val defaultId = StopwatchEditActivity.DEFAULT_ID
                getViewModel.getViewModel().update(TimerResetCoroutine(8, isChecked))
            }

            2 -> {
                val defaultId = StopwatchEditActivity.DEFAULT_ID
                getViewModel.getViewModel().update(TimerResetCoroutine(5, isChecked))
            }

            else -> {
                val defaultId = StopwatchEditActivity.DEFAULT_ID
                getViewModel.getViewModel().update(TimerResetCoroutine(6, isChecked))
            }
        }
    }
}
