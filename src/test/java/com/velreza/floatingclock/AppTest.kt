/*
 * Robolectric tests of App. The running application is the App singleton and reports a first
 * install. Calling onCreate again keeps the existing database object but registers one more
 * process lifecycle observer. An app-open ad loaded at start is shown when the process comes back
 * to the foreground. After the ad has shown for SHOW_MILLIS it closes and a different ad is loaded
 * in its place.
 */
package com.velreza.floatingclock

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import app.support.DatabaseHolder
import com.google.android.gms.internal.ads.SHOW_MILLIS
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun startBuildsDatabaseOnceAndAddsObserver() {
        assertSame(app, App.instance)
        assertTrue(app.isFirstInstall)
        val db = DatabaseHolder.database
        val observers = (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).observerCount
        // The same database must survive a second onCreate, while the observer count grows by one,
        // so each call registers again.
        app.onCreate()
        assertSame(db, DatabaseHolder.database)
        assertEquals(observers + 1, (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).observerCount)
    }

    @Test
    fun appOpenAdShownWhenAppComesToForeground() {
        // Starting InitializationProvider runs the androidx.startup initializers, which is how
        // ProcessLifecycleOwner begins tracking activities.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        looper.idle()
        val loader = app.appOpenAdLoader.value
        val ad = loader.appOpenAd!!
        // ProcessLifecycleOwner delays its stop, so the looper is advanced a second for the
        // process to reach the background. Starting the activity again then counts as coming to
        // the foreground.
        screen.pause().stop()
        looper.idleFor(Duration.ofSeconds(1))
        screen.start()
        looper.idle()
        assertSame(screen.get(), ad.shownOn)
        assertTrue(loader.isShowing)
        // Once SHOW_MILLIS has passed, the shown ad is finished. isShowing clears and the loader
        // already holds a new ad.
        looper.idleFor(Duration.ofMillis(SHOW_MILLIS))
        assertFalse(loader.isShowing)
        assertNotNull(loader.appOpenAd)
        assertNotSame(ad, loader.appOpenAd)
        // Leaves the process in the background for the next test.
        screen.pause().stop()
        looper.idleFor(Duration.ofSeconds(1))
    }
}
