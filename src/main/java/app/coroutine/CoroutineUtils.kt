package app.coroutine

import com.velreza.floatingclock.db.database.AppDatabase

/** The stopwatch jobs' name for the app's database holder. */
object CoroutineUtils {
    val ins: AppDatabase get() = AppDatabase.ins
}
