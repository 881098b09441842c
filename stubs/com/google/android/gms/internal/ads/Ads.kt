// Stand-in for the Google Mobile Ads SDK's internal classes that the app's ad code calls (with
// app.adformats, app.adrequest, app.adtools, app.adchecks, app.builders and app.core's
// AdsClientRegistry, ContentCallbackBridge and RemoteAdController). No SDK is served here: each
// request is filled with a stand-in ad, whose show reports shown and then dismissed to the
// content callback the app registered. It contacts nothing and draws nothing.
package com.google.android.gms.internal.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.adformats.AppOpenAdLoadCallback
import app.adformats.FullScreenContentCallback
import app.adformats.InterstitialAdHandle
import app.builders.RequestBuilder
import app.core.RemoteAdController

/** How long a stand-in ad stays shown before it reports dismissed. */
const val SHOW_MILLIS = 5000L

internal val main = Handler(Looper.getMainLooper())

internal fun showStandIn(callback: FullScreenContentCallback?) {
	main.post { callback?.onAdShowedFullScreenContent() }
	main.postDelayed({ callback?.onAdDismissedFullScreenContent() }, SHOW_MILLIS)
}

/** The flag registry. */
object Q7 {
	const val T9 = "gads:app_open_load_on_background_thread"

	@JvmStatic
	fun a(context: Context) {}
}

/** A boolean flag: off, so loads take the direct path. */
class n8(private val value: Boolean) {
	fun t(): Any = value

	companion object {
		@JvmField
		val d = n8(false)
	}
}

/** The app-open load task. */
class q6(context: Context, adUnitId: String, request: RequestBuilder, orientation: Int, private val callback: AppOpenAdLoadCallback) {
	fun a() {
		main.post { callback.onAdLoaded(h6()) }
	}
}

/** A loaded app-open ad. */
class h6 {
	var fullScreenContentCallback: FullScreenContentCallback? = null
	var shownOn: Activity? = null

	fun show(activity: Activity) {
		shownOn = activity
		showStandIn(fullScreenContentCallback)
	}
}

/** A loaded interstitial; c is its remote side, which holds the content callback. */
class oa : InterstitialAdHandle() {
	@JvmField
	val c: RemoteAdController? = RemoteAdController()

	override fun show(activity: Activity) {
		shownOn = activity
		showStandIn(c?.bridge?.callback)
	}
}
