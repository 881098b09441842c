/*
 * Loads a stored stopwatch by id into the view model, and posts a new default Stopwatch when the
 * lookup finds none.
 */
package app.ui.listeners

import com.velreza.floatingclock.db.database.AppDatabase
import app.widget.Stopwatch
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadStopwatch(owner: StopwatchViewModel, stopwatchId: Long) {
    owner.mutableStopwatch.postValue(AppDatabase.ins.stopwatchDao().getById(stopwatchId) ?: Stopwatch())
}
