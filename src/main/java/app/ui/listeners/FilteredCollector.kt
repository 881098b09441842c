package app.ui.listeners

import app.core.RequestDispatcher
import app.event.TimerSavedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

// Runs the action for every reload event whose tag passes the filters; empty filters accept all tags
suspend fun filteredCollector(scope: CoroutineScope, filters: Array<String>, action: suspend (CoroutineScope, Any) -> Unit) {
    // The loop waits between events and ends only when the subscription closes or the coroutine is
    // cancelled.
    RequestDispatcher.channel.openSubscription().consumeEach { entry ->
        val value = entry.value
        // Entries holding any other value are skipped, whatever their tag.
        if (value is TimerSavedEvent) {
            if (filters.isEmpty() || entry.tag in filters) {
                action(scope, value)
            }
        }
    }
}
