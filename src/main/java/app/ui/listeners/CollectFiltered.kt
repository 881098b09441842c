package app.ui.listeners

import app.core.RequestDispatcher
import app.core.ValueTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/** Forwards each channel message whose payload is a String and whose tag is in [tags] (any tag when [tags] is empty). */
suspend fun collectFiltered(coroutineScope: CoroutineScope, tags: Array<String>, handler: suspend (CoroutineScope, Any) -> Unit) {
    // The loop suspends while the channel is empty and ends only when the channel is closed.
    for (element in RequestDispatcher.channel.openSubscription() as Channel<*>) {
        // Every element must be a ValueTag. Anything else throws and stops collection.
        val message = element as ValueTag
        val data = message.value
        if (data is String) {
            val tag = message.tag
            if (tags.isEmpty() || tags.contains(tag)) {
                // The handler runs inline, so the next message waits until it returns.
                handler(coroutineScope, data)
            }
        }
    }
}
