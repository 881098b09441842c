package app.ui.lists

import app.event.StopwatchUpdateEvent
import kotlinx.coroutines.CoroutineScope

class TimerEventCollector(
    val keys: Array<String>,
    val block: suspend CoroutineScope.(Any) -> Unit
) : suspend (CoroutineScope) -> Unit {

    // Forwards every matching event from the channel to the block
    override suspend fun invoke(scope: CoroutineScope) {
        for (item in d1.c_2.a.B()) {
            val event = item as d1.a_2
            val value = event.a
            if (value is StopwatchUpdateEvent) {
                // An empty keys array accepts every StopwatchUpdateEvent. Otherwise the event's
                // key event.b must match one of the given keys.
                if (keys.isEmpty() || keys.contains(event.b)) {
                    block(scope, value)
                }
            }
        }
    }
}
