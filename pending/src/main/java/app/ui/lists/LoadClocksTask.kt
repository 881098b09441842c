package app.ui.lists

import android.os.CancellationSignal
import app.config.db.ClockQueryCallable
import app.widget.Clock
import s0.d_2
import s0.r_2
import core.CoroutineUtils

internal class LoadClocksTask(
    private val listener: ClockViewModel
) {

    suspend fun invokeSuspend() {
        val dao = CoroutineUtils.ins.clockDao()
        // The highest id comes first in the result.
        val statement = r_2.a(0, "SELECT * FROM clocks ORDER BY id DESC")
        // The List<Clock> cast is unchecked, so a wrong element type fails only when an element is
        // read.
        val result = d_2.b(dao.primary, CancellationSignal(), ClockQueryCallable(dao, statement, 0)) as List<Clock>
        listener.loadingMutable.f(result)
    }
}
