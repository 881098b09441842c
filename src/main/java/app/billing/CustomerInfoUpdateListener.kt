package app.billing

import app.prefs.AppPrefs
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener

/**
 * Stores whether billing's customer holds an active entitlement, which AppPrefs.isPremium reads.
 */
class CustomerInfoUpdateListener : UpdatedCustomerInfoListener {
	override fun onReceived(customerInfo: CustomerInfo) {
		AppPrefs.preferences().edit().putBoolean(AppPrefs.KEY_PREMIUM, customerInfo.entitlements.active.isNotEmpty()).apply()
	}
}
