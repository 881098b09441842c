package app.event

import androidx.lifecycle.LifecycleOwner
import app.core.RequestDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import scope.LifecycleScopeHolder

/**
 * Runs [block] on the main thread for each value of type [T] sent on the event channel (only those
 * sent with one of [tags] when tags are given) until this owner is destroyed.
 */
inline fun <reified T> LifecycleOwner.receiveEvent(vararg tags: String, noinline block: suspend CoroutineScope.(T) -> Unit): Job =
    LifecycleScopeHolder(this).launch {
        RequestDispatcher.channel.openSubscription().consumeEach {
            val value = it.value
            if (value is T && (tags.isEmpty() || it.tag in tags)) block(value)
        }
    }
