package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.velreza.floatingclock.App

/**
 * The app's one preferences store. isPremium reads what billing last said of the customer
 * (written by CustomerInfoUpdateListener).
 */
object AppPrefs {
	const val KEY_PREMIUM = "key_premium"

	fun preferences(): SharedPreferences = App.instance.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

	fun isPremium(): Boolean = preferences().getBoolean(KEY_PREMIUM, false)
}
