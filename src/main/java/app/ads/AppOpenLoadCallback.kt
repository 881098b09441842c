package app.ads

import app.adformats.AppOpenAdLoadCallback
import com.google.android.gms.internal.ads.h6
import java.util.Date

/** Holds the loaded app-open ad and its load time, and ends the load. */
class AppOpenLoadCallback(private val loader: AppOpenAdLoader) : AppOpenAdLoadCallback() {
	override fun onAdLoaded(ad: h6) {
		loader.appOpenAd = ad
		loader.loadTimeMillis = Date().time
		loader.isLoading = false
	}
}
