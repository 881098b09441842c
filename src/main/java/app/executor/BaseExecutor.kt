package app.executor

import java.util.concurrent.Executor

/**
 * An executor that SerialExecutor can wrap, as its second constructor takes it.
 */
interface BaseExecutor : Executor
