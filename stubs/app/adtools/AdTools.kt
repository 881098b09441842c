// Stand-in for the ads SDK's executor and log (see com/google/android/gms/internal/ads/Ads.kt).
package app.adtools

import android.util.Log
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object AdExecutors {
	val background: Executor = Executors.newSingleThreadExecutor()
}

object AdLog {
	fun error(message: String, e: Throwable) {
		Log.e("Ads", message, e)
	}
}
