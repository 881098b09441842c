/*
 * Application entry point that stores itself as the shared instance, reads the first-install flag,
 * and remembers the last started activity while no app-open ad is showing. onCreate builds the
 * Room database once and sets up the purchases client with its customer-info listener. It restores
 * purchases on first install, starts a startup sync on the IO dispatcher, and adds a process
 * lifecycle observer.
 */
package com.velreza.floatingclock

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AppOpenAdLoader
import app.billing.CustomerInfoUpdateListener
import app.billing.StartupSyncTask
import app.observers.AppLifecycleObserver
import androidx.room.Room
import app.prefs.AppPrefs
import app.support.DatabaseHolder
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.restorePurchasesWith
import com.velreza.floatingclock.db.database.AppDatabase
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class App : Application(), Application.ActivityLifecycleCallbacks {

	val appOpenAdLoader: Lazy<AppOpenAdLoader> = lazy { AppOpenAdLoader() }
	var isFirstInstall = false
	var activityRef: WeakReference<Activity>? = null

	override fun onActivityStarted(activity: Activity) {
		// Reading value here creates the loader on the first activity start. Starts that happen
		// while an ad is showing leave activityRef unchanged.
		if (!appOpenAdLoader.value.isShowing) {
			activityRef = WeakReference(activity)
		}
	}

	override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

	override fun onActivityResumed(activity: Activity) {}

	override fun onActivityPaused(activity: Activity) {}

	override fun onActivityStopped(activity: Activity) {}

	override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

	override fun onActivityDestroyed(activity: Activity) {}

	companion object {
		lateinit var instance: App
	}

	override fun onCreate() {
		super.onCreate()
		instance = this

		val storage = AppPrefs.preferences()
		// Defaults to true when the key has never been written.
		isFirstInstall = storage.getBoolean("key_first_install", true)

		this.registerActivityLifecycleCallbacks(this)

		// The flag makes sure the database is built only once while the holder keeps its state.
		if (!DatabaseHolder.databaseInitialized) {
			DatabaseHolder.database = Room.databaseBuilder(
				this,
				AppDatabase::class.java, "database-clock"
			).build() as AppDatabase
			DatabaseHolder.databaseInitialized = true
		}

		// Debug logging only for debuggable builds
		if (runCatching { applicationInfo.flags and 2 != 0 }.getOrDefault(false)) {
			Purchases.logLevel = LogLevel.DEBUG
		}
		Purchases.configure(PurchasesConfiguration.Builder(this, "goog_REVENUECAT_API_KEY").build())
		Purchases.sharedInstance.updatedCustomerInfoListener = CustomerInfoUpdateListener()

		if (isFirstInstall) {
			// The restore result is ignored. The call runs only when the first-install flag read
			// above is true.
			Purchases.sharedInstance.restorePurchasesWith { _ ->
			}
		}

		CoroutineScope(Dispatchers.IO).launch(block = StartupSyncTask(this))

		ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(this, 3))
	}
}
