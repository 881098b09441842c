package app.ui.listeners

import app.core.RequestDispatcher
import com.velreza.floatingclock.db.database.AppDatabase
import app.event.StopwatchSavedEvent
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.saveStopwatch(viewModel: StopwatchViewModel) {
    viewModel.mutableStopwatch.value?.let {
        AppDatabase.ins.stopwatchDao().save(it)
    }
    // The StopwatchSavedEvent is dispatched even when there is no stopwatch to save.
    RequestDispatcher.dispatch(StopwatchSavedEvent())
}
