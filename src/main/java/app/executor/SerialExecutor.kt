/*
 * Runs submitted tasks one at a time, in submission order, on another executor. execute queues a
 * wrapper for each task, and the wrapper calls scheduleNext when its task ends, even by throwing.
 * scheduleNext then passes the next queued wrapper to the underlying executor. One lock guards
 * both the queue and the active slot.
 */
package app.executor

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor : Executor {
    private val executor: Executor
    private val tasks: ArrayDeque<Runnable>
    private var active: Runnable? = null
    private val lock = Any()

    constructor(executor: Executor) {
        this.executor = executor
        tasks = ArrayDeque()
    }

    constructor(executor: BaseExecutor) {
        this.executor = executor
        tasks = ArrayDeque()
    }

    override fun execute(runnable: Runnable) {
        synchronized(lock) {
            // Each queued task hands over to the next one when it finishes
            tasks.add(Runnable {
                try {
                    runnable.run()
                } finally {
                    scheduleNext()
                }
            })
            // Starts the chain only when idle. For tasks A then B, A starts and B waits until A's
            // finally polls it.
            if (active == null) {
                scheduleNext()
            }
        }
    }

    fun scheduleNext() {
        synchronized(lock) {
            val next = tasks.poll()
            // Becomes null once the queue drains, so the next execute call restarts the chain.
            active = next
            if (next != null) {
                executor.execute(next)
            }
        }
    }
}
