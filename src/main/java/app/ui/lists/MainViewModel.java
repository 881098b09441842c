/*
 * Holds the clock, timer and stopwatch lists as LiveData for the list screens. Each field pair
 * refers to one MutableLiveData object, so values written through the mutable field are what
 * observers of the plain field receive. Each load method starts a separate task on the IO
 * dispatcher inside viewModelScope, so the work is cancelled when the view model is cleared.
 */
package app.ui.lists;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.widget.Clock;
import app.widget.Stopwatch;
import app.widget.Timer;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MainViewModel extends ViewModel {
    public final MutableLiveData<List<Clock>> clocksMutable;
    public final MutableLiveData<List<Clock>> clocks;
    public final MutableLiveData<List<Timer>> timersMutable;
    public final MutableLiveData<List<Timer>> timers;
    public final MutableLiveData<List<Stopwatch>> stopwatchesMutable;
    public final MutableLiveData<List<Stopwatch>> stopwatches;

    public MainViewModel() {
        // Both clocks fields share this one object; neither is a copy of the other, and the same
        // holds for the timer and stopwatch pairs.
        MutableLiveData<List<Clock>> clocksState = new MutableLiveData<>();
        this.clocksMutable = clocksState;
        this.clocks = clocksState;
        MutableLiveData<List<Timer>> timersState = new MutableLiveData<>();
        this.timersMutable = timersState;
        this.timers = timersState;
        MutableLiveData<List<Stopwatch>> stopwatchesState = new MutableLiveData<>();
        this.stopwatchesMutable = stopwatchesState;
        this.stopwatches = stopwatchesState;
    }

    /**
     * Loads clocks on the background dispatcher within this view model's scope. loadStopwatches loads
     * stopwatches and loadTimers loads timers.
     */
    public final void loadClocks() {
        // Each call launches an independent coroutine that starts right away; calling it again
        // while a load is running starts a second one, and nothing here cancels the first.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadClocksTask(this));
    }

    public final void loadStopwatches() {
        // Like loadClocks, but for the stopwatch task; repeat calls run concurrently.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadStopwatchesTask(this));
    }

    public final void loadTimers() {
        // Like loadClocks, but for the timer task; repeat calls run concurrently.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadTimersTask(this));
    }
}
