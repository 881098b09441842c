package app.billing

import app.prefs.AppPrefs
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.awaitCustomerInfo
import com.velreza.floatingclock.App
import kotlinx.coroutines.CoroutineScope

/**
 * Run on IO at start: stores the premium state billing reports, and ends the first install once
 * App has read it.
 */
class StartupSyncTask(private val app: App) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		CustomerInfoUpdateListener().onReceived(Purchases.sharedInstance.awaitCustomerInfo())
		if (app.isFirstInstall) {
			AppPrefs.preferences().edit().putBoolean("key_first_install", false).apply()
		}
	}
}
