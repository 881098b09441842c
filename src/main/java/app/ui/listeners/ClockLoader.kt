/*
 * Reads the clock with the given id from the DAO and posts it, or a default clock when the DAO
 * returns null, into the edit view model.
 */
package app.ui.listeners

import com.velreza.floatingclock.db.database.AppDatabase
import app.widget.Clock

/** Loads the clock with [clockId] into the view model, or a default clock if none is stored. */
internal class ClockLoader(
    private val viewModel: EditViewModel,
    private val clockId: Long,
) {
    suspend fun load() {
        // postValue accepts calls from any thread, which suits a suspend function. The default
        // clock has id 0 and the same values EditViewModel.update builds.
        viewModel.clock.postValue(AppDatabase.ins
            .clockDao().getClockById(clockId) ?: Clock(
                id = 0,
                name = "",
                desc = "",
                showName = false,
                size = 5,
                padding = 10,
                radius = 5,
                timeZone = "",
                hourClock12 = true,
                showSeconds = true,
                displayDate = true,
                showBattery = true,
                fontColor = "",
                fontColorAlpha = 255,
                bgColor = "",
                bgColorAlpha = 255,
                fontStyle = ""
            ))
    }
}
