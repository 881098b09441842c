package app.util

import android.view.View
import androidx.viewbinding.ViewBindings

/** The binding classes' view lookup: the descendant of root with the id, or null. */
object CoroutineUtils {
    @JvmStatic
    fun findView(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)
}
