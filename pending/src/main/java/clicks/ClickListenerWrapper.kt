package clicks

import android.view.View
import app.billing.CustomerInfoUpdateListener
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseWith
import com.velreza.floatingclock.pages.main.MainActivity

/**
 * Kind 5, the settings icon: offers the Pro product (with the loading dialog) and starts its
 * purchase; a purchase's answer updates the premium state, a failed one changes nothing.
 */
class ClickListenerWrapper(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {
	override fun onClick(v: View) {
		activity.loadProProduct(true) { product ->
			Purchases.sharedInstance.purchaseWith(
				PurchaseParams.Builder(activity, product).build(),
				{ _, _ -> },
				{ _, customerInfo -> CustomerInfoUpdateListener().onReceived(customerInfo) }
			)
		}
	}
}
