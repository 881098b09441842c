package app.ui.lists

import app.event.StopwatchShownEvent
import app.core.RequestDispatcher
import app.core.ValueTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

class StopwatchShownCollector(
    val keys: Array<String>,
    val block: suspend CoroutineScope.(Any) -> Unit
) : suspend (CoroutineScope) -> Unit {

    // Forwards every matching event from the channel to the block
    override suspend fun invoke(scope: CoroutineScope) {
        RequestDispatcher.channel.openSubscription().consumeEach { item ->
            val event = item as ValueTag
            val value = event.value
            if (value is StopwatchShownEvent) {
                // An empty keys array accepts every StopwatchShownEvent. Otherwise event.tag must be one
                // of the keys.
                if (keys.isEmpty() || keys.contains(event.tag)) {
                    block(scope, value)
                }
            }
        }
    }
}
