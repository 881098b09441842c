package com.velreza.floatingclock.db.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.config.db.StopwatchDao
import app.config.db.TimerDao
import app.dao.ClockDao
import app.support.DatabaseHolder

/** The app's Room database: clocks, timers and stopwatches. AppDatabase_Impl is its generated form. */
abstract class AppDatabase : RoomDatabase() {
	abstract fun clockDao(): ClockDao

	abstract fun timerDao(): TimerDao

	abstract fun stopwatchDao(): StopwatchDao

	/** What Room's generated delegate does on open inside the _Impl; SchemaDelegate calls it. */
	internal fun onOpened(db: SupportSQLiteDatabase) {
		mDatabase = db
		internalInitInvalidationTracker(db)
	}

	companion object {
		/** The instance App.onCreate builds. */
		@JvmStatic
		val ins: AppDatabase
			get() = DatabaseHolder.database
	}
}
