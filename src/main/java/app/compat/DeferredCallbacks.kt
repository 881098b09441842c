/*
 * runPending sets the flag, invokes the queued callbacks in insertion order while holding the
 * lock, then empties the list.
 */
package app.compat

import java.util.ArrayList

class DeferredCallbacks(executor: ActivityExecutor, factoryProvider: (() -> Unit)?) {
	val callbacks : ArrayList<() -> Unit> = ArrayList()
	val lock : Any = Any()
	var isRunPending : Boolean = false

	fun runPending() {
		synchronized(lock) {
			isRunPending = true
			callbacks.forEach {
				it.invoke()
			}
			callbacks.clear()
		}
	}
}
