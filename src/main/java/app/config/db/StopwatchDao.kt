package app.config.db

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.widget.Stopwatch
import storage.InsertAdapter

/** Room's DAO for the stopwatchs table. AppDatabase_Impl fills its fields. */
class StopwatchDao {
	lateinit var database: RoomDatabase
	lateinit var stopwatchInsert: InsertAdapter
	lateinit var stopwatchDelete: EntityDeleteAdapter

	/** The stopwatch with [id], or null when there is none. */
	suspend fun getById(id: Long): Stopwatch? {
		val statement = RoomSQLiteQuery.acquire("SELECT * FROM stopwatchs WHERE id = ?", 1)
		statement.bindLong(1, id)
		return CoroutinesRoom.execute(database, false, CancellationSignal(), ConfigQueryCallable(this, statement, 1)) as Stopwatch?
	}

	/** Saves [stopwatch], replacing the row with its id; id 0 adds a new row. */
	suspend fun save(stopwatch: Stopwatch) {
		CoroutinesRoom.execute(database, true, BatchInsertCallable(this, arrayOf(stopwatch), 0))
	}
}
