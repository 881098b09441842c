/*
 * Robolectric tests for the topics wrappers. ObservingTopicsManager turns a TopicsRequest into the
 * platform request. With kind 1 the request's false flag reaches the platform request, while kind
 * 0 leaves the platform default. TopicsManagerFutures returns the shadowed topics as a
 * TopicsResponse through a future once the main looper has run. Requests compare by name and flag.
 */
package app.topics

import adservices.ShadowTopicsManager
import android.adservices.topics.Topic
import android.adservices.topics.TopicsManager
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TopicsTest {
    private val manager = RuntimeEnvironment.getApplication().getSystemService(TopicsManager::class.java)

    @After
    fun clearTopics() {
        // ShadowTopicsManager.topics is static, so it is reset after each test to keep one test's
        // topics out of the next.
        ShadowTopicsManager.topics = emptyList()
    }

    @Test
    fun onlyKindOnePassesTheObservationFlag() {
        val request = TopicsRequest("sdk", false)
        assertFalse(ObservingTopicsManager(manager, 1).buildRequest(request).shouldRecordObservation())
        // The platform's request records observations unless told otherwise.
        assertTrue(ObservingTopicsManager(manager, 0).buildRequest(request).shouldRecordObservation())
    }

    @Test
    fun topicsComeBackAsAResponseThroughTheFuture() {
        ShadowTopicsManager.topics = listOf(Topic(2, 3, 10), Topic(2, 3, 11))
        val future = TopicsManagerFutures(ObservingTopicsManager(manager, 1)).getTopicsAsync(TopicsRequest("sdk", true))
        // The result is delivered on the main looper, so the looper is idled before the future is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // The two topics come back in reverse order, each with the topic id first. Topic(2, 3, 10)
        // becomes TopicInfo(10, 2, 3).
        val expected = TopicsResponse(listOf(TopicInfo(11, 2, 3), TopicInfo(10, 2, 3)))
        assertEquals(expected, future.get())
        // Equal responses must also agree on hashCode, not just on equals.
        assertEquals(expected.hashCode(), future.get().hashCode())
    }

    @Test
    fun requestsCompareByNameAndFlag() {
        assertEquals(TopicsRequest("sdk", true), TopicsRequest("sdk", true))
        assertNotEquals(TopicsRequest("sdk", true), TopicsRequest("sdk", false))
    }
}
