/*
 * Robolectric tests of the floating clock, stopwatch and timer views. Each test opens one view
 * through FloatingWindows under its own id, reads it back from that id's showing map and dismisses
 * it by id at the end. Time moves only through idle(ms), which steps the paused main looper.
 * Per-second refreshes, countdowns and the single-tap delay therefore happen only as the test
 * advances the clock.
 */
package com.velreza.floatingclock.view

import android.graphics.Color
import android.graphics.drawable.PaintDrawable
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.text.format.DateFormat
import android.view.MotionEvent
import android.view.View
import app.binding.ItemBinding
import app.binding.TabsBinding
import app.floating.FloatingWindows
import app.widget.Clock
import app.widget.Stopwatch
import app.widget.Timer
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class FloatingViewsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The clock's battery text follows the capacity property set on this shadow.
     */
    private val battery = shadowOf(app.getSystemService(BatteryManager::class.java))

    init {
        // Frames come as the looper's clock moves, which idle() does in 10 ms steps.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * Moves the clock in whole 10 ms steps and drops any remainder: idle(25) advances 20 ms, and
     * anything under 10 ms runs nothing.
     */
    private fun idle(ms: Long) = repeat((ms / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    // A tap through the view's gesture detector; its single-tap action runs once the double-tap time has passed.
    private fun tap(v: View, at: Long = SystemClock.uptimeMillis()) {
        // A down and an up at the same time and point form a tap, not a drag.
        v.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    /**
     * The second tap comes 100 ms after the first, inside the double-tap timeout, so the pair
     * counts as one double tap.
     */
    private fun doubleTap(v: View) = SystemClock.uptimeMillis().let { tap(v, it); tap(v, it + 100) }

    // The view read the clock before this does, so the second may have turned in between.
    private fun assertShowsNow(pattern: String, zone: TimeZone, shown: CharSequence) {
        val format = SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = zone }
        val now = System.currentTimeMillis()
        // For example, a view drawn at 12:00:59.9 and checked at 12:01:00.1 shows 12:00:59, which
        // the now-1000 format matches.
        assertTrue("$shown", shown.toString() in setOf(format.format(Date(now - 1000)), format.format(Date(now))))
    }

    /**
     * A timer named "Tea" whose length is ms; every other field is fixed.
     */
    private fun timer(id: Long, ms: Long) = Timer(id, "Tea", "", true, 12, 8, 4, ms, false, true, "#FFFFFF", 255, "#808080", 255, "", 255, "", 255, "")

    @Test
    fun clockShowsItsDataInItsColoursAndRefreshesEachSecondWhileAttached() {
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42)
        FloatingWindows.showClock(app, Clock(1L, "Home", "", true, 12, 8, 4, "", false, true, true, true, "#FF0000", 255, "#00FF00", 128, "serif"))
        idle(20)
        val view = FloatingWindows.showingClocks[1L]!!
        val b = ItemBinding.bind((view as ClockView).getChildAt(0))
        assertEquals("Home", b.city.text)
        assertShowsNow("HH:mm:ss", TimeZone.getDefault(), b.time.text)
        assertEquals(DateFormat.getMediumDateFormat(app).format(Date()), b.tvDate.text)
        assertEquals("42%", b.tvBattery.text)
        assertEquals(Color.RED, b.time.currentTextColor)
        assertEquals(Color.argb(128, 0, 255, 0), (b.llTop.background as PaintDrawable).paint.color)
        assertEquals(32f, b.time.textSize)

        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 41)
        idle(1000)
        assertEquals("41%", b.tvBattery.text)
        FloatingWindows.dismiss(1L)
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 40)
        // After dismiss, two more seconds still show 41%, so refreshes stop once the view is gone.
        idle(2000)
        assertEquals("41%", b.tvBattery.text)
    }

    @Test
    fun clockShowsItsZonesTimeInTheFormItsSwitchesAsk() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val tokyo = TimeZone.getTimeZone("Asia/Tokyo")
        val clock = Clock(6L, "Tokyo", "", true, 12, 8, 4, "Asia/Tokyo", false, true, true, false, "#FFFFFF", 255, "#000000", 255, "")
        FloatingWindows.showClock(app, clock)
        idle(20)
        val view = FloatingWindows.showingClocks[6L] as ClockView
        val b = ItemBinding.bind(view.getChildAt(0))
        assertShowsNow("HH:mm:ss", tokyo, b.time.text)
        assertEquals(DateFormat.getMediumDateFormat(app).apply { timeZone = tokyo }.format(Date()), b.tvDate.text)
        // A copy with the 12-hour form and no seconds shows as "h:mm a" after the next refresh.
        view.setData(clock.copy(hourClock12 = true, showSeconds = false))
        idle(1000)
        assertShowsNow("h:mm a", tokyo, b.time.text)
        FloatingWindows.dismiss(6L)
    }

    @Test
    fun stopwatchTapStartsAndPausesDoubleTapResets() {
        FloatingWindows.showStopwatch(app, Stopwatch(2L, "Run", "", true, 12, 8, 4, false, false, true, "#FFFFFF", 255, "#888888", 255, "", 255, "", 255, ""))
        idle(20)
        val v = FloatingWindows.showingStopwatches[2L]!!
        val time = TabsBinding.bind((v as StopwatchView).getChildAt(0)).time
        assertEquals("00:00", time.text)
        tap(v)
        // The start waits out the double-tap timeout (300 ms by default), so about 2.3 s is
        // counted and shown as 00:02. Running text is white and paused text is gray.
        idle(2600)
        assertEquals("00:02", time.text)
        assertEquals(Color.WHITE, time.currentTextColor)
        tap(v)
        idle(3000)
        assertEquals("00:02", time.text)
        assertEquals(Color.GRAY, time.currentTextColor)
        doubleTap(v)
        assertEquals("00:00", time.text)
        FloatingWindows.dismissStopwatch(2L)
    }

    @Test
    fun timerCountsDownTapPausesAndResumesKeepingTheRestDoubleTapResets() {
        FloatingWindows.showTimer(app, timer(3L, 5000L))
        idle(20)
        val v = FloatingWindows.showingTimers[3L] as TimerView
        assertEquals("00:00:05", v.binding.time.text)
        tap(v)
        // The start lands at about 300 ms and the pause is confirmed about 300 ms into the 400 ms
        // wait. About 2.3 s of 5 s is counted, so 2000 to 3000 ms remain and stay frozen while
        // paused.
        idle(2300)
        tap(v)
        idle(400)
        val left = v.remainingMillis
        assertTrue(left in 2000L..3000L)
        idle(3000)
        assertEquals(left, v.remainingMillis)
        tap(v)
        idle(1300)
        // The timer resumes for 1300 ms minus the single-tap delay, so at least 800 ms more are
        // gone while some time still remains.
        assertTrue(v.remainingMillis in 1L..left - 800)
        doubleTap(v)
        assertEquals(5000L, v.remainingMillis)
        assertEquals("00:00:05", v.binding.time.text)
        FloatingWindows.dismissTimer(3L)
    }

    @Test
    fun timerAtZeroPlaysTheSoundAndVibratesEightTimes() {
        // Any media source gets an empty MediaInfo, so the shadow player can prepare and play the
        // alarm.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        FloatingWindows.showTimer(app, timer(4L, 1000L))
        idle(20)
        val v = FloatingWindows.showingTimers[4L] as TimerView
        tap(v)
        // The 1 s timer has reached zero: the player loops, the vibrator got 500 ms, the text is
        // back at the full length and pausedTime starts at 1.
        idle(1500)
        val player = v.mediaPlayer!!
        assertTrue(player.isPlaying && player.isLooping)
        assertEquals(500L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
        assertEquals("00:00:01", v.binding.time.text)
        assertEquals(1, v.pausedTime)
        // 7100 ms later pausedTime has reached 8, about one step a second, and the player has been
        // released.
        idle(7100)
        assertEquals(8, v.pausedTime)
        assertNull(v.mediaPlayer)
        FloatingWindows.dismissTimer(4L)
    }

    @Test
    fun manuallyStartedTimerRestartsAtZero() {
        FloatingWindows.showTimer(app, timer(5L, 1000L))
        idle(20)
        val v = FloatingWindows.showingTimers[5L] as TimerView
        // After a manual start the timer passes zero without sound and begins a new 1000 ms run,
        // so 1 to 999 ms remain.
        v.startManually(true)
        idle(1300)
        idle(200)
        assertNull(v.mediaPlayer)
        assertTrue(v.remainingMillis in 1L..999L)
        FloatingWindows.dismissTimer(5L)
    }
}
