/*
 * Value holder for a topics query. It is compared and hashed by both the SDK name and the
 * observation flag.
 */
package app.topics

class TopicsRequest(
    val adsSdkName: String,
    val shouldRecordObservation: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsRequest) return false
        return this.adsSdkName == other.adsSdkName && this.shouldRecordObservation == other.shouldRecordObservation
    }

    override fun hashCode(): Int {
        var hash = adsSdkName.hashCode()
        // 1231 and 1237 are the values java.lang.Boolean.hashCode uses, combined with the name
        // hash by the usual factor of 31.
        hash = 31 * hash + if (shouldRecordObservation) 1231 else 1237
        return hash
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
    }
}
