package app.ads

import android.app.Activity
import android.os.Looper
import app.prefs.AppPrefs
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppOpenAdLoaderTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val loader = AppOpenAdLoader()

    @Test
    fun heldAdNotReloadedWithinFourHours() {
        loader.loadAd(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val ad = loader.appOpenAd
        loader.loadTimeMillis -= 3 * 3600_000L
        loader.loadAd(activity)
        assertFalse(loader.isLoading)
        assertSame(ad, loader.appOpenAd)
        loader.loadTimeMillis -= 3600_000L
        loader.loadAd(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(ad, loader.appOpenAd)
    }

    @Test
    fun noAdWhilePremium() {
        Purchases.sharedInstance.grantEntitlementForTest("pro")
        assertTrue(AppPrefs.isPremium())
        loader.loadAd(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(loader.isLoading)
        assertNull(loader.appOpenAd)
    }
}
