package app.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.config.db.ClockInsertCallable
import app.config.db.ClockQueryCallable
import app.config.db.EntityDeleteAdapter
import app.widget.Clock
import storage.InsertAdapter

/** Room's DAO for the clocks table. */
class ClockDao(@JvmField val database: RoomDatabase) {
	@JvmField
	val clockInsert = InsertAdapter(database, 7)

	@JvmField
	val clockDelete = EntityDeleteAdapter(database, 0)

	/** The clock with [id], or null when there is none. */
	suspend fun getClockById(id: Long): Clock? {
		val statement = RoomSQLiteQuery.acquire("SELECT * FROM clocks WHERE id = ?", 1)
		statement.bindLong(1, id)
		return CoroutinesRoom.execute(database, false, CancellationSignal(), ClockQueryCallable(this, statement, 1)) as Clock?
	}

	/** Saves [clock], replacing the row with its id; id 0 adds a new row. */
	suspend fun insert(clock: Clock) {
		CoroutinesRoom.execute(database, true, ClockInsertCallable(this, arrayOf(clock), 0))
	}
}
