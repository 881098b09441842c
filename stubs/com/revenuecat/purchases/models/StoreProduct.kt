// Stand-in for RevenueCat's store models (see ../Purchases.kt).
package com.revenuecat.purchases.models

class StoreProduct(val id: String)

class StoreTransaction
