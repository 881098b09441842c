/*
 * Stores the view model's current clock through the DAO when one is set, then dispatches a
 * ClockSavedEvent in either case.
 */
package app.ui.listeners

import app.core.RequestDispatcher
import app.event.ClockSavedEvent
import com.velreza.floatingclock.db.database.AppDatabase

internal class ClockSaver(
    private val viewModel: EditViewModel,
) {
    suspend fun save() {
        val clock = viewModel.clock.value
        if (clock != null) {
            AppDatabase.ins.clockDao().insert(clock)
        }
        RequestDispatcher.dispatch(ClockSavedEvent())
    }
}
