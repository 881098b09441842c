package app.ads

import app.adformats.FullScreenContentCallback
import com.velreza.floatingclock.pages.main.MainActivity

/**
 * Kind 1, the interstitial shown over MainActivity: a shown ad is no longer held, and a new one
 * is loaded after it closes.
 */
class AdContentCallback(private val loader: InterstitialAdLoader, private val activity: MainActivity, private val kind: Int) : FullScreenContentCallback() {
	override fun onAdShowedFullScreenContent() {
		loader.interstitialAd = null
	}

	override fun onAdDismissedFullScreenContent() {
		loader.loadAd(activity)
	}
}
