/*
 * Saves the view model's current timer, if any, then dispatches a TimerSavedEvent even when
 * nothing was stored.
 */
package app.ui.listeners

import com.velreza.floatingclock.db.database.AppDatabase
import app.core.RequestDispatcher
import app.event.TimerSavedEvent

suspend fun saveTimer(viewModel: TimerEditViewModel) {
    val timer = viewModel.mutableTimerData.value
    if (timer != null) {
        AppDatabase.ins.timerDao().save(timer)
    }
    RequestDispatcher.dispatch(TimerSavedEvent())
}
