package app.support

import com.velreza.floatingclock.db.database.AppDatabase

/** Holds the database that App.onCreate builds once per process; AppDatabase.ins reads it. */
object CoroutineUtils {
	lateinit var database: AppDatabase
	var databaseInitialized = false

	// ---- editors (clock editor's names) ----
	@JvmStatic
	fun findChildViewById(view: android.view.View, id: Int): android.view.View? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)

	@JvmStatic
	fun applyWindowInsets(view: android.view.View) = screen.bindRoot(view)

	val ins: AppDatabase get() = AppDatabase.ins
}
