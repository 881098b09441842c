package app.engine

/** Colour text and alpha. */
object ColorUtils {

    /** Parses colour text ("#RRGGBB" or a colour name); empty or unknown text gives [default]. */
    @JvmStatic
    fun parseColor(default: Int, text: String): Int = try {
        android.graphics.Color.parseColor(text)
    } catch (e: RuntimeException) {
        default
    }

    /** The "#RRGGBB" text of a colour; its alpha is stored apart. */
    @JvmStatic
    fun formatColor(color: Int): String = String.format("#%06X", 0xFFFFFF and color)

    /** The colour with its alpha set to [alpha] (0-255). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha)
}
