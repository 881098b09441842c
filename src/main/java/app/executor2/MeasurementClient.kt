package app.executor2

import android.adservices.measurement.DeletionRequest as DeletionParams
import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceRegistrationRequest as WebSourceParams
import android.adservices.measurement.WebTriggerRegistrationRequest as WebTriggerParams
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.callback.TopicsCallbackAdapter
import app.executor2.SwitchableExecutor as CallbackExecutor
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient(
    context: Context
) {
    /**
     * The property is non-null, so construction throws if the system service is unavailable on
     * this device.
     */
    val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    suspend fun deleteRegistrations(request: DeletionParams): Any =
        suspendCancellableCoroutine {
            TopicsRequestBuilderFactory.deletionRequest()
            throw NullPointerException()
        }

    /**
     * Suspends until the callback built from the continuation resumes it. That callback runs on
     * CallbackExecutor(0), and the resumed value is the status.
     */
    suspend fun getMeasurementApiStatus(): Int =
        suspendCancellableCoroutine { continuation ->
            manager.getMeasurementApiStatus(CallbackExecutor(0), TopicsCallbackAdapter(continuation))
        }

    /**
     * Returns once the callback resumes the continuation. The resumed value is dropped, so callers
     * only see completion.
     */
    suspend fun registerSource(uri: Uri, event: InputEvent?) {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerSource(uri, event, CallbackExecutor(0), TopicsCallbackAdapter(continuation))
        }
    }

    suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerTrigger(uri, CallbackExecutor(0), TopicsCallbackAdapter(continuation))
        }
    }

    suspend fun registerWebSource(request: WebSourceParams): Any =
        suspendCancellableCoroutine {
            TopicsRequestBuilderFactory.webSourceRequest()
            throw NullPointerException()
        }

    suspend fun registerWebTrigger(request: WebTriggerParams): Any =
        suspendCancellableCoroutine {
            TopicsRequestBuilderFactory.webTriggerRequest()
            throw NullPointerException()
        }
}
