package app.ui.lists

import android.os.CancellationSignal
import app.config.db.TimedConfigQueryCallable
import app.widget.Timer
import s0.d_2
import s0.r_2
import core.CoroutineUtils

internal class LoadTimersTask(
    private val listener: ClockViewModel
) {

    suspend fun invokeSuspend() {
        val dao = CoroutineUtils.ins.timerDao()
        // The highest id comes first in the result.
        val statement = r_2.a(0, "SELECT * FROM timers ORDER BY id DESC")
        // The List<Timer> cast is unchecked, so a wrong element type fails only when an element is
        // read.
        val result = d_2.b(dao.db, CancellationSignal(), TimedConfigQueryCallable(dao, statement, 0)) as List<Timer>
        listener.errorMutable.f(result)
    }
}
