// Stand-in for the ads SDK's ad formats and their callbacks (see com/google/android/gms/internal/ads/Ads.kt).
package app.adformats

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.adrequest.AdRequestWrapper
import com.google.android.gms.internal.ads.h6
import com.google.android.gms.internal.ads.oa
import com.google.android.gms.internal.ads.q6

abstract class AppOpenAdLoadCallback {
	open fun onAdLoaded(ad: h6) {}
}

abstract class InterstitialAdLoadCallback {
	open fun onAdLoaded(ad: InterstitialAdHandle) {}
}

abstract class FullScreenContentCallback {
	open fun onAdShowedFullScreenContent() {}
	open fun onAdDismissedFullScreenContent() {}
}

/** Loads an app-open ad off the main thread. */
class AppOpenLoadTask(private val context: Activity, private val request: AdRequestWrapper, private val callback: AppOpenAdLoadCallback) : Runnable {
	override fun run() = q6(context, "", request.request, 3, callback).a()
}

/** An interstitial ad. */
abstract class InterstitialAdHandle {
	var shownOn: Activity? = null

	abstract fun show(activity: Activity)

	companion object {
		// Ignores its arguments and always posts a loaded ad, whereas the SDK's load fetches one
		// and can fail.
		@JvmStatic
		fun load(context: Context, adUnitId: String, request: AdRequestWrapper, callback: InterstitialAdLoadCallback) {
			Handler(Looper.getMainLooper()).post { callback.onAdLoaded(oa()) }
		}
	}
}
