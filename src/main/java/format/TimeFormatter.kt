package format

import android.content.Context
import android.os.BatteryManager

/**
 * Time text of the floating stopwatch and timer, and the battery level they and the clock show.
 */
object TimeFormatter {

    /** "HH:MM:SS" (or "MM:SS" without hours) of [ms], with ".mmm" when [showMillis]. */
    @JvmStatic
    fun formatElapsed(ms: Long, showHours: Boolean, showMillis: Boolean): String {
        val s = ms / 1000
        val text = if (showHours) "%02d:%02d:%02d".format(s / 3600, s / 60 % 60, s % 60) else "%02d:%02d".format(s / 60, s % 60)
        return if (showMillis) text + ".%03d".format(ms % 1000) else text
    }

    /** The battery charge in percent. */
    @JvmStatic
    fun batteryLevel(context: Context): Int =
        (context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
}
