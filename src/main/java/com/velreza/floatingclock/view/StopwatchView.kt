/*
 * Shows a stopwatch controlled by touch: a single tap toggles between running and paused, and a
 * double tap resets it to zero. Elapsed time comes from SystemClock.elapsedRealtime. tickTask,
 * setPlay and reset share startTime and elapsedTime, so pausing freezes the value and resuming
 * continues from it. setData builds the running and paused text colors and four background
 * drawables from a Stopwatch model, and setPlay swaps between these sets. Until setData runs, the
 * colors are 0 and the drawables are null.
 */
package com.velreza.floatingclock.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.PaintDrawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import app.binding.TabsBinding
import format.TimeFormatter
import screen.ScreenUtils
import app.widget.Stopwatch
import app.engine.ColorUtils

class StopwatchView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var stopwatch: Stopwatch? = null
    private var runningTopDrawable: PaintDrawable? = null
    private var runningBottomDrawable: PaintDrawable? = null
    private var pausedTopDrawable: PaintDrawable? = null
    private var pausedBottomDrawable: PaintDrawable? = null

    private var runningColor = 0
    private var pausedColor = 0

    /**
     * startTime is the realtime at which elapsed would have been zero; elapsedTime is refreshed on
     * each tick and stays frozen while paused.
     */
    private var startTime: Long = 0
    private var elapsedTime: Long = 0 // Tiempo acumulado previo
    /**
     * playRequested is set only by requestPlay; isPlaying mirrors the last setPlay call.
     */
    internal var playRequested = false
    internal var isPlaying = false

    private val binding = TabsBinding.inflate(LayoutInflater.from(context), this, false).apply {
        addView(root)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // onSingleTapConfirmed fires only once a double tap is ruled out, so a double tap resets
        // without toggling play first.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            setPlay(!isPlaying)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            reset()
            return true
        }
    })
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true for every event, including the down event, keeps the rest of the gesture
        // coming so the detector can recognise taps and double taps.
        gestureDetector.onTouchEvent(event)
        return true // Consumir el evento táctil
    }

    // Updates the elapsed time and battery level while the stopwatch runs
    private val tickTask: Runnable = object : Runnable {
        override fun run() {
            elapsedTime = SystemClock.elapsedRealtime() - startTime
            val current = stopwatch
            // A null stopwatch hides both hours and milliseconds; the flags are read again on each
            // tick, so setStopwatch changes the format without restyling.
            binding.time.text = TimeFormatter.formatElapsed(
                elapsedTime,
                current != null && current.showHours,
                current != null && current.showMilliseconds
            )
            binding.tvBattery.text = "${TimeFormatter.batteryLevel(context)}%"
            // A 10 ms repost keeps the millisecond display moving; the loop ends only through
            // removeCallbacks in setPlay.
            postDelayed(this, 10L)
        }
    }

    private val allTV: List<TextView>
        get() {
            val list = ArrayList<TextView>()
            binding.run {
                list.addAll(rootView.children.filterIsInstance<TextView>())
                list.addAll(llTop.children.filterIsInstance<TextView>())
            }
            return list
        }

    internal fun reset() {
        // Pausing first stops the tick so it cannot overwrite the zeroed text; the startTime set
        // here is replaced on the next resume.
        setPlay(false)
        startTime = SystemClock.elapsedRealtime()
        elapsedTime = 0L
        val current = stopwatch
        binding.time.text = TimeFormatter.formatElapsed(
            0L,
            current != null && current.showHours,
            current != null && current.showMilliseconds
        )
    }

    internal fun setPlay(value: Boolean) {
        if (value) {
            isPlaying = true
            // Clearing any pending tick before running one stops repeated play calls from stacking
            // loops.
            removeCallbacks(tickTask)
            allTV.forEach {
                it.setTextColor(runningColor)
            }
            binding.run {
                llTop.background = runningTopDrawable
                tvBattery.background = runningBottomDrawable
                // Moving the start back by the time already counted resumes from the pause: with
                // 5000 ms elapsed and a resume at realtime 100000, startTime becomes 95000 and a
                // tick at 100250 shows 5250 ms. This must come before tickTask.run, which reads
                // startTime at once.
                startTime = SystemClock.elapsedRealtime() - elapsedTime
                tickTask.run()
            }
        } else {
            isPlaying = false
            // elapsedTime keeps its value from the last tick, so the frozen display can trail the
            // real moment of pausing by about one tick interval.
            removeCallbacks(tickTask)
            allTV.forEach {
                it.setTextColor(pausedColor)
            }
            binding.run {
                llTop.background = pausedTopDrawable
                tvBattery.background = pausedBottomDrawable
            }
        }
    }

    fun requestPlay(value: Boolean) {
        playRequested = true
        setPlay(value)
    }

    fun getStopwatch() = stopwatch

    fun setData(stopwatch: Stopwatch) {
        this.stopwatch = stopwatch

        // A new model restarts the count from zero, even if the stopwatch was running.
        startTime = SystemClock.elapsedRealtime()
        elapsedTime = 0

        runningColor = ColorUtils.withAlpha(
            ColorUtils.parseColor(Color.WHITE, stopwatch.fontColorPlay),
            stopwatch.fontColorAlphaPlay
        )

        pausedColor = ColorUtils.withAlpha(
            ColorUtils.parseColor(Color.WHITE, stopwatch.fontColorPause),
            stopwatch.fontColorAlphaPause
        )

        val bgColorRunning = ColorUtils.withAlpha(
            ColorUtils.parseColor(Color.BLUE, stopwatch.bgColorPlay),
            stopwatch.bgColorAlphaPlay
        )

        val bgColorPaused = ColorUtils.withAlpha(
            ColorUtils.parseColor(Color.BLACK, stopwatch.bgColorPause),
            stopwatch.bgColorAlphaPause
        )

        // The same dp-to-px conversion with a rounding offset as the clock view: radius 8 at
        // density 2.75 gives 22.5.
        val bgCornerRadius = stopwatch.radius * Resources.getSystem().displayMetrics.density + 0.5f

        val bgImageFont = stopwatch.fontStyle
        val textSizeBigLocal = stopwatch.size + 20.0f
        val textSizeMediumLocal = stopwatch.size + 5.0f

        runningTopDrawable = PaintDrawable(bgColorRunning).apply {
            setCornerRadius(bgCornerRadius)
        }

        pausedTopDrawable = PaintDrawable(bgColorPaused).apply {
            setCornerRadius(bgCornerRadius)
        }

        // The top-left and top-right radii are zero, so only the battery strip's bottom corners
        // are rounded, in both the running and the paused color.
        val cornerRadiiBgColorRunning = floatArrayOf(0f, 0f, 0f, 0f, bgCornerRadius, bgCornerRadius, bgCornerRadius, bgCornerRadius)
        runningBottomDrawable = PaintDrawable(bgColorRunning).apply {
            setCornerRadii(cornerRadiiBgColorRunning)
        }
        val cornerRadiiBgColorPaused = floatArrayOf(0f, 0f, 0f, 0f, bgCornerRadius, bgCornerRadius, bgCornerRadius, bgCornerRadius)
        pausedBottomDrawable = PaintDrawable(bgColorPaused).apply {
            setCornerRadii(cornerRadiiBgColorPaused)
        }

        val myTypeface = Typeface.create(bgImageFont, Typeface.NORMAL)
        // Text starts in the paused color; setPlay at the end switches it if the view was already
        // running.
        allTV.forEach { textView ->
            textView.run {
                typeface = myTypeface
                setTextColor(pausedColor)
            }
        }

        binding.run {
            time.run {
                this.textSize = textSizeBigLocal
                this.text = TimeFormatter.formatElapsed(0L, stopwatch.showHours, stopwatch.showMilliseconds)
            }

            city.run {
                this.text = stopwatch.name
                this.visibility = if (stopwatch.showName) View.VISIBLE else View.GONE
                this.textSize = textSizeMediumLocal
            }

            llTop.run {
                background = pausedTopDrawable
                val padd = ScreenUtils.dpToPx(stopwatch.padding)
                setPadding(padd, padd, padd, padd)
            }

            tvBattery.run {
                visibility = if (stopwatch.showBattery) View.VISIBLE else View.GONE
                background = pausedBottomDrawable
                textSize = textSizeMediumLocal
                text = "${TimeFormatter.batteryLevel(this@StopwatchView.context)}%"
            }
        }
        // Reapplies the current play state with the new styling: a running view restarts from zero
        // in the new colors, because elapsedTime was just reset.
        setPlay(isPlaying)
    }

    /**
     * Swaps the model without resetting the time or rebuilding colors and drawables; tickTask,
     * reset and getStopwatch read the new model, while the styling stays from the last setData.
     */
    fun setStopwatch(stopwatch: Stopwatch?) {
        this.stopwatch = stopwatch
    }
}
