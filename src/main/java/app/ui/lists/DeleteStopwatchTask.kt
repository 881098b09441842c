/*
 * Runs BatchInsertCallable on the one given stopwatch inside a Room transaction, then asks the
 * view model to reload the stopwatch list.
 */
package app.ui.lists

import app.widget.Stopwatch
import androidx.room.CoroutinesRoom
import com.velreza.floatingclock.db.database.AppDatabase
import app.config.db.BatchInsertCallable

internal class DeleteStopwatchTask(
    private val entity: Stopwatch,
    private val viewModel: MainViewModel
) {

    suspend fun delete() {
        val dao = AppDatabase.ins.stopwatchDao()
        // Suspends until the transaction finishes; an exception thrown here means the reload below
        // never runs.
        CoroutinesRoom.execute(dao.database, true, BatchInsertCallable(dao, arrayOf(entity), 1))
        // The refetch starts only after the delete returns.
        viewModel.loadStopwatches()
    }
}
