package app.ui.listeners

import androidx.lifecycle.viewModelScope
import com.velreza.floatingclock.pages.edit.StopwatchEditActivity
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

    // The listeners' and the screen's names for updateStopwatch, m_stopwatch and the load.
    fun update(block: (Stopwatch) -> Unit) = updateStopwatch(block)
    val mutableStopwatch: MutableLiveData<Stopwatch> get() = m_stopwatch
    suspend fun loadStopwatch(id: Long) = viewModelScope.loadStopwatch(this, id)
}

/** The stopwatch listeners' name for the screen's view model. */
fun StopwatchEditActivity.getViewModel(): StopwatchViewModel = viewModel
