package app.ui.lists

import android.os.CancellationSignal
import app.config.db.ConfigQueryCallable
import app.widget.Stopwatch
import s0.d_2
import s0.r_2
import core.CoroutineUtils

internal class LoadStopwatchesTask(
    private val listener: ClockViewModel
) {

    suspend fun invokeSuspend() {
        val dao = CoroutineUtils.ins.stopwatchDao()
        // The highest id comes first in the result.
        val statement = r_2.a(0, "SELECT * FROM stopwatchs ORDER BY id DESC")
        // The List<Stopwatch> cast is unchecked, so a wrong element type fails only when an
        // element is read.
        val result = d_2.b(dao.db, CancellationSignal(), ConfigQueryCallable(dao, statement, 0)) as List<Stopwatch>
        listener.dataMutable.f(result)
    }
}
