package app.adservices

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.WebSourceParams
import android.adservices.measurement.WebTriggerParams

/**
 * The first parts of the platform's measurement requests: the deletion request's builder and the
 * lists of web sources and web triggers that a registration request is built from.
 */
object MeasurementRequestFactory {
    fun deletionRequest(): DeletionRequest.Builder = DeletionRequest.Builder()

    fun webSourceRequest(): MutableList<WebSourceParams> = ArrayList()

    fun webTriggerRequest(): MutableList<WebTriggerParams> = ArrayList()
}
