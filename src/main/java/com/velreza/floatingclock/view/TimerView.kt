/*
 * A FrameLayout that shows a countdown timer, with an optional name label and battery percentage,
 * styled from a Timer configuration. setData copies the duration, colours, corner radius, fonts,
 * sizes and visibility flags into the inflated layout, builds separate play and pause background
 * drawables, and then reapplies the current play state. setPlay switches between the two stylings:
 * playing goes through startTimer, which records a start time and runs flashRunnable directly,
 * while pausing removes flashRunnable and applies the pause colours. Every touch event is passed
 * to a GestureDetector built with TapToggleListener. Detaching cancels both runnables and releases
 * any held MediaPlayer.
 */
package com.velreza.floatingclock.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.PaintDrawable
import android.media.MediaPlayer
import android.os.SystemClock
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.velreza.floatingclock.R
import app.binding.TabsBinding
import app.engine.ColorUtils
import app.gesture.TapToggleListener
import app.gesture.TextViewFilter
import app.gesture.TimerTickTask
import app.widget.Timer
import format.TimeFormatter
import java.util.ArrayList
import screen.ScreenUtils

class TimerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Stays null until setData runs; reset falls back to hiding milliseconds while it is null.
     */
    var timer: Timer? = null
    /**
     * These four drawables are only built in setData, so calling setPlay before setData installs
     * null backgrounds.
     */
    var playTopBackground: PaintDrawable? = null
    var playBottomBackground: PaintDrawable? = null
    var pauseTopBackground: PaintDrawable? = null
    var pauseBottomBackground: PaintDrawable? = null

    /**
     * ARGB values with alpha already applied; both stay 0, which is fully transparent, until
     * setData runs.
     */
    var playTextColor = 0
    var pauseTextColor = 0

    /**
     * durationMillis is the full length and remainingMillis is the value shown; setTime and reset
     * make them equal, and both start at one minute.
     */
    var durationMillis = 60000L
    var remainingMillis = 60000L
    /**
     * Taken from SystemClock.elapsedRealtime, which is monotonic and keeps counting while the
     * device sleeps.
     */
    var startTime = 0L
    var manuallyStarted = false
    var mediaPlayer: MediaPlayer? = null
    var pausedTime = 0

    /**
     * Never posted in this class; it is only cancelled, in startTimer and onDetachedFromWindow.
     */
    val tickRunnable: TimerTickTask = TimerTickTask(context, this)

    val binding: TabsBinding
    val gestureDetector: GestureDetector
    /**
     * Run synchronously by startTimer and removed from the handler queue whenever the view pauses
     * or detaches.
     */
    val flashRunnable: TimerTickTask = TimerTickTask(this, context)
    var playing = false

    init {
        // Inflating with attachToRoot false and then calling addView keeps the inflated root as
        // the view that binding is bound to.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.floatingtimer_layout, this, false)
        addView(view)
        binding = TabsBinding.bind(view)

        gestureDetector = GestureDetector(context, TapToggleListener(this, 1))
    }

    /**
     * Only direct children of the root and of llTop are collected, so a TextView nested deeper
     * keeps its old colour and typeface; the casts rely on the two filters passing only TextViews.
     */
    private fun getAllTV(): List<TextView> {
        val list = ArrayList<TextView>()
        list.addAll(binding.rootView.children.filter(TextViewFilter.IS_TEXT_VIEW_0) as Sequence<TextView>)
        list.addAll(binding.llTop.children.filter(TextViewFilter.IS_TEXT_VIEW_1) as Sequence<TextView>)
        return list
    }

    private fun setPlay(playing: Boolean) {
        this.playing = playing
        if (playing) {
            startTimer()
        } else {
            removeCallbacks(flashRunnable)
            for (textView in getAllTV()) {
                textView.setTextColor(pauseTextColor)
            }
            binding.llTop.setBackground(pauseTopBackground)
            binding.tvBattery.setBackground(pauseBottomBackground)
        }
    }


    /**
     * Both runnables are cancelled and the player is released before restyling, so a callback from
     * an earlier run cannot keep going; startTime is set immediately before r.run(), so the first
     * tick measures from this moment.
     */
    fun startTimer() {
        val r = flashRunnable
        removeCallbacks(r)
        removeCallbacks(tickRunnable)
        releaseMediaPlayer()

        for (textView in getAllTV()) {
            textView.setTextColor(playTextColor)
        }
        binding.llTop.setBackground(playTopBackground)
        binding.tvBattery.setBackground(playBottomBackground)

        startTime = SystemClock.elapsedRealtime()
        r.run()
    }

    fun startManually(play: Boolean) {
        manuallyStarted = true
        setPlay(play)
    }

    /**
     * Does nothing when no player is held, and nulling the field makes repeat calls skip stop and
     * release.
     */
    fun releaseMediaPlayer() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun setData(timer: Timer) {
        this.timer = timer
        // This has to come first: the time text below is formatted from remainingMillis, which
        // setTime has just set to the new duration.
        setTime(timer.time)

        val c1 = ColorUtils.withAlpha(
            ColorUtils.parseColor(Color.WHITE, timer.fontColorPlay),
            timer.fontColorAlphaPlay
        )
        playTextColor = c1

        val c2 = ColorUtils.withAlpha(
            ColorUtils.parseColor(Color.WHITE, timer.fontColorPause),
            timer.fontColorAlphaPause
        )
        pauseTextColor = c2

        val bgPlay = ColorUtils.withAlpha(
            ColorUtils.parseColor(Color.BLUE, timer.bgColorPlay),
            timer.bgColorAlphaPlay
        )
        val bgPause = ColorUtils.withAlpha(
            ColorUtils.parseColor(Color.BLACK, timer.bgColorPause),
            timer.bgColorAlphaPause
        )

        // Converts dp to px and adds 0.5f as in rounding, but the result stays a float, so a
        // radius of 8 at density 2.0 gives 16.5f.
        val radius = (timer.radius * Resources.getSystem().displayMetrics.density) + 0.5f
        val typeface = Typeface.create(timer.fontStyle, Typeface.NORMAL)
        val size = timer.size
        // TextView.setTextSize(float) takes sp, so a size of 10 gives a 30sp time and 15sp labels.
        val timerSize = size + 20f
        val labelSize = size + 5f

        val playTopBgPaint = PaintDrawable(bgPlay)
        playTopBgPaint.setCornerRadius(radius)
        playTopBackground = playTopBgPaint

        val pauseTopBgPaint = PaintDrawable(bgPause)
        pauseTopBgPaint.setCornerRadius(radius)
        pauseTopBackground = pauseTopBgPaint

        val playBottomBgPaint = PaintDrawable(bgPlay)
        // Only the bottom corners are rounded
        val cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
        // setCornerRadii reads x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so the last four entries round the two bottom corners.
        playBottomBgPaint.setCornerRadii(cornerRadii)
        playBottomBackground = playBottomBgPaint

        val pauseBottomBgPaint = PaintDrawable(bgPause)
        pauseBottomBgPaint.setCornerRadii(cornerRadii)
        pauseBottomBackground = pauseBottomBgPaint

        // The pause styling is applied first; the setPlay call at the end replaces it when the
        // view is playing.
        for (textView in getAllTV()) {
            textView.setTypeface(typeface)
            textView.setTextColor(pauseTextColor)
        }

        binding.time.setTextSize(timerSize)
        val formattedTime = TimeFormatter.formatElapsed(
            remainingMillis,
            true,
            timer.showMilliseconds
        )
        binding.time.setText(formattedTime)

        val name = timer.name
        binding.city.setText(name)

        val cityVisibility = if (timer.showName) View.VISIBLE else View.GONE
        binding.city.setVisibility(cityVisibility)

        binding.city.setTextSize(labelSize)

        val llTop = binding.llTop
        llTop.setBackground(pauseTopBackground)

        val padding = timer.padding
        val dp = ScreenUtils.dpToPx(padding)
        llTop.setPadding(dp, dp, dp, dp)

        val tvBattery = binding.tvBattery
        val tvBatteryVisibility = if (timer.showBattery) View.VISIBLE else View.GONE
        tvBattery.setVisibility(tvBatteryVisibility)

        tvBattery.setBackground(pauseBottomBackground)
        tvBattery.setTextSize(labelSize)

        // The battery level is read once per setData call and is not refreshed anywhere in this
        // class.
        val battery = TimeFormatter.batteryLevel(getContext())
        tvBattery.setText("$battery%")

        // When the view is already playing, this goes through startTimer, so calling setData
        // resets startTime and restarts flashRunnable.
        setPlay(playing)
    }

    private fun setTime(time: Long) {
        durationMillis = time
        remainingMillis = time
    }

    companion object {
        @JvmStatic
        fun reset(timerView: TimerView) {
            // Pausing first removes flashRunnable, so no pending tick can overwrite the restored
            // full-duration text.
            timerView.setPlay(false)
            timerView.startTime = SystemClock.elapsedRealtime()

            val duration = timerView.durationMillis
            timerView.remainingMillis = duration

            val remaining = timerView.remainingMillis
            val showMillis = timerView.timer?.showMilliseconds ?: false

            val timeText = TimeFormatter.formatElapsed(remaining, true, showMillis)
            timerView.binding.time.setText(timeText)
        }

        @JvmStatic
        fun updatePlay(timerView: TimerView, play: Boolean) {
            timerView.setPlay(play)
        }
    }

    /**
     * The callbacks are removed before super so no runnable runs against a detached view.
     */
    override fun onDetachedFromWindow() {
        removeCallbacks(flashRunnable)
        removeCallbacks(tickRunnable)
        releaseMediaPlayer()
        super.onDetachedFromWindow()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // Returning true even for ACTION_DOWN keeps later MOVE and UP events coming to this view;
        // without them the detector could not recognise a completed tap.
        return true
    }
}
