package com.velreza.floatingclock

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {
    @Test
    fun appName() {
        val ctx = RuntimeEnvironment.getApplication()
        assertEquals("Floating Clock", ctx.getString(R.string.app_name))
    }
}
