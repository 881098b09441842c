package app.compat

import java.util.concurrent.Executor

/**
 * The activity's executor that DeferredCallbacks is built with.
 */
fun interface ActivityExecutor : Executor
