package app.config.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.widget.Clock
import app.widget.Stopwatch
import app.widget.Timer

/**
 * Room's delete-or-update adapter; the variant selects the entity: 0 Clock, 2 Stopwatch, 4 Timer,
 * each deleting the row with the entity's id. AppDatabase_Impl also builds 3 but never runs it.
 */
class EntityDeleteAdapter(db: RoomDatabase, private val variant: Int) : EntityDeletionOrUpdateAdapter<Any>(db) {

	override fun createQuery(): String = when (variant) {
		0 -> "DELETE FROM `clocks` WHERE `id` = ?"
		2 -> "DELETE FROM `stopwatchs` WHERE `id` = ?"
		else -> "DELETE FROM `timers` WHERE `id` = ?"
	}

	override fun bind(statement: SupportSQLiteStatement, entity: Any) {
		statement.bindLong(1, when (entity) {
			is Clock -> entity.id
			is Stopwatch -> entity.id
			else -> (entity as Timer).id
		})
	}
}
