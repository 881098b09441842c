/*
 * Room database implementation for three tables: clocks, timers and stopwatchs. It builds the
 * SQLite open helper from the config and a schema delegate, and registers the three tables with
 * the invalidation tracker. It clears all three in one transaction and hands out one DAO of each
 * kind. Each DAO is created lazily with double-checked locking on the database object.
 */
package com.velreza.floatingclock.db.database

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
import app.dao.ClockDao
import app.config.db.EntityDeleteAdapter
import app.config.db.StopwatchDao
import app.config.db.TimerDao
import app.schema.SchemaDelegate
import storage.InsertAdapter
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class AppDatabase_Impl : AppDatabase() {
	@Volatile
	var myClockDao: ClockDao? = null

	@Volatile
	var myTimerDao: TimerDao? = null

	@Volatile
	var myStopwatchDao: StopwatchDao? = null

	override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
		// RoomOpenHelper takes the two strings as the schema's identity hashes.
		val callback = RoomOpenHelper(
			config, SchemaDelegate(this),
			"0ca6e64369a11669bbaa6218852b1d06", "2a699ec1e2f1eedc5c23e1207850a6a3"
		)
		val context: Context = config.context
		return config.sqliteOpenHelperFactory.create(Configuration(context, config.name, callback, false))
	}

	override fun createInvalidationTracker(): InvalidationTracker {
		// There are no shadow tables or views, so both maps are empty.
		val shadowTablesMap: MutableMap<String, String> = HashMap(0)
		val viewTables: HashMap<String, Set<String>> = HashMap(0)
		return InvalidationTracker(
			this,
			shadowTablesMap,
			viewTables,
			"clocks",
			"timers",
			"stopwatchs"
		)
	}

	override fun clearAllTables() {
		// All three DELETEs share one transaction, so a failure partway rolls back and leaves no
		// table half cleared.
		runInTransaction(Runnable {
			for (table in listOf("clocks", "timers", "stopwatchs")) openHelper.writableDatabase.execSQL("DELETE FROM `$table`")
		})
	}

	/**
	 * No auto-migrations are declared, so this and getAutoMigrations return empty collections.
	 */
	override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
		return HashSet()
	}

	override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
		return ArrayList()
	}

	/**
	 * Each DAO is listed with no required type converters.
	 */
	override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
		return HashMap<Class<*>, List<Class<*>>>().apply {
			put(ClockDao::class.java, emptyList())
			put(TimerDao::class.java, emptyList())
			put(StopwatchDao::class.java, emptyList())
		}
	}

	override fun clockDao(): ClockDao {
		// The @Volatile field lets the unlocked read see a fully published DAO. The second null
		// check inside synchronized stops two threads from each building one.
		if (myClockDao != null) {
			return myClockDao!!
		} else {
			synchronized(this) {
				if (myClockDao == null) {
					myClockDao = ClockDao(this)
				}
				return myClockDao!!
			}
		}
	}

	/**
	 * Same double-checked pattern as clockDao.
	 */
	override fun timerDao(): TimerDao {
		if (myTimerDao != null) {
			return myTimerDao!!
		} else {
			synchronized(this) {
				if (myTimerDao == null) {
					myTimerDao = TimerDao(this)
				}
				return myTimerDao!!
			}
		}
	}

	override fun stopwatchDao(): StopwatchDao {
		if (myStopwatchDao != null) {
			return myStopwatchDao!!
		} else {
			synchronized(this) {
				if (myStopwatchDao == null) {
					// The DAO is built empty and wired by hand before it is stored, so other
					// threads see it only after its adapters are set.
					val dao = StopwatchDao()
					dao.database = this
					dao.stopwatchInsert = InsertAdapter(this, 8)
					dao.stopwatchDelete = EntityDeleteAdapter(this, 2)
					// Built but never stored
					EntityDeleteAdapter(this, 3)
					myStopwatchDao = dao
				}
				return myStopwatchDao!!
			}
		}
	}
}
