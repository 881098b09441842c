package app.ui.lists

import core.CoroutineUtils
import app.config.db.ClockInsertCallable
import app.widget.Clock
import s0.d_2

internal class DeleteClockRunnable(
    private val entity: Clock,
    private val listener: ClockViewModel
) {

    suspend fun invokeSuspend() {
        val dao = CoroutineUtils.ins.clockDao()
        // The entity is passed as a one-element array.
        d_2.c(dao.primary, ClockInsertCallable(dao, arrayOf(entity), 1))
        // The refetch starts only after d_2.c returns.
        listener.fetchPrimary()
    }
}
