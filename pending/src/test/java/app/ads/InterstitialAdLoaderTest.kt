package app.ads

import android.os.Looper
import com.google.android.gms.internal.ads.SHOW_MILLIS
import com.velreza.floatingclock.pages.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InterstitialAdLoaderTest {
    @Test
    fun shownThenLoadedAgainAfterItCloses() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val loader = activity.interstitialAd
        val ad = loader.interstitialAd!!
        loader.showAd(activity)
        looper.idle()
        assertSame(activity, ad.shownOn)
        assertNull(loader.interstitialAd)
        looper.idleFor(Duration.ofMillis(SHOW_MILLIS))
        assertNotNull(loader.interstitialAd)
        assertNotSame(ad, loader.interstitialAd)
    }
}
