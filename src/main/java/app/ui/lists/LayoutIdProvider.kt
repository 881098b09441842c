/*
 * Maps a list item to its row layout, first checking the item's type against the provider's kind.
 */
package app.ui.lists

import com.velreza.floatingclock.R
import app.widget.Clock
import app.widget.Stopwatch
import app.widget.Timer

internal class LayoutIdProvider(private val kind: Int) : (Any, Int) -> Int {
    override fun invoke(item: Any, index: Int): Int {
        // A mismatched item throws ClassCastException, and any kind besides 0 and 1 expects a
        // Timer.
        when (kind) {
            0 -> item as Clock
            1 -> item as Stopwatch
            else -> item as Timer
        }
        return R.layout.item_stopwatch
    }

    companion object {
        val CLOCKS: LayoutIdProvider = LayoutIdProvider(0)
        val STOPWATCHES: LayoutIdProvider = LayoutIdProvider(1)
        val TIMERS: LayoutIdProvider = LayoutIdProvider(2)
    }
}
