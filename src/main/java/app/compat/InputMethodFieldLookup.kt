/*
 * Uses reflection to open three private InputMethodManager fields and bundles them in a
 * ValidFieldLookup. If any of the three fields is missing, it returns the shared FailedFieldLookup
 * instead. The companion holds one shared lookup object.
 */
package app.compat

import android.view.inputmethod.InputMethodManager

class InputMethodFieldLookup : () -> FieldLookupResult {
	override fun invoke(): FieldLookupResult {
		return try {
			val servedViewField = InputMethodManager::class.java.getDeclaredField("mServedView")
			servedViewField.isAccessible = true
			val nextServedViewField = InputMethodManager::class.java.getDeclaredField("mNextServedView")
			nextServedViewField.isAccessible = true
			val hField = InputMethodManager::class.java.getDeclaredField("mH")
			hField.isAccessible = true
			ValidFieldLookup(hField, servedViewField, nextServedViewField)
		} catch (e: NoSuchFieldException) {
			FailedFieldLookup.instance
		}
	}

	companion object {
		val instance = InputMethodFieldLookup()
	}
}
