package app.compat

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class CompatTest {
    private val window = Robolectric.buildActivity(Activity::class.java).setup().get().window
    private val bars = APPEARANCE_LIGHT_STATUS_BARS or APPEARANCE_LIGHT_NAVIGATION_BARS

    private fun style(styler: StatusBarStyler, statusDark: Boolean, navigationDark: Boolean) =
        styler.setSystemBarStyle(SystemBarStyle(), SystemBarStyle(), window, window.decorView, statusDark, navigationDark)

    @Test
    fun drawsBehindTransparentBarsWithLightOrDarkIcons() {
        style(StatusBarStyler(), false, true)
        assertFalse(window.decorFitsSystemWindows())
        assertEquals(Color.TRANSPARENT, window.statusBarColor)
        assertFalse(window.isStatusBarContrastEnforced)
        assertEquals(APPEARANCE_LIGHT_STATUS_BARS, window.insetsController!!.systemBarsAppearance and bars)
        style(StatusBarStyler(), true, false)
        assertEquals(APPEARANCE_LIGHT_NAVIGATION_BARS, window.insetsController!!.systemBarsAppearance and bars)
    }

    @Test
    fun beforeApi30TheDecorViewFlagsCarryTheIcons() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 26)
        try {
            style(StatusBarStyler(), false, true)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        val flags = window.decorView.systemUiVisibility
        assertTrue(flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        assertTrue(flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR == 0)
    }

    @Test
    fun onlyTheCutoutStylerSetsTheCutoutMode() {
        StatusBarStyler().applyCutoutMode(window)
        assertNotEquals(LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, window.attributes.layoutInDisplayCutoutMode)
        CutoutAwareStyler().applyCutoutMode(window)
        assertEquals(LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, window.attributes.layoutInDisplayCutoutMode)
    }

    @Test
    fun inputMethodLookupFindsTheManagersThreeFields() {
        val found = InputMethodFieldLookup.instance() as ValidFieldLookup
        assertEquals(listOf("mH", "mServedView", "mNextServedView"),
            listOf(found.hField, found.servedViewField, found.nextServedViewField).map { it.name })
    }

    @Test
    fun deferredCallbacksRunOnceUnderTheLock() {
        val deferred = DeferredCallbacks(ActivityExecutor { it.run() }, null)
        var runs = 0
        deferred.callbacks += { runs++; assertTrue(Thread.holdsLock(deferred.lock)) }
        deferred.runPending()
        deferred.runPending()
        assertEquals(1, runs)
        assertTrue(deferred.isRunPending)
    }
}
