/*
 * Builds, drops and checks three Room tables from one column map, TABLES, so creation and
 * validation read the same column list. createAllTables turns each name and type pair into a NOT
 * NULL column, with id as an autoincrement primary key, then writes Room's master table and hash
 * row. onValidateSchema rebuilds the expected TableInfo from the same pairs and compares it with
 * what is on file.
 */
package app.schema

import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.velreza.floatingclock.db.database.AppDatabase_Impl

/** Room's open-helper delegate for AppDatabase: creates, drops and checks the tables. */
class SchemaDelegate(private val database: AppDatabase_Impl) : RoomOpenHelper.Delegate(1) {

	override fun createAllTables(db: SupportSQLiteDatabase) {
		for ((table, columns) in TABLES) {
			// Every column is NOT NULL and only id is the key, so ("size", "INTEGER") becomes
			// `size` INTEGER NOT NULL.
			val defs = columns.map { (name, type) ->
				if (name == "id") "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" else "`$name` $type NOT NULL"
			}
			db.execSQL("CREATE TABLE IF NOT EXISTS `$table` (${defs.joinToString(", ")})")
		}
		// The master table and its hash row are written in the same pass, after the data tables.
		db.execSQL(RoomMasterTable.CREATE_QUERY)
		// The identity hash that AppDatabase_Impl passes to RoomOpenHelper
		db.execSQL(RoomMasterTable.createInsertQuery("0ca6e64369a11669bbaa6218852b1d06"))
	}

	override fun dropAllTables(db: SupportSQLiteDatabase) {
		// Only tables named in TABLES are dropped.
		for (table in TABLES.keys) db.execSQL("DROP TABLE IF EXISTS `$table`")
	}

	override fun onCreate(db: SupportSQLiteDatabase) {}

	override fun onOpen(db: SupportSQLiteDatabase) {
		database.onOpened(db)
	}

	/** Each table on file must have the columns that the query callables read, with their types. */
	override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
		for ((table, columns) in TABLES) {
			// notNull is true and the primary-key position is 1 for id and 0 for others, matching
			// what createAllTables writes.
			val expected = TableInfo(table, columns.associate { (name, type) ->
				name to TableInfo.Column(name, type, true, if (name == "id") 1 else 0, null, TableInfo.CREATED_FROM_ENTITY)
			}, HashSet(), HashSet())
			val found = TableInfo.read(db, table)
			if (expected != found) {
				// Returns at the first table that differs, so later tables go unchecked.
				return RoomOpenHelper.ValidationResult(false, "$table.\n Expected:\n$expected\n Found:\n$found")
			}
		}
		return RoomOpenHelper.ValidationResult(true, null)
	}

	companion object {
		/**
		 * COMMON leads every table's list, so id is always the first column.
		 */
		private val COMMON = listOf("id" to "INTEGER", "name" to "TEXT", "desc" to "TEXT", "showName" to "INTEGER",
			"size" to "INTEGER", "padding" to "INTEGER", "radius" to "INTEGER")
		/**
		 * Shared by timers and stopwatchs, each after its own single extra column.
		 */
		private val PLAY_PAUSE = listOf("showMilliseconds" to "INTEGER", "showBattery" to "INTEGER",
			"fontColorPlay" to "TEXT", "fontColorAlphaPlay" to "INTEGER", "fontColorPause" to "TEXT",
			"fontColorAlphaPause" to "INTEGER", "bgColorPlay" to "TEXT", "bgColorAlphaPlay" to "INTEGER",
			"bgColorPause" to "TEXT", "bgColorAlphaPause" to "INTEGER", "fontStyle" to "TEXT")

		/** Each table's columns and types, in the order of its model's constructor. */
		val TABLES: Map<String, List<Pair<String, String>>> = linkedMapOf(
			"clocks" to COMMON + listOf("timeZone" to "TEXT", "hourClock12" to "INTEGER", "showSeconds" to "INTEGER",
				"displayDate" to "INTEGER", "showBattery" to "INTEGER", "fontColor" to "TEXT", "fontColorAlpha" to "INTEGER",
				"bgColor" to "TEXT", "bgColorAlpha" to "INTEGER", "fontStyle" to "TEXT"),
			"timers" to COMMON + listOf("time" to "INTEGER") + PLAY_PAUSE,
			"stopwatchs" to COMMON + listOf("showHours" to "INTEGER") + PLAY_PAUSE,
		)
	}
}
