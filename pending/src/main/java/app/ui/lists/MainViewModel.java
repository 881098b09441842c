package app.ui.lists;

import androidx.lifecycle.W_2;
import async.CoroutineLauncher;
import async.Dispatchers;

public final class MainViewModel extends W_2 {
    public final androidx.lifecycle.A_2 loadingMutable;
    public final androidx.lifecycle.A_2 loading;
    public final androidx.lifecycle.A_2 errorMutable;
    public final androidx.lifecycle.A_2 error;
    public final androidx.lifecycle.A_2 dataMutable;
    public final androidx.lifecycle.A_2 data;

    public MainViewModel() {
        // Each mutable field and its public counterpart reference the same object, so values
        // posted through one are visible through the other.
        androidx.lifecycle.A_2 loadingState = new androidx.lifecycle.A_2();
        this.loadingMutable = loadingState;
        this.loading = loadingState;
        androidx.lifecycle.A_2 errorState = new androidx.lifecycle.A_2();
        this.errorMutable = errorState;
        this.error = errorState;
        androidx.lifecycle.A_2 dataState = new androidx.lifecycle.A_2();
        this.dataMutable = dataState;
        this.data = dataState;
    }

    /**
     * Loads clocks on the background dispatcher within this view model's scope. Secondary loads
     * stopwatches and tertiary loads timers.
     */
    public final void fetchPrimary() {
        CoroutineLauncher.launch(androidx.lifecycle.O_2.g(this), Dispatchers.background, new LoadClocksTask(this, null), 2);
    }

    public final void fetchSecondary() {
        CoroutineLauncher.launch(androidx.lifecycle.O_2.g(this), Dispatchers.background, new LoadStopwatchesTask(this, null), 2);
    }

    public final void fetchTertiary() {
        CoroutineLauncher.launch(androidx.lifecycle.O_2.g(this), Dispatchers.background, new LoadTimersTask(this, null), 2);
    }
}
