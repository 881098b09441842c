/*
 * Runnable that drives a TimerView, with its job picked by the public constructor used: (context,
 * timer) gives kind 0, the alarm buzz, and (timer, context) gives kind 1, the countdown. On each
 * animation frame the countdown takes the real time elapsed since timer.startTime off
 * remainingMillis and redraws the time and battery labels. At zero, a timer that was not manually
 * started starts looping alarm music and runs timer.tickRunnable at once. A manually started timer
 * is started again instead.
 */
package app.gesture

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import format.TimeFormatter
import com.velreza.floatingclock.R
import com.velreza.floatingclock.view.TimerView

class TimerTickTask private constructor(private val kind: Int, private val context: Context, private val timer: TimerView) : Runnable {
    constructor(context: Context, timer: TimerView) : this(0, context, timer)
    constructor(timer: TimerView, context: Context) : this(1, context, timer)

    override fun run() {
        when (kind) {
            0 -> {
                // Vibrates and repeats every second until the count passes seven
                try {
                    with(context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator) vibrator@{
                        if (this@vibrator.hasVibrator()) {
                            // VibrationEffect needs API 26 (O), so older devices fall back to the
                            // plain 500 ms vibrate call.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                this@vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                            } else {
                                this@vibrator.vibrate(500)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Vibration failures are ignored
                }
                // pausedTime counts the buzzes. Starting from 0, runs one to seven leave it at 1
                // to 7 and repost, and the eighth run leaves 8 and releases the player, so the
                // alarm gives eight buzzes a second apart.
                timer.pausedTime++
                if (timer.pausedTime <= 7) {
                    timer.postDelayed(this, 1000)
                } else {
                    timer.releaseMediaPlayer()
                }
            }
            else -> {
                // Counts the remaining time down once per animation frame
                val now = SystemClock.elapsedRealtime()
                // Only the time since the last tick is subtracted, and the result is clamped at
                // zero. For example, 1500 ms left and 40 ms elapsed gives 1460, while 20 ms left
                // and 40 ms elapsed gives 0 rather than -20.
                timer.remainingMillis = maxOf(0L, timer.remainingMillis - (now - timer.startTime))
                // Moving startTime to now means the next tick subtracts only its own interval and
                // never counts the same time twice.
                timer.startTime = now

                val timerData = timer.timer
                // Milliseconds are shown only when the timer data exists and its flag is true;
                // null timer data counts as false.
                timer.binding.time.text = TimeFormatter.formatElapsed(timer.remainingMillis, true, timerData?.showMilliseconds == true)
                timer.binding.tvBattery.text = "${TimeFormatter.batteryLevel(context)}%"
                if (timer.remainingMillis == 0L) {
                    if (!timer.manuallyStarted) {
                        // Removing the queued posts of tickRunnable keeps the direct run() below
                        // from doubling the alarm loop. Setting pausedTime to 0 gives that loop
                        // its full count.
                        with(timer.tickRunnable) {
                            timer.removeCallbacks(this)
                            timer.releaseMediaPlayer()
                            timer.pausedTime = 0
                            timer.mediaPlayer = MediaPlayer.create(timer.context, R.raw.timer_bg_music).apply {
                                isLooping = true
                                start()
                            }
                            run()
                        }
                    }
                    // Neither path posts another frame from this task, so the countdown stops here
                    // unless startTimer begins a new one.
                    TimerView.reset(timer)
                    if (timer.manuallyStarted) {
                        timer.startTimer()
                    }
                } else {
                    timer.postOnAnimation(this)
                }
            }
        }
    }
}
