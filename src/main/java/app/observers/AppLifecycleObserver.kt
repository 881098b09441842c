package app.observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.adformats.FullScreenContentCallback
import app.prefs.AppPrefs
import com.velreza.floatingclock.App

/**
 * Kind 3 watches the process: each time the app comes to the foreground, the held app-open ad is
 * shown over the current activity, and a new one is loaded after it closes.
 */
class AppLifecycleObserver(private val app: App, private val kind: Int) : LifecycleEventObserver {
	override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
		if (event != Lifecycle.Event.ON_START) return
		val activity = app.activityRef?.get() ?: return
		val loader = app.appOpenAdLoader.value
		if (AppPrefs.isPremium() || loader.isShowing) return
		// loadAd returns at once while a held ad is under four hours old; otherwise a new one loads,
		// to be shown the next time.
		loader.loadAd(activity)
		val ad = loader.appOpenAd
		if (ad == null || loader.isLoading) return
		ad.fullScreenContentCallback = object : FullScreenContentCallback() {
			override fun onAdDismissedFullScreenContent() {
				loader.appOpenAd = null
				loader.isShowing = false
				loader.loadAd(activity)
			}
		}
		// Set before show, so the activities the ad starts are not recorded by App.
		loader.isShowing = true
		ad.show(activity)
	}
}
