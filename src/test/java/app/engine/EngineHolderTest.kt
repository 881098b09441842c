/*
 * Checks that getEngine binds its engine to the application context even when given a wrapper.
 * Later calls with another context return the same engine.
 */
package app.engine

import android.content.ContextWrapper
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EngineHolderTest {
    @Test
    fun oneEnginePerProcessOnTheApplicationContext() {
        val app = RuntimeEnvironment.getApplication()
        val engine = EngineHolder.getEngine(ContextWrapper(app))
        assertSame(app, engine.context)
        assertSame(engine, EngineHolder.getEngine(app))
    }
}
