/*
 * A SeekBar that maps each progress step to a colour blended between eight fixed stops, 50 steps
 * per pair. colorAt does the mapping, and onProgressChanged reports its result to the one
 * listener. setColor goes the other way, searching every position for the nearest colour and
 * moving the thumb silently.
 */
package com.velreza.floatingclock.view.colorseekbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.core.graphics.ColorUtils
import app.ui.seekbar.PrimaryValueListener

/** A bar over white, the hues and black; moving it reports the colour under the thumb. */
class ColorSeekBar(context: Context, attrs: AttributeSet?) : SeekBar(context, attrs), SeekBar.OnSeekBarChangeListener {
    private val stops = intArrayOf(Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.BLACK)
    private var listener: PrimaryValueListener? = null
    private var setting = false

    init {
        // Seven gaps of 50 steps give max 350; the drawable's stops are spaced evenly, so the
        // gradient lines up with colorAt.
        max = (stops.size - 1) * STEPS
        progressDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, stops)
        setOnSeekBarChangeListener(this)
    }

    fun setOnColorChangeListener(listener: PrimaryValueListener) {
        this.listener = listener
    }

    fun colorAt(position: Int): Int {
        // Clamping i to size - 2 keeps i + 1 in range at the end. Position 350 gives i = 6,
        // fraction (350 - 300) / 50 = 1, so pure black. Position 75 gives i = 1, fraction 0.5,
        // halfway from red to yellow.
        val i = minOf(position / STEPS, stops.size - 2)
        return ColorUtils.blendARGB(stops[i], stops[i + 1], (position - i * STEPS) / STEPS.toFloat())
    }

    /** Moves the thumb to the nearest colour on the bar without telling the listener. */
    fun setColor(color: Int) {
        setting = true
        // Checks all 351 positions by summed RGB difference; alpha is ignored. minByOrNull keeps
        // the first of equal distances, so a tie goes to the leftmost position.
        progress = (0..max).minByOrNull { distance(colorAt(it), color) } ?: 0
        setting = false
    }

    private fun distance(a: Int, b: Int): Int =
        Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b))

    override fun onProgressChanged(seekBar: SeekBar?, position: Int, fromUser: Boolean) {
        // Reports the blended colour, not the raw position, and stays silent while setColor is
        // moving the thumb.
        if (!setting) listener?.onPrimaryValueChanged(colorAt(position))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    private companion object {
        const val STEPS = 50
    }
}
