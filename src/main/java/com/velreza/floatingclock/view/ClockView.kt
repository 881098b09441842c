/*
 * Renders one floating clock: an inflated item layout whose time, date, name and battery views are
 * styled from a Clock model and refreshed by a runnable that reposts itself. setData stores the
 * model and applies the font, colors, sizes, padding and visibility. The runnable reads clockData
 * on each pass, so a new model also changes the time format at the next tick. The refresh loop
 * starts when the view is attached and is removed when it is detached; with no model, the device's
 * default time and date formats are shown.
 */
package com.velreza.floatingclock.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.PaintDrawable
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import app.binding.ItemBinding
import format.TimeFormatter
import screen.ScreenUtils
import app.widget.Clock
import app.engine.ColorUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ClockView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var clockData: Clock? = null
    /**
     * Inflated with attachToParent false and then added explicitly, so the item layout becomes
     * this FrameLayout's child.
     */
    private val binding = ItemBinding.inflate(LayoutInflater.from(context), this, false).apply {
        addView(root)
    }

    // Refreshes the displayed time, date and battery level once per second
    private val updateTask: Runnable = object : Runnable {
        override fun run() {
            val now = Date()
            val clock = clockData
            // Without a model, the locale's default time and medium date formats are used in the
            // default zone.
            if (clock == null) {
                binding.time.text = DateFormat.getTimeFormat(context).format(now)
                binding.tvDate.text = DateFormat.getMediumDateFormat(context).format(now)
            } else {
                // The clock's own zone, in 12- or 24-hour form, with or without seconds as its settings ask
                val zone = TimeZone.getTimeZone(clock.effectiveTimeZone())
                // Example: hourClock12 true and showSeconds true give "h:mm:ss a", such as 3:07:09
                // PM; both false give "HH:mm", such as 15:07.
                val pattern = (if (clock.hourClock12) "h:mm" else "HH:mm") + (if (clock.showSeconds) ":ss" else "") + (if (clock.hourClock12) " a" else "")
                binding.time.text = SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = zone }.format(now)
                // The date uses the same zone so that near midnight it agrees with the time shown.
                binding.tvDate.text = DateFormat.getMediumDateFormat(context).apply { timeZone = zone }.format(now)
            }
            binding.tvBattery.text = "${TimeFormatter.batteryLevel(context)}%"
            // Reposting itself keeps the loop going until removeCallbacks drops the pending run.
            postDelayed(this, 1000L)
        }
    }

    /**
     * Rebuilt on each read from the direct TextView children of rootView and llTop; TextViews
     * nested deeper are not included.
     */
    private val allTV: List<TextView>
        get() {
            val list = ArrayList<TextView>()
            binding.run {
                list.addAll(rootView.children.filterIsInstance<TextView>())
                list.addAll(llTop.children.filterIsInstance<TextView>())
            }
            return list
        }

    fun setData(clock: Clock) {
        clockData = clock
        val colorFont = ColorUtils.withAlpha(ColorUtils.parseColor(Color.WHITE, clock.fontColor), clock.fontColorAlpha)
        val bgColor = ColorUtils.withAlpha(ColorUtils.parseColor(Color.BLACK, clock.bgColor), clock.bgColorAlpha)
        // Converts the radius from dp to px with a +0.5 rounding offset, kept as a float: radius 8
        // at density 2.75 gives 22.5.
        val bgCornerRadius = clock.radius * Resources.getSystem().displayMetrics.density + 0.5f

        val bgImageFont = clock.fontStyle
        val textSizeBigLocal = clock.size + 20.0f
        val textSizeMediumLocal = clock.size + 5.0f

        // fontStyle is used as a font family name; the typeface and color go to every TextView in
        // allTV before the per-view sizes are set.
        val myTypeface = Typeface.create(bgImageFont, Typeface.NORMAL)
        allTV.forEach { textView ->
            textView.run {
                typeface = myTypeface
                setTextColor(colorFont)
            }
        }

        binding.run {
            time.setTextSize(textSizeBigLocal)

            tvDate.run {
                visibility = if (clock.displayDate) View.VISIBLE else View.GONE
                setTextSize(textSizeMediumLocal)
            }

            city.run {
                this.text = clock.name
                visibility = if (clock.showName) View.VISIBLE else View.GONE
                setTextSize(textSizeMediumLocal)
            }

            llTop.run {
                background = PaintDrawable(bgColor).apply {
                    setCornerRadius(bgCornerRadius)
                }
                val padd = ScreenUtils.dpToPx(clock.padding)
                setPadding(padd, padd, padd, padd)
            }

            tvBattery.run {
                visibility = if (clock.showBattery) View.VISIBLE else View.GONE
                // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the battery strip's bottom corners are rounded.
                val cornerRadiiBgColor = floatArrayOf(0f, 0f, 0f, 0f, bgCornerRadius, bgCornerRadius, bgCornerRadius, bgCornerRadius)
                background = PaintDrawable(bgColor).apply {
                    setCornerRadii(cornerRadiiBgColor)
                }
                setTextSize(textSizeMediumLocal)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps a reattach from starting a second chain of updates next to one that
        // is still pending.
        removeCallbacks(updateTask)
        updateTask.run()
    }

    override fun onDetachedFromWindow() {
        // Stops the one-second loop so it is not reposted after the view leaves the window.
        removeCallbacks(updateTask)
        super.onDetachedFromWindow()
    }
}
