package app.adservices

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test

class SwitchableExecutorTest {
    @Test
    fun modeZeroRunsOnTheCallerOthersOnTheSharedExecutor() {
        var inline: Thread? = null
        SwitchableExecutor(0).execute { inline = Thread.currentThread() }
        assertSame(Thread.currentThread(), inline)

        val other = ArrayBlockingQueue<Thread>(1)
        SwitchableExecutor(1).execute { other.add(Thread.currentThread()) }
        val thread = other.poll(5, TimeUnit.SECONDS)
        assertNotNull(thread)
        assertNotSame(Thread.currentThread(), thread)
    }
}
