/*
 * Checks that values sent through RequestDispatcher reach lifecycle-bound collectors. A collector
 * subscribed before a dispatch receives it. A receiveEvent receiver keeps only values of its type
 * and tag. A receiver is cancelled once its owner is destroyed. Each test idles the main looper
 * after subscribing, so the collector is running before anything is sent.
 */
package app.core

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.ui.listeners.filteredCollector
import app.event.TimerSavedEvent
import app.event.receiveEvent
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scope.LifecycleScopeHolder

@RunWith(RobolectricTestRunner::class)
class RequestDispatcherTest {
    /**
     * The registry starts RESUMED, so receivers bound to this owner run at once. JUnit builds a
     * new test instance per test, so the destroy in the last test reaches no other test.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle() = registry
    }
    private val got = mutableListOf<Any>()

    /**
     * Runs up to 100 rounds of draining the main looper, checks done after each round and sleeps
     * 10 ms between rounds. With done always true it idles once. With the default it runs all
     * rounds, about a second, giving a wrongly delivered value time to show up.
     */
    private fun idleUntil(done: () -> Boolean = { false }) {
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
    }

    @Test
    fun dispatchedValueReachesCollectorSubscribedBefore() {
        LifecycleScopeHolder(owner).launch { filteredCollector(this, arrayOf()) { _, v -> got += v } }
        idleUntil { true }
        RequestDispatcher.dispatch(TimerSavedEvent())
        idleUntil { got.isNotEmpty() }
        assertTrue(got.single() is TimerSavedEvent)
    }

    @Test
    fun receiverTakesOnlyItsTypeAndTag() {
        owner.receiveEvent<String>("font") { got += it }
        idleUntil { true }
        // Only the third value matches both the String type and the "font" tag. The first has the
        // tag but an Int, and the second a String under "size".
        RequestDispatcher.channel.trySend(ValueTag(1, "font"))
        RequestDispatcher.channel.trySend(ValueTag("other tag", "size"))
        RequestDispatcher.channel.trySend(ValueTag("serif", "font"))
        idleUntil()
        assertEquals(listOf("serif"), got)
    }

    @Test
    fun receiverStopsWhenLifecycleEnds() {
        val job = owner.receiveEvent<String> { got += it }
        idleUntil { true }
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        idleUntil { true }
        // Sent with a null tag, which an untagged receiver would otherwise be expected to take.
        RequestDispatcher.channel.trySend(ValueTag("serif", null))
        idleUntil { true }
        assertTrue(job.isCancelled && got.isEmpty())
    }
}
