/*
 * Checks FloatingWindows' overlay flow. Without overlay permission, show returns false and starts
 * the overlay-permission settings screen. With it, showClock puts an attached view into
 * showingClocks under the clock's id. Dismiss detaches that view and drops the key, and dismissing
 * a stopwatch or timer with the same id leaves the clock floating.
 */
package app.floating

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import app.widget.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class FloatingWindowsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val clock = Clock(7L, "Home", "", true, 12, 8, 4, "", false, true, true, true, "", 255, "", 255, "")

    @Test
    fun showFloatsTheItemOnlyWithTheOverlayPermissionElseOpensItsSetting() {
        ShadowSettings.setCanDrawOverlays(false)
        // Without permission the settings intent is started and no clock is recorded under id 7.
        assertFalse(FloatingWindows.show(activity) { FloatingWindows.showClock(it, clock) })
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)
        assertFalse(FloatingWindows.showingClocks.containsKey(7L))

        ShadowSettings.setCanDrawOverlays(true)
        assertTrue(FloatingWindows.show(activity) { FloatingWindows.showClock(it, clock) })
        // Idling lets the added view attach to its window before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val view = FloatingWindows.showingClocks[7L]!!
        assertTrue(view.isAttachedToWindow)
        FloatingWindows.dismiss(7L)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(view.isAttachedToWindow || FloatingWindows.showingClocks.containsKey(7L))
    }

    @Test
    fun dismissOfAnItemThatDoesNotFloatLeavesTheOthers() {
        FloatingWindows.showClock(activity.applicationContext, clock)
        FloatingWindows.dismissStopwatch(7L)
        FloatingWindows.dismissTimer(7L)
        assertTrue(FloatingWindows.showingClocks.containsKey(7L))
        // Removes the clock again, so the shared showingClocks map keeps nothing from this test.
        FloatingWindows.dismiss(7L)
    }
}
