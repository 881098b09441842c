package app.callback

import android.os.OutcomeReceiver
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The platform callback for a suspended call: resumes the continuation with the service's result,
 * or with its error.
 */
class ContinuationOutcomeReceiver<R>(private val continuation: Continuation<R>) : OutcomeReceiver<R, Exception> {
    override fun onResult(result: R) {
        continuation.resume(result)
    }

    override fun onError(error: Exception) {
        continuation.resumeWithException(error)
    }
}
