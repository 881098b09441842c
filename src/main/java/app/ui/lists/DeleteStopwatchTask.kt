package app.ui.lists

import app.widget.Stopwatch
import androidx.room.CoroutinesRoom
import com.velreza.floatingclock.db.database.AppDatabase
import app.config.db.BatchInsertCallable

internal class DeleteStopwatchRunnable(
    private val entity: Stopwatch,
    private val listener: MainViewModel
) {

    suspend fun invokeSuspend() {
        val dao = AppDatabase.ins.stopwatchDao()
        // The entity is passed as a one-element array.
        CoroutinesRoom.execute(dao.database, true, BatchInsertCallable(dao, arrayOf(entity), 1))
        // The refetch starts only after the delete returns.
        listener.loadStopwatches()
    }
}
