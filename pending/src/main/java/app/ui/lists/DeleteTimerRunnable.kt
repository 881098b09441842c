package app.ui.lists

import app.config.db.BatchWriteCallable
import app.widget.Timer
import s0.d_2
import core.CoroutineUtils

internal class DeleteTimerRunnable(
    private val entity: Timer,
    private val listener: ClockViewModel
) {

    suspend fun invokeSuspend() {
        val dao = CoroutineUtils.ins.timerDao()
        // The entity is passed as a one-element array.
        d_2.c(dao.db, BatchWriteCallable(dao, arrayOf(entity), 1))
        // The refetch starts only after d_2.c returns.
        listener.fetchTertiary()
    }
}
