/*
 * Checks the tab modes and ImageViewFilter. CLOCK, TIMER and STOPWATCH carry types 0, 1 and 2. A
 * clock mode equals a new ClockMode(0, 0), but not a TimerMode with the same numbers. The filter
 * drops a TextView and keeps an ImageButton, because an ImageButton is an ImageView.
 */
package app.ui.lists

import android.widget.ImageButton
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModeTest {
    @Test
    fun modesHoldTheTabIndexAndCompareByKind() {
        assertEquals(listOf(0, 1, 2), listOf(ClockMode.CLOCK, TimerMode.TIMER, StopwatchMode.STOPWATCH).map { it.type })
        assertEquals(ClockMode.CLOCK, ClockMode(0, 0))
        assertNotEquals(ClockMode.CLOCK as Any, TimerMode(0, 0))
    }

    @Test
    fun imageViewFilterKeepsImageViewsOnly() {
        val context = RuntimeEnvironment.getApplication()
        val image = ImageButton(context)
        assertEquals(listOf(image), listOf(TextView(context), image).filter(ImageViewFilter))
    }
}
