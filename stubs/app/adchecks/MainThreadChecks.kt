// Stand-in for the ads SDK's thread check (see com/google/android/gms/internal/ads/Ads.kt).
package app.adchecks

import android.os.Looper

object MainThreadChecks {
	fun checkMainThread(message: String) {
		check(Looper.myLooper() == Looper.getMainLooper()) { message }
	}
}
