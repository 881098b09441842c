/*
 * Holds the stopwatch being edited as LiveData. It exposes a read-only view, while edits and loads
 * write the mutable holder from inside the module.
 */
package app.ui.listeners

import androidx.lifecycle.viewModelScope
import com.velreza.floatingclock.pages.edit.StopwatchEditActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.widget.Stopwatch

class StopwatchViewModel : ViewModel() {

    internal val mutableStopwatch = MutableLiveData<Stopwatch>()
    val stopwatch: LiveData<Stopwatch> = mutableStopwatch

    fun updateStopwatch(block: (Stopwatch) -> Unit) {
        // Edits go to a copy, or to a new default Stopwatch before any load, so observers always
        // receive a new object.
        val edited = mutableStopwatch.value?.copy() ?: Stopwatch()
        block(edited)
        // This uses setValue, so updateStopwatch must run on the main thread, whereas
        // loadStopwatch posts its value.
        mutableStopwatch.value = edited
    }

    suspend fun loadStopwatch(id: Long) = viewModelScope.loadStopwatch(this, id)
}

/** The screen's view model, read as ClockEditActivity.getViewModel reads the clock's. */
fun StopwatchEditActivity.getViewModel(): StopwatchViewModel = viewModel
