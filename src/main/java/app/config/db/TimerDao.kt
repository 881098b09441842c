package app.config.db

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.widget.Timer
import storage.InsertAdapter

/** Room's DAO for the timers table. */
class TimerDao(@JvmField val database: RoomDatabase) {
	@JvmField
	val timerInsert = InsertAdapter(database, 9)

	@JvmField
	val timerDelete = EntityDeleteAdapter(database, 4)

	/** The timer with [id], or null when there is none. */
	suspend fun getTimerById(id: Long): Timer? {
		val statement = RoomSQLiteQuery.acquire("SELECT * FROM timers WHERE id = ?", 1)
		statement.bindLong(1, id)
		return CoroutinesRoom.execute(database, false, CancellationSignal(), TimedConfigQueryCallable(this, statement, 1)) as Timer?
	}

	/** Saves [timer], replacing the row with its id; id 0 adds a new row. */
	suspend fun save(timer: Timer) {
		CoroutinesRoom.execute(database, true, BatchWriteCallable(this, arrayOf(timer), 0))
	}

	suspend fun deleteTimer(timer: Timer) {
		CoroutinesRoom.execute(database, true, BatchWriteCallable(this, arrayOf(timer), 1))
	}
}
