package app.compat

import android.view.inputmethod.InputMethodManager

class InputMethodFieldLookup : () -> FieldLookupResult {
	override fun invoke(): FieldLookupResult {
		// If any of the three fields is missing, the shared failed result is returned instead of a
		// partial lookup. Only NoSuchFieldException is caught.
		return try {
			val declaredField = InputMethodManager::class.java.getDeclaredField("mServedView")
			declaredField.isAccessible = true
			val declaredField2 = InputMethodManager::class.java.getDeclaredField("mNextServedView")
			declaredField2.isAccessible = true
			val declaredField3 = InputMethodManager::class.java.getDeclaredField("mH")
			declaredField3.isAccessible = true
			ValidFieldLookup(declaredField3, declaredField, declaredField2)
		} catch (e: NoSuchFieldException) {
			FailedFieldLookup.instance
		}
	}

	companion object {
		val instance = InputMethodFieldLookup()
	}
}
