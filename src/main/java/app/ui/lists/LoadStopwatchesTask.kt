package app.ui.lists

import android.os.CancellationSignal
import app.config.db.ConfigQueryCallable
import app.widget.Stopwatch
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.velreza.floatingclock.db.database.AppDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * Reads every stopwatch row, newest first by descending id, through Room's query path and hands
 * the list to the view model's stopwatch holder.
 */
internal class LoadStopwatchesTask(
    private val viewModel: MainViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Lets the task run where a suspend (CoroutineScope) -> Unit is expected; the scope is
     * ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val dao = AppDatabase.ins.stopwatchDao()
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM stopwatchs ORDER BY id DESC", 0)
        // Not in a transaction; the CancellationSignal lets Room abort the query when the
        // coroutine is cancelled.
        val result = CoroutinesRoom.execute(dao.database, false, CancellationSignal(), ConfigQueryCallable(dao, statement, 0)) as List<Stopwatch>
        viewModel.stopwatchesMutable.postValue(result)
    }
}
