package app.ui.lists

import app.core.RequestDispatcher
import app.core.ValueTag
import app.event.ClockDismissedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume

/**
 * Only ClockDismissedEvent values reach the action. Other value types are skipped without error.
 */
internal class ClockDismissedCollector(
    private val eventTypes: Array<String>,
    private val action: suspend (CoroutineScope, Any) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = collect(scope)

    // Passes each ClockDismissedEvent from the shared channel to the action, filtered by tag when tags are given.
    suspend fun collect(scope: CoroutineScope) {
        RequestDispatcher.channel.openSubscription().consume {
            val iterator = iterator()
            while (iterator.hasNext()) {
                // An item that is not a ValueTag throws ClassCastException here instead of being
                // skipped.
                val item = iterator.next() as ValueTag
                val value = item.value
                if (value is ClockDismissedEvent) {
                    // An empty tag array accepts every tag. Otherwise the tag must equal one entry.
                    if (eventTypes.isEmpty() || eventTypes.contains(item.tag)) {
                        action(scope, value)
                    }
                }
            }
        }
    }
}
