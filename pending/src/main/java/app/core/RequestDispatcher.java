package app.core;

import app.cache.BoundedCache;
import app.coroutines.ContextTransform;
import app.coroutines.ContextTransformImpl;
import app.coroutines.CoroutineBase;
import app.coroutines.CoroutineImpl;
import app.coroutines.CoroutineLauncher;
import app.coroutines.DispatcherProvider;
import app.scheduling.SharedScheduler;
import app.scope.ScopeHolder;
import app.util.ContextOperations;
import app.util.EmptyContext;
import app.util.ExecutionContext;
import app.util.InterceptorKey;

public abstract class RequestDispatcher {

    /**
     * Shared by every caller; the capacity is 100 * 1024 = 102400, in whatever unit BoundedCache
     * counts.
     */
    public static final BoundedCache cache = new BoundedCache(100 * 1024);

    /**
     * Each call wraps the value in a new DispatchRequest and runs it on a new coroutine under a
     * fresh job.
     */
    public static void dispatch(Object value) {
        final ExecutionContext rootContext = ScopeHolder.root.context;
        final ContextTransform job = new ContextTransformImpl(null);
        final EmptyContext empty = EmptyContext.INSTANCE;
        // Adds a fresh job to the root context
        final ExecutionContext ctx = job != empty ? (ExecutionContext) job.fold(rootContext, ContextOperations.combine) : rootContext;
        final DispatchRequest request = new DispatchRequest(value, null, null);
        final ExecutionContext merged = CoroutineLauncher.newContext(ctx, empty, true);
        final SharedScheduler fallback = DispatcherProvider.defaultDispatcher;
        // Uses the default dispatcher when the context has no interceptor
        final ExecutionContext context = merged != fallback && merged.get(InterceptorKey.KEY) == null ? merged.plus(fallback) : merged;
        final CoroutineBase coroutine = new CoroutineImpl(context, true);
        // Start only after the interceptor check, so the coroutine has a dispatcher from its first
        // step.
        coroutine.start(1, coroutine, request);
    }
}
