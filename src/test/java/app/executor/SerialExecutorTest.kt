/*
 * Checks that SerialExecutor keeps tasks in order, one at a time, and still runs later tasks after
 * one throws.
 */
package app.executor

import java.util.ArrayDeque
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Test

class SerialExecutorTest {
    @Test
    fun runsOneAtATimeInOrderAlsoAfterATaskThrows() {
        val handed = ArrayDeque<Runnable>()
        val serial = SerialExecutor(Executor { handed.add(it) })
        val ran = mutableListOf<Int>()
        serial.execute { ran += 1 }
        serial.execute { ran += 2; throw IllegalStateException() }
        serial.execute { ran += 3 }
        // Only the first task is handed over. The loop runs each handed task, which hands over the
        // next.
        assertEquals(1, handed.size)
        while (handed.isNotEmpty()) runCatching { handed.poll().run() }
        assertEquals(listOf(1, 2, 3), ran)
    }
}
