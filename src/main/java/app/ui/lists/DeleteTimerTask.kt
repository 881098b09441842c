/*
 * Runs BatchWriteCallable on the one given timer inside a Room transaction, then asks the view
 * model to reload the timer list.
 */
package app.ui.lists

import app.config.db.BatchWriteCallable
import app.widget.Timer
import androidx.room.CoroutinesRoom
import com.velreza.floatingclock.db.database.AppDatabase

internal class DeleteTimerTask(
    private val entity: Timer,
    private val viewModel: MainViewModel
) {

    suspend fun delete() {
        val dao = AppDatabase.ins.timerDao()
        // Suspends until the transaction finishes; if it throws, the reload is skipped.
        CoroutinesRoom.execute(dao.database, true, BatchWriteCallable(dao, arrayOf(entity), 1))
        // The refetch starts only after the delete returns.
        viewModel.loadTimers()
    }
}
