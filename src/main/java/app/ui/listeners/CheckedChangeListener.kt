/*
 * Maps a toggle's checked change to a timer flag edit on the edit screen's view model, or hands it
 * to a chip's internal listener, by the type set at construction.
 */
package app.ui.listeners

import android.view.KeyEvent
import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import com.velreza.floatingclock.pages.edit.TimerEditActivity

/**
 * callback must be a TimerEditActivity for types 0 to 2 and a Chip otherwise, or the cast throws.
 */
class CheckedChangeListener(val callback: KeyEvent.Callback, val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        when (type) {
            0 -> (callback as TimerEditActivity).viewModel.updateTimer(FlagFieldUpdater(10, checked))
            1 -> (callback as TimerEditActivity).viewModel.updateTimer(FlagFieldUpdater(11, checked))
            2 -> (callback as TimerEditActivity).viewModel.updateTimer(FlagFieldUpdater(9, checked))
            // Forwards the chip's own checked state change to its internal listener
            else -> (Chip::class.java.getDeclaredField("onCheckedChangeListenerInternal").apply { isAccessible = true }.get(callback as Chip) as CompoundButton.OnCheckedChangeListener?)?.onCheckedChanged(button, checked)
        }
    }
}
