package app.ui.listeners

import app.coroutine.CoroutineUtils
import app.widget.Stopwatch
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadStopwatch(owner: StopwatchViewModel, stopwatchId: Long) {
    // postValue lets this run off the main thread. An unknown id yields a new default Stopwatch.
    owner.m_stopwatch.postValue(CoroutineUtils.ins.stopwatchDao().getById(stopwatchId) ?: Stopwatch())
}
