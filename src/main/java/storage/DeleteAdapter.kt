package storage

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** Room's shared statement; variant 0, the only one built, deletes the SystemIdInfo row of a work_spec_id. */
class DeleteAdapter(db: RoomDatabase, @Suppress("UNUSED_PARAMETER") variant: Int) : SharedSQLiteStatement(db) {

	override fun createQuery(): String = "DELETE FROM SystemIdInfo where work_spec_id=?"
}
