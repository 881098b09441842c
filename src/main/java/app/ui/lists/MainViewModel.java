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
    public final MutableLiveData<List<Clock>> loadingMutable;
    public final MutableLiveData<List<Clock>> loading;
    public final MutableLiveData<List<Timer>> errorMutable;
    public final MutableLiveData<List<Timer>> error;
    public final MutableLiveData<List<Stopwatch>> dataMutable;
    public final MutableLiveData<List<Stopwatch>> data;

    public MainViewModel() {
        // Each mutable field and its public counterpart reference the same object, so values
        // posted through one are visible through the other.
        MutableLiveData<List<Clock>> loadingState = new MutableLiveData<>();
        this.loadingMutable = loadingState;
        this.loading = loadingState;
        MutableLiveData<List<Timer>> errorState = new MutableLiveData<>();
        this.errorMutable = errorState;
        this.error = errorState;
        MutableLiveData<List<Stopwatch>> dataState = new MutableLiveData<>();
        this.dataMutable = dataState;
        this.data = dataState;
    }

    /**
     * Loads clocks on the background dispatcher within this view model's scope. Secondary loads
     * stopwatches and tertiary loads timers.
     */
    public final void fetchPrimary() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadClocksTask(this));
    }

    public final void fetchSecondary() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadStopwatchesTask(this));
    }

    public final void fetchTertiary() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadTimersTask(this));
    }
}
