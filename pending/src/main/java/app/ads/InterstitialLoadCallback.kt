package app.ads

import app.adformats.InterstitialAdHandle
import app.adformats.InterstitialAdLoadCallback

/** Holds the loaded interstitial until it is shown, and ends the load. */
class InterstitialLoadCallback(private val loader: InterstitialAdLoader) : InterstitialAdLoadCallback() {
	override fun onAdLoaded(ad: InterstitialAdHandle) {
		loader.interstitialAd = ad
		loader.isLoading = false
	}
}
