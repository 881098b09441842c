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
class ClockPrefsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val clock = Clock(7L, "Home", "", true, 12, 8, 4, "", false, true, true, true, "", 255, "", 255, "")

    @Test
    fun showFloatsTheItemOnlyWithTheOverlayPermissionElseOpensItsSetting() {
        ShadowSettings.setCanDrawOverlays(false)
        assertFalse(ClockPrefs.show(activity) { ClockPrefs.showClock(it, clock) })
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)
        assertFalse(ClockPrefs.showingClocks.containsKey(7L))

        ShadowSettings.setCanDrawOverlays(true)
        assertTrue(ClockPrefs.show(activity) { ClockPrefs.showClock(it, clock) })
        shadowOf(Looper.getMainLooper()).idle()
        val view = ClockPrefs.showingClocks[7L]!!
        assertTrue(view.isAttachedToWindow)
        ClockPrefs.dismiss(7L)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(view.isAttachedToWindow || ClockPrefs.showingClocks.containsKey(7L))
    }

    @Test
    fun dismissOfAnItemThatDoesNotFloatLeavesTheOthers() {
        ClockPrefs.showClock(activity.applicationContext, clock)
        ClockPrefs.dismissStopwatch(7L)
        ClockPrefs.dismissTimer(7L)
        assertTrue(ClockPrefs.showingClocks.containsKey(7L))
        ClockPrefs.dismiss(7L)
    }
}
