package storage

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** Room's shared statement that deletes the SystemIdInfo row of a work_spec_id. */
class SystemIdInfoDeleteStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {

	override fun createQuery(): String = "DELETE FROM SystemIdInfo where work_spec_id=?"
}
