/*
 * Loads and shows a single interstitial ad for non-premium users. loadAd starts a load only when
 * none is in flight and none is cached, and passes a callback built around this loader. showAd
 * starts that load when nothing is cached; otherwise it attaches a content callback and shows the
 * cached ad.
 */
package app.ads

import android.content.Context
import android.os.RemoteException
import app.adformats.InterstitialAdHandle
import app.adrequest.AdRequestWrapper
import app.adtools.AdLog
import app.builders.RequestBuilder
import app.core.ContentCallbackBridge
import app.core.RemoteAdController
import app.prefs.AppPrefs
import com.google.android.gms.internal.ads.oa
import com.velreza.floatingclock.pages.main.MainActivity

class InterstitialAdLoader {
	var interstitialAd: InterstitialAdHandle? = null
	var isLoading: Boolean = false

	fun loadAd(context: Context) {
		if (AppPrefs.isPremium()) return

		if (isLoading || interstitialAd != null) return
		isLoading = true

		InterstitialAdHandle.load(
			context,
			"ca-app-pub-0000000000000000/1111111111",
			AdRequestWrapper(RequestBuilder(17)),
			InterstitialLoadCallback(this)
		)
	}

	fun showAd(activity: MainActivity) {
		if (AppPrefs.isPremium()) return

		val ad = interstitialAd
		if (ad == null) {
			loadAd(activity)
			return
		}

		val contentCallback = AdContentCallback(this, activity, 1)
		try {
			val controller: RemoteAdController? = (ad as oa).c
			controller?.setContentCallback(ContentCallbackBridge(contentCallback))
		} catch (e: RemoteException) {
			AdLog.error("#007 Could not call remote method.", e)
		}
		interstitialAd?.show(activity)
	}
}
