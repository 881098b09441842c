/*
 * Adapts the suspending measurement client calls into Guava ListenableFutures for callers that do
 * not use coroutines.
 */
package measurement

import android.net.Uri
import android.view.InputEvent
import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerRegistrationRequest
import app.adservices.MeasurementClient
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

class MeasurementManagerFutures(
    private val client: MeasurementClient,
) {
    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> = throw NullPointerException()

    fun getMeasurementApiStatus(): ListenableFuture<Int> {
        // The call runs in a new scope on Dispatchers.Default that is not bound to any lifecycle,
        // so only cancelling the returned future stops it. An exception from the client fails the
        // future.
        return CoroutineScope(Dispatchers.Default).async {
            client.getMeasurementApiStatus()
        }.asListenableFuture()
    }

    fun registerSource(
        attributionSource: Uri,
        event: InputEvent?,
    ): ListenableFuture<Unit> {
        // This follows the same pattern as getMeasurementApiStatus: the future completes with Unit
        // once the client's registerSource returns, and a null event is passed through unchanged.
        return CoroutineScope(Dispatchers.Default).async {
            client.registerSource(attributionSource, event)
        }.asListenableFuture()
    }

    fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
        // The future completes with Unit once the client has registered the trigger URI.
        return CoroutineScope(Dispatchers.Default).async {
            client.registerTrigger(trigger)
        }.asListenableFuture()
    }

    fun registerWebSource(request: WebSourceRegistrationRequest): ListenableFuture<Unit> = throw NullPointerException()

    fun registerWebTrigger(request: WebTriggerRegistrationRequest): ListenableFuture<Unit> = throw NullPointerException()
}
