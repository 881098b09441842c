/*
 * A SeekBar whose progress is an alpha from 0 to 255, drawn as a gradient from the current colour
 * at full transparency to the same colour opaque. A user drag reaches onProgressChanged, which
 * forwards the value to the one registered listener. Calls from code go through setAlphaValue,
 * which moves the thumb silently.
 */
package com.velreza.floatingclock.view.colorseekbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.SeekBar
import app.ui.seekbar.SecondaryValueListener

/** A bar from transparent to the end colour; moving it reports the alpha (0-255) under the thumb. */
class AlphaSeekBar(context: Context, attrs: AttributeSet?) : SeekBar(context, attrs), SeekBar.OnSeekBarChangeListener {
    private var listener: SecondaryValueListener? = null
    /**
     * True only while setAlphaValue runs, so the synchronous onProgressChanged it triggers is not
     * reported back as a user change.
     */
    private var setting = false

    init {
        // 255 lets each progress step map to one alpha value.
        max = 255
        setEndColor(Color.WHITE)
        setOnSeekBarChangeListener(this)
    }

    fun setOnAlphaChangeListener(listener: SecondaryValueListener) {
        this.listener = listener
    }

    /** Moves the thumb to the alpha without telling the listener. */
    fun setAlphaValue(alpha: Int) {
        setting = true
        progress = alpha
        setting = false
    }

    fun setEndColor(color: Int) {
        // The mask keeps the RGB and sets alpha to 0 at the left; the or sets alpha to 255 at the
        // right. Red 0xFFFF0000 gives 0x00FF0000 to 0xFFFF0000.
        progressDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(color and 0xFFFFFF, color or -0x1000000))
    }

    override fun onProgressChanged(seekBar: SeekBar?, position: Int, fromUser: Boolean) {
        // A listener registered after a change misses that change; nothing is replayed.
        if (!setting) listener?.onSecondaryValueChanged(position)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
