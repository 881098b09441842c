/*
 * Topics wrapper whose kind 1 builds a request that also carries the observation-recording flag,
 * while any other kind falls back to the base request, which sets only the SDK name.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager

internal class ObservingTopicsManager(
    topicsManager: TopicsManager,
    private val kind: Int
) : TopicsManagerWrapper(topicsManager) {

    override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return when (kind) {
            1 -> GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName)
                .setShouldRecordObservation(request.shouldRecordObservation).build()
            else -> super.buildRequest(request)
        }
    }
}
