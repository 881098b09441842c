package execution

import app.topics.TopicsManagerWrapper
import app.topics.TopicsRequest
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

class RequestExecutor(
    private val service: TopicsManagerWrapper
) {

    fun execute(request: TopicsRequest): ListenableFuture<Any?> {
        // Runs on Dispatchers.Main, so getTopics starts on the main thread. The result comes back
        // untyped as Any?.
        return CoroutineScope(Dispatchers.Main).async {
            service.getTopics(request)
        }.asListenableFuture()
    }
}
