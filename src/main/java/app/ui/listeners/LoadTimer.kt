package app.ui.listeners

import com.velreza.floatingclock.db.database.AppDatabase
import app.widget.Timer

// Loads the timer with the given id, falling back to a fresh default timer
suspend fun loadTimer(viewModel: TimerEditViewModel, id: Long) {
    val liveData = viewModel.mutableTimerData
    val timer = AppDatabase.ins.timerDao().getTimerById(id)
    // postValue lets this run off the main thread. A missing id yields the same defaults that
    // updateTimer builds.
    liveData.postValue(timer ?: Timer(0L, "", "", false, 5, 10, 5, 60000L, true, true, "", 255, "", 255, "", 255, "", 255, ""))
}
