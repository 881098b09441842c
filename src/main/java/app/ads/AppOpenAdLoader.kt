/*
 * Holds one app-open ad and the state around its load: the ad, the loading and showing flags, and
 * the time it loaded. loadAd builds a request and a callback around this loader, then hands both
 * either to a background task or to a direct load.
 */
package app.ads

import android.app.Activity
import app.adchecks.MainThreadChecks
import app.adformats.AppOpenLoadTask
import app.adrequest.AdRequestWrapper
import app.adtools.AdExecutors
import app.builders.RequestBuilder
import app.core.AdsClientRegistry
import app.prefs.AppPrefs
import com.google.android.gms.internal.ads.Q7
import com.google.android.gms.internal.ads.h6
import com.google.android.gms.internal.ads.n8
import com.google.android.gms.internal.ads.q6
import java.util.Date

class AppOpenAdLoader {
	var appOpenAd: h6? = null
	var isLoading = false
	var isShowing = false
	var loadTimeMillis: Long = 0

	fun loadAd(context: Activity) {
		if (AppPrefs.isPremium()) return

		// A cached ad stays fresh for 4 * 60 * 60 * 1000 = 14,400,000 ms, which is four hours; a
		// fresh ad or a load in flight ends the call.
		if (isLoading || (appOpenAd != null && Date().time - loadTimeMillis < 4 * 60 * 60 * 1000)) {
			return
		}

		isLoading = true
		val adRequest = AdRequestWrapper(RequestBuilder(17))

		val loadCallback = AppOpenLoadCallback(this)
		MainThreadChecks.checkMainThread("#008 Must be called on the main UI thread.")
		Q7.a(context)
		// Only when both checks are true does the load go to the background executor; otherwise it
		// starts from this thread.
		if (n8.d.t() as Boolean && (AdsClientRegistry.instance.flags.read(Q7.T9) as Boolean)) {
			AdExecutors.background.execute(
				AppOpenLoadTask(
					context,
					adRequest,
					loadCallback
				)
			)
		} else {
			q6(
				context,
				"ca-app-pub-0000000000000000/0000000000",
				adRequest.request,
				3,
				loadCallback
			).a()
		}
	}
}
