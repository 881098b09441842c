/*
 * Exposes the suspending topics lookup as a Guava ListenableFuture for callers that do not use
 * coroutines.
 */
package app.topics

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

class TopicsManagerFutures(
    private val topicsManager: TopicsManagerWrapper
) {

    fun getTopicsAsync(request: TopicsRequest): ListenableFuture<Any?> {
        // A fresh scope on Dispatchers.Main runs the lookup on the main thread, and a failure in
        // getTopics fails the returned future.
        return CoroutineScope(Dispatchers.Main).async {
            topicsManager.getTopics(request)
        }.asListenableFuture()
    }
}
