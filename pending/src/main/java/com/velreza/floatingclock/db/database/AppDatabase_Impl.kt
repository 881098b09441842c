package com.velreza.floatingclock.db.database

import android.content.Context
import app.dao.ClockDaoImpl
import app.dao.EntityStatementAdapter
import app.dao.StopwatchDaoImpl
import app.dao.TimerDaoImpl
import app.openhelper.RoomOpenHelperCallback
import app.persistence.DatabaseConfig
import app.persistence.OpenHelperConfig
import app.persistence.TableInvalidationTracker
import app.roomadapters.InsertAdapter
import app.schema.SchemaDelegate
import app.sqlite.SqliteOpenHelper
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class AppDatabase_Impl : AppDatabase() {
	@Volatile
	var myClockDao: ClockDaoImpl? = null

	@Volatile
	var myTimerDao: TimerDaoImpl? = null

	@Volatile
	var myStopwatchDao: StopwatchDaoImpl? = null

	override fun createOpenHelper(config: DatabaseConfig): SqliteOpenHelper {
		val callback = RoomOpenHelperCallback(
			config, SchemaDelegate(this),
			"0ca6e64369a11669bbaa6218852b1d06", "2a699ec1e2f1eedc5c23e1207850a6a3"
		)
		val context: Context = config.context
		// The file name comes from config.name, which is "database-clock" from the builder in App.
		return config.openHelperFactory.create(OpenHelperConfig(context, config.name, callback, false))
	}

	override fun createInvalidationTracker(): TableInvalidationTracker {
		val shadowTablesMap: MutableMap<String, Set<String>> = HashMap(0)
		val viewTables: HashMap<String, Set<String>> = HashMap(0)
		// Names must match the table names exactly as declared, including "stopwatchs", or changes
		// to that table go unreported.
		return TableInvalidationTracker(
			this,
			shadowTablesMap,
			viewTables,
			"clocks",
			"timers",
			"stopwatchs"
		)
	}

	/**
	 * No auto-migrations are declared, so this and autoMigrationSpecs return empty collections.
	 */
	override fun requiredAutoMigrationSpecs(): Set<Class<*>> {
		return HashSet()
	}

	override fun autoMigrationSpecs(map: LinkedHashMap<*, *>): List<Any?> {
		return ArrayList()
	}

	/**
	 * Each DAO maps to an empty list, so none lists extra classes it depends on.
	 */
	override fun daoMappings(): Map<Class<*>, List<Class<*>>> {
		return HashMap<Class<*>, List<Class<*>>>().apply {
			put(ClockDaoImpl::class.java, emptyList())
			put(TimerDaoImpl::class.java, emptyList())
			put(StopwatchDaoImpl::class.java, emptyList())
		}
	}

	/**
	 * Double-checked lazy creation. The volatile read skips the lock once the DAO is set, and the
	 * second check inside the lock stops two threads from each building one.
	 */
	override fun clockDao(): ClockDaoImpl {
		if (myClockDao != null) {
			return myClockDao!!
		} else {
			synchronized(this) {
				if (myClockDao == null) {
					myClockDao = ClockDaoImpl(this, 0)
				}
				return myClockDao!!
			}
		}
	}

	override fun timerDao(): TimerDaoImpl {
		if (myTimerDao != null) {
			return myTimerDao!!
		} else {
			synchronized(this) {
				if (myTimerDao == null) {
					myTimerDao = TimerDaoImpl(this)
				}
				return myTimerDao!!
			}
		}
	}

	/**
	 * Same pattern as clockDao. The DAO's fields are filled before it is published to
	 * myStopwatchDao, so no thread sees it half-built.
	 */
	override fun stopwatchDao(): StopwatchDaoImpl {
		if (myStopwatchDao != null) {
			return myStopwatchDao!!
		} else {
			synchronized(this) {
				if (myStopwatchDao == null) {
					val dao = StopwatchDaoImpl()
					dao.database = this
					dao.insertAdapter = InsertAdapter(this, 8)
					dao.updateAdapter = EntityStatementAdapter(this, 2)
					// Built but never stored
					EntityStatementAdapter(this, 3)
					myStopwatchDao = dao
				}
				return myStopwatchDao!!
			}
		}
	}
}
