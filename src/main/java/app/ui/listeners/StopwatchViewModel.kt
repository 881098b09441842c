package app.ui.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.widget.Stopwatch

class StopwatchViewModel : ViewModel() {

    internal val m_stopwatch = MutableLiveData<Stopwatch>()
    val stopwatch: LiveData<Stopwatch> = m_stopwatch

    fun updateStopwatch(block: (Stopwatch) -> Unit) {
        // The block edits a copy, so observers receive a new object and never see a half-made
        // change.
        val savage = m_stopwatch.value?.copy() ?: Stopwatch()
        block(savage)
        // The value setter must be called on the main thread.
        m_stopwatch.value = savage
    }
}
