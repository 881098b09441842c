/*
 * Turns the callback-based TopicsManager.getTopics into a suspend call. getTopics builds its
 * request through the overridable buildRequest and suspends until the outcome receiver resumes the
 * coroutine. It then copies each returned topic's id, taxonomy version and model version into a
 * TopicInfo, in the order the response lists them.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import app.callback.ContinuationOutcomeReceiver
import app.adservices.SwitchableExecutor
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsManagerWrapper(private val topicsManager: TopicsManager) {

    /**
     * The base form sets only the SDK name. Subclasses override it to add fields, and fetchTopics
     * always goes through it.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName).build()
    }

    open suspend fun getTopics(request: TopicsRequest): TopicsResponse {
        return fetchTopics(request)
    }

    private suspend fun fetchTopics(request: TopicsRequest): TopicsResponse {
        val getTopicsRequest: GetTopicsRequest = buildRequest(request)
        return suspendCancellableCoroutine<GetTopicsResponse> {
            topicsManager.getTopics(getTopicsRequest, SwitchableExecutor(0), ContinuationOutcomeReceiver(it))
        }.let { response ->
            TopicsResponse(response.topics.map {
                val taxonomyVersion: Long = it.getTaxonomyVersion()
                val modelVersion: Long = it.getModelVersion()
                val topicId: Int = it.getTopicId()
                TopicInfo(topicId, taxonomyVersion, modelVersion)
            })
        }
    }
}
