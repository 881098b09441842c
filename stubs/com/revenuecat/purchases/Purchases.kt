// Stand-in for RevenueCat's Purchases SDK (com.revenuecat.purchases), which no registry here serves.
// Only the members the app calls. It needs no key and contacts nothing, and it answers unpaid:
// products can be fetched, a purchase never succeeds, and the customer has no entitlement.
// Only a test's own call (grantEntitlementForTest) makes the customer premium.
package com.revenuecat.purchases

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction

enum class LogLevel { DEBUG, INFO }

class PurchasesConfiguration(val context: Context) {
	class Builder(private val context: Context, apiKey: String) {
		fun build() = PurchasesConfiguration(context)
	}
}

class PurchaseParams(val product: StoreProduct) {
	class Builder(activity: android.app.Activity, private val product: StoreProduct) {
		fun build() = PurchaseParams(product)
	}
}

class PurchasesError(val message: String)

class EntitlementInfo(val identifier: String, val isActive: Boolean)

class EntitlementInfos(val active: Map<String, EntitlementInfo>)

class CustomerInfo(val entitlements: EntitlementInfos)

class Purchases private constructor() {
	var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null
	internal var customerInfo = CustomerInfo(EntitlementInfos(emptyMap()))
	/** Set by a test: the next product fetches answer with this error. */
	var storeErrorForTest: PurchasesError? = null
	internal val main = Handler(Looper.getMainLooper())

	/** A test's own call: the customer gets the entitlement, and the listener hears of it. */
	fun grantEntitlementForTest(identifier: String) {
		customerInfo = CustomerInfo(EntitlementInfos(mapOf(identifier to EntitlementInfo(identifier, true))))
		updatedCustomerInfoListener?.onReceived(customerInfo)
	}

	companion object {
		var logLevel = LogLevel.INFO
		private var instance: Purchases? = null
		val sharedInstance: Purchases
			get() = instance ?: throw IllegalStateException("Purchases is not configured")

		fun configure(configuration: PurchasesConfiguration): Purchases = Purchases().also { instance = it }
	}
}

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit) {
	main.post { onSuccess(customerInfo) }
}

fun Purchases.getProductsWith(productIds: List<String>, onError: (PurchasesError) -> Unit, onGetStoreProducts: (List<StoreProduct>) -> Unit) {
	val error = storeErrorForTest
	main.post { if (error != null) onError(error) else onGetStoreProducts(productIds.map { StoreProduct(it) }) }
}

/** Never succeeds: there is no store to pay. */
fun Purchases.purchaseWith(params: PurchaseParams, onError: (PurchasesError, Boolean) -> Unit, onSuccess: (StoreTransaction, CustomerInfo) -> Unit) {
	main.post { onError(PurchasesError("No store: ${params.product.id} was not bought"), false) }
}

suspend fun Purchases.awaitCustomerInfo(): CustomerInfo = customerInfo
