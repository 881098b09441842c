/*
 * Stand-in for the device's ad services (the topics and the measurement service), which the
 * Robolectric host lacks: Robolectric shadows of the platform's TopicsManager and
 * MeasurementManager, registered in src/test/resources/robolectric.properties. They answer as a
 * device with the services on: the caller's topics, an enabled measurement API, and accepted
 * registrations. Written from this project's callers only.
 */
package adservices

import android.adservices.measurement.MeasurementManager
import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.Topic
import android.adservices.topics.TopicsManager
import android.net.Uri
import android.os.OutcomeReceiver
import android.view.InputEvent
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(TopicsManager::class)
class ShadowTopicsManager {
    @Implementation
    fun getTopics(request: GetTopicsRequest, executor: Executor, callback: OutcomeReceiver<GetTopicsResponse, Exception>) {
        executor.execute { callback.onResult(GetTopicsResponse.Builder(topics).build()) }
    }

    companion object {
        /** The topics the device has for the caller. */
        @JvmStatic
        var topics: List<Topic> = emptyList()
    }
}

@Implements(MeasurementManager::class)
class ShadowMeasurementManager {
    @Implementation
    fun getMeasurementApiStatus(executor: Executor, callback: OutcomeReceiver<Int, Exception>) {
        executor.execute { callback.onResult(MeasurementManager.MEASUREMENT_API_STATE_ENABLED) }
    }

    @Implementation
    fun registerSource(uri: Uri, event: InputEvent?, executor: Executor, callback: OutcomeReceiver<Any, Exception>) {
        executor.execute { callback.onResult(Any()) }
    }

    @Implementation
    fun registerTrigger(uri: Uri, executor: Executor, callback: OutcomeReceiver<Any, Exception>) {
        executor.execute { callback.onResult(Any()) }
    }
}
