package app.ui.lists

import app.event.StopwatchEvent
import kotlinx.coroutines.CoroutineScope

class ClockEventCollector(
    val keys: Array<String>,
    val block: suspend CoroutineScope.(Any) -> Unit
) : suspend (CoroutineScope) -> Unit {

    // Forwards every matching event from the channel to the block
    override suspend fun invoke(scope: CoroutineScope) {
        for (item in d1.c_2.a.B()) {
            val event = item as d1.a_2
            val value = event.a
            if (value is StopwatchEvent) {
                // An empty keys array accepts every StopwatchEvent. Otherwise event.b must be one
                // of the keys.
                if (keys.isEmpty() || keys.contains(event.b)) {
                    block(scope, value)
                }
            }
        }
    }
}
