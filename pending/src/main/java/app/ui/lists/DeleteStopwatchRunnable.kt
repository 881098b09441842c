package app.ui.lists

import app.widget.Stopwatch
import s0.d_2
import core.CoroutineUtils
import app.config.db.BatchInsertCallable

internal class DeleteStopwatchRunnable(
    private val entity: Stopwatch,
    private val listener: ClockViewModel
) {

    suspend fun invokeSuspend() {
        val dao = CoroutineUtils.ins.stopwatchDao()
        // The entity is passed as a one-element array.
        d_2.c(dao.db, BatchInsertCallable(dao, arrayOf(entity), 1))
        // The refetch starts only after d_2.c returns.
        listener.fetchSecondary()
    }
}
