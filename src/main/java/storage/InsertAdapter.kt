package storage

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.SystemIdInfo
import app.schema.SchemaDelegate
import app.widget.Clock
import app.widget.Stopwatch
import app.widget.Timer

/**
 * Room's insertion adapter; the variant selects the entity: 2 SystemIdInfo, 7 Clock, 8 Stopwatch, 9 Timer. A row
 * with the same id is replaced, and id 0 gets a new id.
 */
class InsertAdapter(db: RoomDatabase, private val variant: Int) : EntityInsertionAdapter<Any>(db) {

	override fun createQuery(): String {
		if (variant == 2) return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)"
		val table = when (variant) {
			7 -> "clocks"
			8 -> "stopwatchs"
			else -> "timers"
		}
		val columns = SchemaDelegate.TABLES.getValue(table)
		return "INSERT OR REPLACE INTO `$table` (${columns.joinToString(",") { "`${it.first}`" }})" +
			" VALUES (nullif(?, 0)${",?".repeat(columns.size - 1)})"
	}

	override fun bind(statement: SupportSQLiteStatement, entity: Any) {
		columnValues(entity).forEachIndexed { i, value ->
			when (value) {
				is String -> statement.bindString(i + 1, value)
				is Boolean -> statement.bindLong(i + 1, if (value) 1L else 0L)
				else -> statement.bindLong(i + 1, (value as Number).toLong())
			}
		}
	}

	/** The entity's properties in the order of its table's columns. */
	private fun columnValues(entity: Any): List<Any> = when (entity) {
		is Clock -> with(entity) {
			listOf(id, name, desc, showName, size, padding, radius, timeZone, hourClock12, showSeconds,
				displayDate, showBattery, fontColor, fontColorAlpha, bgColor, bgColorAlpha, fontStyle)
		}
		is SystemIdInfo -> listOf(entity.workSpecId, entity.systemId)
		is Stopwatch -> with(entity) {
			listOf(id, name, desc, showName, size, padding, radius, showHours, showMilliseconds, showBattery,
				fontColorPlay, fontColorAlphaPlay, fontColorPause, fontColorAlphaPause,
				bgColorPlay, bgColorAlphaPlay, bgColorPause, bgColorAlphaPause, fontStyle)
		}
		else -> with(entity as Timer) {
			listOf(id, name, desc, showName, size, padding, radius, time, showMilliseconds, showBattery,
				fontColorPlay, fontColorAlphaPlay, fontColorPause, fontColorAlphaPause,
				bgColorPlay, bgColorAlphaPlay, bgColorPause, bgColorAlphaPause, fontStyle)
		}
	}
}
