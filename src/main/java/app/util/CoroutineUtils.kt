package app.util

import com.velreza.floatingclock.db.database.AppDatabase
import android.view.View
import androidx.viewbinding.ViewBindings

object CoroutineUtils {
    /** The app's database, as AppDatabase.ins gives it. */
    @JvmStatic
    val ins: AppDatabase get() = AppDatabase.ins

    /** The binding classes' view lookup: the descendant of root with the id, or null. */
    @JvmStatic
    fun findView(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)
}
