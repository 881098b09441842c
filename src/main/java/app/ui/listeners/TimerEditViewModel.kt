package app.ui.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.widget.Timer

class TimerEditViewModel : ViewModel() {
    val mutableTimerData = MutableLiveData<Timer>()
    val timerData: LiveData<Timer> = mutableTimerData

    // Applies the change to a copy of the current timer and publishes the copy
    fun updateTimer(updater: Timer.() -> Unit) {
        val liveData = mutableTimerData
        val current = liveData.value
        val timer = if (current != null) {
            current.copy()
        } else {
            // With nothing loaded yet, edits start from the same defaults loadTimer uses.
            Timer(0L, "", "", false, 5, 10, 5, 60000L, true, true, "", 255, "", 255, "", 255, "", 255, "")
        }
        updater(timer)
        // Setting value must happen on the main thread. Background callers need postValue instead.
        liveData.value = timer
    }

    // Loads the stored timer with this id into timerData.
    suspend fun loadTimer(id: Long) = loadTimer(this, id)
}
