package helpers

import android.content.res.Resources
import android.view.View
import screen.bindRoot

object CoroutineUtils {

    /** Converts dp to px with the system density, rounded as the views round their radius. */
    /** The main screen's window insets (screen.bindRoot). */
    fun applyInsets(view: View) = bindRoot(view)

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
