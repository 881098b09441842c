package app.ui.listeners

import android.graphics.Color
import android.widget.TextView
import com.velreza.floatingclock.pages.edit.TimerEditActivity
import com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
import app.engine.ColorUtils
import com.velreza.floatingclock.databinding.ActivityTimerEditBinding
import format.TimeFormatter
import app.widget.Timer

/**
 * The type decides what the value must be: 0 a font name, 1 to 3 a size, padding or radius, 4 a duration in
 * milliseconds, and any other type a Timer to render. A value of the wrong kind throws
 * ClassCastException.
 */
class TimerEditUpdater(val activity: TimerEditActivity, val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val name = value as String
                activity.viewModel.updateTimer(StyleUpdater(name, 4))
            }
            1 -> {
                // Any Number is accepted, and toInt truncates fractions, so 127.9 becomes 127.
                val progress = (value as Number).toInt()
                activity.viewModel.updateTimer(FieldSetter(progress, 22))
            }
            2 -> {
                val progress = (value as Number).toInt()
                activity.viewModel.updateTimer(FieldSetter(progress, 23))
            }
            3 -> {
                val progress = (value as Number).toInt()
                activity.viewModel.updateTimer(FieldSetter(progress, 24))
            }
            4 -> {
                val time = (value as Number).toLong()
                activity.viewModel.updateTimer(DurationUpdater(time))
            }
            else -> {
                // Refreshes the previews, the duration text and the alpha bars from the current timer
                val timer = value as Timer?
                val binding = activity.binding as ActivityTimerEditBinding
                val playView = binding.playView
                // A null timer throws here, before any view is updated.
                playView.setData(timer!!)
                binding.pauseView.setData(timer)
                (binding.durationSection.secondView as TextView).text = TimeFormatter.formatElapsed(timer.time, true, false)
                ((activity.binding as ActivityTimerEditBinding).fontColorPlaySection.thirdView as AlphaSeekBar).setEndColor(ColorUtils.parseColor(Color.WHITE, timer.fontColorPlay))
                ((activity.binding as ActivityTimerEditBinding).fontColorPauseSection.thirdView as AlphaSeekBar).setEndColor(ColorUtils.parseColor(Color.WHITE, timer.fontColorPause))
                ((activity.binding as ActivityTimerEditBinding).bgColorPlaySection.thirdView as AlphaSeekBar).setEndColor(ColorUtils.parseColor(Color.BLUE, timer.bgColorPlay))
                ((activity.binding as ActivityTimerEditBinding).bgColorPauseSection.thirdView as AlphaSeekBar).setEndColor(ColorUtils.parseColor(Color.BLACK, timer.bgColorPause))
            }
        }
    }
}
