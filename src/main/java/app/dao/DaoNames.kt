package app.dao

// The names AppDatabase_Impl gives the DAOs and the delete-or-update adapter
typealias TimerDaoImpl = app.config.db.TimerDao
typealias StopwatchDaoImpl = app.config.db.StopwatchDao
typealias EntityStatementAdapter = app.config.db.TimerStyleAdapter
