package app.ui.listeners

import app.ui.seekbar.PrimaryValueListener
import app.ui.seekbar.SecondaryValueListener
import com.velreza.floatingclock.pages.edit.StopwatchEditActivity

class StopwatchValueListener(
    val getViewModel: StopwatchEditActivity,
    val viewModel: Int
) : PrimaryValueListener, SecondaryValueListener {
    /**
     * Handles indexes 0, 2 and 4, which write fields 14, 16 and 7. Any other index, odd ones
     * included, writes field 9.
     */
    override fun onPrimaryValueChanged(value: Int) {
        val defaultId = StopwatchEditActivity.DEFAULT_ID
        when (viewModel) {
            0 -> getViewModel.getViewModel().update(FieldSetter(value, 14))
            2 -> getViewModel.getViewModel().update(FieldSetter(value, 16))
            4 -> getViewModel.getViewModel().update(FieldSetter(value, 7))
            else -> getViewModel.getViewModel().update(FieldSetter(value, 9))
        }
    }

    /**
     * Handles indexes 1, 3 and 5, which write fields 15, 17 and 8. Any other index writes field
     * 10.
     */
    override fun onSecondaryValueChanged(value: Int) {
        val defaultId = StopwatchEditActivity.DEFAULT_ID
        when (viewModel) {
            1 -> getViewModel.getViewModel().update(FieldSetter(value, 15))
            3 -> getViewModel.getViewModel().update(FieldSetter(value, 17))
            5 -> getViewModel.getViewModel().update(FieldSetter(value, 8))
            else -> getViewModel.getViewModel().update(FieldSetter(value, 10))
        }
    }
}
