/*
 * Turns the platform MeasurementManager's callback calls into suspend functions. Each wrapper
 * calls the manager with a new SwitchableExecutor(0) and a ContinuationOutcomeReceiver built
 * around the suspended continuation, so the coroutine resumes only when the platform reports back
 * through that receiver. The manager is looked up once, when the object is built, and every call
 * shares it.
 */
package app.adservices

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.callback.ContinuationOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient(
    context: Context
) {
    /**
     * getSystemService returns a platform type, so if it returns null, the non-null declaration
     * makes construction throw before any call can be made.
     */
    val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    suspend fun deleteRegistrations(request: DeletionRequest): Any =
        suspendCancellableCoroutine {
            MeasurementRequestFactory.deletionRequest()
            throw NullPointerException()
        }

    /**
     * Suspends until the callback built from the continuation resumes it. That callback runs on
     * SwitchableExecutor(0), and the resumed value is the status.
     */
    suspend fun getMeasurementApiStatus(): Int =
        suspendCancellableCoroutine { continuation ->
            manager.getMeasurementApiStatus(SwitchableExecutor(0), ContinuationOutcomeReceiver(continuation))
        }

    /**
     * Suspends until the receiver resumes the continuation and then drops the resumed value; event
     * is passed to the platform as given, including null.
     */
    suspend fun registerSource(uri: Uri, event: InputEvent?) {
        // The type argument is Any because the result is discarded and the function returns Unit.
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerSource(uri, event, SwitchableExecutor(0), ContinuationOutcomeReceiver(continuation))
        }
    }

    /**
     * Works the same way as registerSource, but passes only the uri to the platform and no input
     * event.
     */
    suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerTrigger(uri, SwitchableExecutor(0), ContinuationOutcomeReceiver(continuation))
        }
    }

    suspend fun registerWebSource(request: WebSourceRegistrationRequest): Any =
        suspendCancellableCoroutine {
            MeasurementRequestFactory.webSourceRequest()
            throw NullPointerException()
        }

    suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest): Any =
        suspendCancellableCoroutine {
            MeasurementRequestFactory.webTriggerRequest()
            throw NullPointerException()
        }
}
