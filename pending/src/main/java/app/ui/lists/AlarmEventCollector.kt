package app.ui.lists

import M3.t_2
import O3.f
import O3.h_2
import app.core.RequestDispatcher
import app.core.ValueTag
import event.AlarmEvent

/**
 * Only AlarmEvent values reach the action. Other value types are skipped without error.
 */
internal class AlarmEventCollector(
    private val eventTypes: Array<String>,
    private val action: suspend (t_2, Any) -> Unit
) {

    // Passes each AlarmEvent from the shared channel to the action, filtered by tag when tags are given.
    suspend fun invokeSuspend(scope: t_2) {
        val iterator = f(RequestDispatcher.cache.B() as h_2)
        while (iterator.b()) {
            // An item that is not a ValueTag throws ClassCastException here instead of being
            // skipped.
            val item = iterator.c() as ValueTag
            val value = item.value
            if (value is AlarmEvent) {
                // An empty tag array accepts every tag. Otherwise the tag must equal one entry.
                if (eventTypes.isEmpty() || eventTypes.contains(item.tag)) {
                    action(scope, value)
                }
            }
        }
    }
}
