package app.topics

import java.util.Objects

class TopicsResponse(
    val topics: List<TopicInfo>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsResponse) return false
        // Topic order is ignored: lists match when their sizes agree and their distinct elements
        // agree.
        return this.topics.size == other.topics.size &&
                this.topics.toSet() == other.topics.toSet()
    }

    override fun hashCode(): Int {
        // Hashed as a set, like equals compares, so that equal responses hash alike.
        return Objects.hash(topics.toSet())
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
