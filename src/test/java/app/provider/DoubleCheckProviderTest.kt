/*
 * Tests DoubleCheckProvider. Wrapping an already wrapped provider gives back the same object. The
 * first value is cached, so the inner provider runs only once. A provider that re-enters itself
 * and then returns a different value fails with an IllegalStateException.
 */
package app.provider

import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class DoubleCheckProviderTest {
    @Test
    fun wrapsOnceAndKeepsTheFirstValue() {
        var calls = 0
        val provider = DoubleCheckProvider.of(Provider { ++calls })
        assertSame(provider, DoubleCheckProvider.of(provider))
        assertEquals(1, provider.get())
        assertEquals(1, provider.get())
        assertEquals(1, calls)
    }

    @Test
    fun recursiveCallReturningAnotherValueFails() {
        lateinit var provider: Provider<*>
        var calls = 0
        // On the first call, the lambda calls provider.get() again. That inner call returns one
        // new Any, and the outer call then returns a second, different Any, so the two results
        // conflict.
        provider = DoubleCheckProvider.of(Provider { if (++calls == 1) provider.get(); Any() })
        val e = assertThrows(IllegalStateException::class.java) { provider.get() }
        assertTrue(e.message!!.startsWith("Scoped provider was invoked recursively"))
    }
}
