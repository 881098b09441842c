package app.topics

/**
 * One topic of a TopicsResponse: the topic's id and the taxonomy and model versions it comes from.
 */
data class TopicInfo(
    val topicId: Int,
    val taxonomyVersion: Long,
    val modelVersion: Long
)
