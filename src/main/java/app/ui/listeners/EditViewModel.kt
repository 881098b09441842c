/*
 * Keeps the clock being edited in MutableLiveData and also exposes it as read-only LiveData. Edits
 * go through update, which copies the current value (or builds a default when it is null), lets
 * the updater change the copy and assigns the copy back, notifying observers.
 */
package app.ui.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.widget.Clock

class EditViewModel : ViewModel() {
    val clock = MutableLiveData<Clock?>()
    val readOnlyClock: LiveData<Clock?> = clock

    /** Applies [updater] to a copy of the current clock (or a default one) and publishes it. */
    fun update(updater: (Clock) -> Unit) {
        val current: Clock = clock.value?.copy() ?: Clock(
            id = 0L,
            name = "",
            desc = "",
            showName = false,
            size = 5,
            padding = 10,
            radius = 5,
            timeZone = "",
            hourClock12 = true,
            showSeconds = true,
            displayDate = true,
            showBattery = true,
            fontColor = "",
            fontColorAlpha = 255,
            bgColor = "",
            bgColorAlpha = 255,
            fontStyle = ""
        )
        updater(current)
        // Assigning value rather than calling postValue means update must be called on the main
        // thread.
        clock.value = current
    }
}
