/*
 * Checks that close cancels coroutines launched in a ScopeCloser. Unconfined starts the coroutine
 * at once, so it is already suspended before close.
 */
package app.coroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test

class ScopeCloserTest {
    @Test
    fun closeCancelsItsCoroutines() {
        val scope = ScopeCloser(Job() + Dispatchers.Unconfined)
        val job = scope.launch { awaitCancellation() }
        scope.close()
        assertTrue(job.isCancelled)
    }
}
