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
class ClockDaoImpl(@JvmField val primary: RoomDatabase) {
	@JvmField
	val clockInsert = InsertAdapter(primary, 7)

	@JvmField
	val clockDelete = EntityDeleteAdapter(primary, 0)

	/** The clock with [id], or null when there is none. */
	suspend fun getClockById(id: Long): Clock? {
		val statement = RoomSQLiteQuery.acquire("SELECT * FROM clocks WHERE id = ?", 1)
		statement.bindLong(1, id)
		return CoroutinesRoom.execute(primary, false, CancellationSignal(), ClockQueryCallable(this, statement, 1)) as Clock?
	}

	/** Saves [clock], replacing the row with its id; id 0 adds a new row. */
	suspend fun insert(clock: Clock) {
		CoroutinesRoom.execute(primary, true, ClockInsertCallable(this, arrayOf(clock), 0))
	}
}
