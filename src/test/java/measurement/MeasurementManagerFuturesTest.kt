/*
 * Checks that MeasurementManagerFutures turns MeasurementClient's calls into futures on a host
 * whose measurement service answers enabled and accepts registrations. Each get waits at most 5
 * seconds, so a future that never completes fails with TimeoutException instead of hanging.
 */
package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.net.Uri
import app.adservices.MeasurementClient
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MeasurementManagerFuturesTest {
    private val client = MeasurementClient(RuntimeEnvironment.getApplication())
    private val manager = MeasurementManagerFutures(client)
    private val uri = Uri.parse("https://example.test/r")

    @Test
    fun statusAndRegistrationsComeBackAsFutures() {
        assertEquals(MeasurementManager.MEASUREMENT_API_STATE_ENABLED, manager.getMeasurementApiStatus().get(5, SECONDS))
        assertEquals(Unit, manager.registerSource(uri, null).get(5, SECONDS))
        assertEquals(Unit, manager.registerTrigger(uri).get(5, SECONDS))
    }

    /**
     * Both calls are expected to throw NullPointerException at once; the futures call throws
     * before any future is returned.
     */
    @Test
    fun deletionThrowsAsWritten() {
        val deletion = DeletionRequest.Builder().build()
        assertThrows(NullPointerException::class.java) { manager.deleteRegistrations(deletion) }
        assertThrows(NullPointerException::class.java) { runBlocking { client.deleteRegistrations(deletion) } }
    }
}
