package helpers

import android.content.res.Resources

object CoroutineUtils {

    /** Converts dp to px with the system density, rounded as the views round their radius. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
