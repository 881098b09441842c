package app.ui.listeners

import com.velreza.floatingclock.pages.edit.TimerEditActivity
import seekbar.OnPrimaryChangeListener
import seekbar.OnSecondaryChangeListener

/**
 * Each method maps its listed types to their own field code. Any other type falls to the last
 * code, including types listed only in the other method.
 */
class ValueChangeListener(val activity: TimerEditActivity, val type: Int) : OnPrimaryChangeListener, OnSecondaryChangeListener {
    override fun onPrimaryChanged(value: Int) {
        when (type) {
            0 -> activity.viewModel.updateTimer(IntUpdater(value, 25))
            2 -> activity.viewModel.updateTimer(IntUpdater(value, 27))
            4 -> activity.viewModel.updateTimer(IntUpdater(value, 18))
            else -> activity.viewModel.updateTimer(IntUpdater(value, 20))
        }
    }

    override fun onSecondaryChanged(value: Int) {
        when (type) {
            1 -> activity.viewModel.updateTimer(IntUpdater(value, 26))
            3 -> activity.viewModel.updateTimer(IntUpdater(value, 28))
            5 -> activity.viewModel.updateTimer(IntUpdater(value, 19))
            else -> activity.viewModel.updateTimer(IntUpdater(value, 21))
        }
    }
}
