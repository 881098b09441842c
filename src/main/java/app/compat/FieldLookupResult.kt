package app.compat

import java.lang.reflect.Field

/**
 * What InputMethodFieldLookup found: the input method manager's three fields, or nothing.
 */
sealed class FieldLookupResult

class ValidFieldLookup(val hField: Field, val servedViewField: Field, val nextServedViewField: Field) : FieldLookupResult()

class FailedFieldLookup private constructor() : FieldLookupResult() {
	companion object {
		val instance = FailedFieldLookup()
	}
}
