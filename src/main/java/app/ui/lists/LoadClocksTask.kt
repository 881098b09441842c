/*
 * Reads every clock row, newest first by descending id, through Room's query path and publishes
 * the list to the view model's clock holder.
 */
package app.ui.lists

import android.os.CancellationSignal
import app.config.db.ClockQueryCallable
import app.widget.Clock
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.velreza.floatingclock.db.database.AppDatabase
import kotlinx.coroutines.CoroutineScope

internal class LoadClocksTask(
    private val viewModel: MainViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Lets the task run where a suspend (CoroutineScope) -> Unit is expected; the scope is unused.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val dao = AppDatabase.ins.clockDao()
        // The query takes no bind arguments, hence the zero.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM clocks ORDER BY id DESC", 0)
        val result = CoroutinesRoom.execute(dao.database, false, CancellationSignal(), ClockQueryCallable(dao, statement, 0)) as List<Clock>
        viewModel.clocksMutable.postValue(result)
    }
}
