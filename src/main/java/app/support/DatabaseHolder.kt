package app.support

import com.velreza.floatingclock.db.database.AppDatabase

/** Holds the database that App.onCreate builds once per process; AppDatabase.ins reads it. */
object DatabaseHolder {
	lateinit var database: AppDatabase
	var databaseInitialized = false
}
