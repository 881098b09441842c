/*
 * Exposes a given coroutine context as a scope that is closed like any AutoCloseable resource.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class ScopeCloser(private val context: CoroutineContext) : AutoCloseable, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = context

    override fun close() {
        // Cancels the context's Job and its children with no cause; without a Job this does
        // nothing.
        context.cancel(null)
    }
}
