/*
 * Clicks the main screen's settings icon and checks the purchase flow it starts. Normally the
 * activity receives the "forever_pro" product and premium stays off. When the purchases store is
 * set to fail, the loading dialog shows until the main looper runs and then closes. No product is
 * set and the activity stays open.
 */
package clicks

import android.os.Looper
import app.binding.MainBinding
import app.prefs.AppPrefs
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.velreza.floatingclock.pages.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClickListenerWrapperTest {
    /**
     * Builds and sets up a fresh MainActivity, clicks ivSettings, and idles the looper so the
     * product lookup's result is handled before the asserts.
     */
    private fun clickSettings(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.binding as MainBinding).ivSettings.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun offersProductAndLeavesPurchaseUnpaid() {
        assertEquals("forever_pro", clickSettings().product?.id)
        assertFalse(AppPrefs.isPremium())
    }

    @Test
    fun productErrorClosesOnlyTheDialog() {
        // The store is set to answer the next lookup with an "offline" error.
        Purchases.sharedInstance.storeErrorForTest = PurchasesError("offline")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.binding as MainBinding).ivSettings.performClick()
        // This is checked before idling, while the lookup is still pending.
        assertTrue(activity.loadingDialog.isShowing)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.loadingDialog.isShowing)
        assertNull(activity.product)
        assertFalse(activity.isFinishing)
    }
}
