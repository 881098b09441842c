/*
 * Turns taps on a floating stopwatch or timer layout into play and reset actions. Kind 0 treats
 * the layout as a StopwatchView and any other kind as a TimerView. A double tap resets the view
 * and a confirmed single tap flips its play state, but both are skipped while playRequested or
 * manuallyStarted is set. Each handler then returns the base listener's result, which is false.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import com.velreza.floatingclock.view.StopwatchView
import com.velreza.floatingclock.view.TimerView

/**
 * The kind must match the layout's real class, or the cast in either handler throws
 * ClassCastException.
 */
internal class TapToggleListener(private val layout: FrameLayout, private val kind: Int) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean = when (kind) {
        0 -> {
            // Stopwatch
            val b = layout as StopwatchView
            with(b) {
                if (!playRequested) {
                    reset()
                }
            }
            super.onDoubleTap(e)
        }
        else -> {
            // Timer
            val b = layout as TimerView
            with(b) {
                if (!manuallyStarted) {
                    TimerView.reset(b)
                }
            }
            super.onDoubleTap(e)
        }
    }

    /**
     * GestureDetector confirms a single tap only after the double-tap window has passed, so a
     * double tap never also toggles play.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean = when (kind) {
        0 -> {
            // Stopwatch
            val b = layout as StopwatchView
            with(b) {
                if (!playRequested) {
                    setPlay(!isPlaying)
                }
            }
            super.onSingleTapConfirmed(e)
        }
        else -> {
            // Timer
            val b = layout as TimerView
            with(b) {
                if (!manuallyStarted) {
                    TimerView.updatePlay(b, !playing)
                }
            }
            super.onSingleTapConfirmed(e)
        }
    }
}
