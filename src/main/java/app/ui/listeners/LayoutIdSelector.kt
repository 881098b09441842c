package app.ui.listeners

import com.velreza.floatingclock.R

/** Item layout for String entries: variants 0 and 1 share one layout, the others another. */
class LayoutIdSelector(private val variant: Int) : (Any, Int) -> Int {
    /**
     * Both arguments are ignored, so every String item gets a layout chosen by the variant alone.
     */
    override fun invoke(p1: Any, p2: Int): Int {
        return when (variant) {
            0, 1 -> R.layout.item_clock_wallpaper
            2, 3 -> R.layout.item_font
            else -> R.layout.item_font
        }
    }
}
