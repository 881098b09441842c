package app.ui.listeners

import app.core.RequestDispatcher
import app.event.StopwatchSavedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

// Passes on every StopwatchSavedEvent whose tag is listed in names; an empty names array accepts all tags.
suspend fun CoroutineScope.collectEvents(
    names: Array<String>,
    action: suspend CoroutineScope.(event: Any?) -> Unit
) {
    RequestDispatcher.channel.openSubscription().consumeEach { item ->
        // An item whose value is not a StopwatchSavedEvent is skipped even when its tag matches.
        if (item.value is StopwatchSavedEvent && (names.isEmpty() || names.contains(item.tag)))
            // Each action is awaited before the next item is checked.
            action(item.value)
    }
}
