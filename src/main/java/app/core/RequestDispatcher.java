package app.core;

import app.event.EventChannel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public abstract class RequestDispatcher {

    /**
     * Shared by every caller; each subscriber buffers up to 100 * 1024 = 102400 values.
     */
    public static final EventChannel channel = new EventChannel(100 * 1024);

    /**
     * Each call wraps the value in a new ValueTag and sends it on a new coroutine under a fresh job,
     * on the default dispatcher.
     */
    public static void dispatch(Object value) {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(JobKt.Job(null)), Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                (scope, completion) -> channel.send(new ValueTag(value, null), completion));
    }
}
