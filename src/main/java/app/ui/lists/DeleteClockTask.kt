/*
 * Runs ClockInsertCallable on the one given clock inside a Room transaction, then asks the view
 * model to reload the clock list.
 */
package app.ui.lists

import androidx.room.CoroutinesRoom
import com.velreza.floatingclock.db.database.AppDatabase
import app.config.db.ClockInsertCallable
import app.widget.Clock

internal class DeleteClockTask(
    private val entity: Clock,
    private val viewModel: MainViewModel
) {

    suspend fun delete() {
        val dao = AppDatabase.ins.clockDao()
        // Suspends until the transaction finishes; if it throws, the reload below is skipped.
        CoroutinesRoom.execute(dao.database, true, ClockInsertCallable(dao, arrayOf(entity), 1))
        // The refetch starts only after the delete returns.
        viewModel.loadClocks()
    }
}
