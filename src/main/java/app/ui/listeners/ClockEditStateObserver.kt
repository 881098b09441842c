/*
 * Copies an observed model object into the edit screen's widgets, with the action index choosing
 * the model and screen: 0 for a Clock on ClockEditActivity, 1 for a Stopwatch on
 * StopwatchEditActivity, any other for a Timer on TimerEditActivity. Each branch casts both the
 * value and the host, so a wrong pairing throws on the first change. Every branch fills the info
 * and size sections the same way. Each then sets its own switches and colour bars, and the clock
 * and timer branches also set one text field. Widgets are reached through each section's first,
 * second and third views, whose roles differ between sections.
 */
package app.ui.listeners

import android.graphics.Color
import androidx.lifecycle.Observer
import app.engine.ColorUtils
import format.TimeFormatter
import app.widget.Clock
import app.widget.Stopwatch
import app.widget.Timer
import app.binding.EditActivityBinding
import com.velreza.floatingclock.pages.edit.ClockEditActivity

/**
 * Typed on Any? so one class can observe all three model types. The host passed in must be the
 * activity that matches the action, or the cast in the branch fails.
 */
class ClockEditStateObserver(private val host: FontPickerHost, private val action: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (action) {
            0 -> {
                // A null emission also fails here, because the target type is non-null.
                val clockState = value as Clock
                val clockActivity = host as ClockEditActivity
                val binding = clockActivity.getBinding() as EditActivityBinding
                val infoSection = binding.infoSection
                // In the info section the third view is the name field, the second the show-name
                // switch and the first the description field; the other two branches read the
                // section the same way.
                val etName = infoSection.thirdView as android.widget.EditText
                etName.setText(clockState.name)
                val swName = infoSection.secondView as androidx.appcompat.widget.SwitchCompat
                // setChecked notifies any checked-change listener on the switch when the state
                // actually changes, so filling the form can echo values back through those
                // listeners.
                swName.setChecked(clockState.showName)
                // Snaps the switch to its new state without the toggle animation, so loading the
                // form does not animate every switch.
                swName.jumpDrawablesToCurrentState()
                val etDescription = infoSection.firstView as android.widget.EditText
                etDescription.setText(clockState.desc)
                val sizeSection = binding.sizeSection
                // Size section order: second view is size, first is padding, third is radius.
                // SeekBar clamps progress to its own range, so a stored value outside it shows as
                // the nearest end.
                val sizeBar = sizeSection.secondView as android.widget.SeekBar
                sizeBar.setProgress(clockState.size)
                val paddingBar = sizeSection.firstView as android.widget.SeekBar
                paddingBar.setProgress(clockState.padding)
                val radiusBar = sizeSection.thirdView as android.widget.SeekBar
                radiusBar.setProgress(clockState.radius)
                // The 12-hour, seconds, date and battery sections each hold a single switch as
                // their first view.
                val sw12h = binding.hour12Section.firstView as androidx.appcompat.widget.SwitchCompat
                sw12h.setChecked(clockState.hourClock12)
                sw12h.jumpDrawablesToCurrentState()
                val swSec = binding.secondsSection.firstView as androidx.appcompat.widget.SwitchCompat
                swSec.setChecked(clockState.showSeconds)
                swSec.jumpDrawablesToCurrentState()
                val swDate = binding.dateSection.firstView as androidx.appcompat.widget.SwitchCompat
                swDate.setChecked(clockState.displayDate)
                swDate.jumpDrawablesToCurrentState()
                val swBat = binding.batterySection.firstView as androidx.appcompat.widget.SwitchCompat
                swBat.setChecked(clockState.showBattery)
                swBat.jumpDrawablesToCurrentState()
                val fontColorSection = binding.fontColorSection
                val fontColorBar = fontColorSection.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                // The colour section's first view is the colour bar and its third is the alpha
                // bar; the second view is not set by this observer. parseColor gets white as its
                // first argument for font colours and black for backgrounds.
                fontColorBar.setColor(ColorUtils.parseColor(Color.WHITE, clockState.fontColor))
                val fontAlphaBar = fontColorSection.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                fontAlphaBar.setAlphaValue(clockState.fontColorAlpha)
                val bgColorSection = binding.bgColorSection
                val bgColorBar = bgColorSection.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                bgColorBar.setColor(ColorUtils.parseColor(Color.BLACK, clockState.bgColor))
                val bgAlphaBar = bgColorSection.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                bgAlphaBar.setAlphaValue(clockState.bgColorAlpha)
                val timeZoneSection = binding.timeZoneSection
                val timeZoneText = timeZoneSection.secondView as android.widget.TextView
                // The stored zone id string is shown as it is, without formatting.
                timeZoneText.setText(clockState.timeZone)
            }
            // Stopwatch branch: the info and size mapping matches the clock branch. It then sets
            // hour and millisecond switches instead of the 12-hour, seconds and date ones, and
            // separate colour pairs for the playing and paused states, with no time zone field.
            1 -> {
                val stopwatch = value as Stopwatch
                val stopwatchActivity = host as com.velreza.floatingclock.pages.edit.StopwatchEditActivity
                val binding = stopwatchActivity.getBinding() as com.velreza.floatingclock.databinding.ActivityStopwatchEditBinding
                val infoSection = binding.infoSection
                val etName = infoSection.thirdView as android.widget.EditText
                etName.setText(stopwatch.name)
                val swName = infoSection.secondView as androidx.appcompat.widget.SwitchCompat
                swName.setChecked(stopwatch.showName)
                swName.jumpDrawablesToCurrentState()
                val etDescription = infoSection.firstView as android.widget.EditText
                etDescription.setText(stopwatch.desc)
                val sizeSection = binding.sizeSection
                val sizeBar = sizeSection.secondView as android.widget.SeekBar
                sizeBar.setProgress(stopwatch.size)
                val paddingBar = sizeSection.firstView as android.widget.SeekBar
                paddingBar.setProgress(stopwatch.padding)
                val radiusBar = sizeSection.thirdView as android.widget.SeekBar
                radiusBar.setProgress(stopwatch.radius)
                // Like the other switch sections, the hour and millisecond sections keep their
                // switch as the first view.
                val swHour = binding.hourSection.firstView as androidx.appcompat.widget.SwitchCompat
                swHour.setChecked(stopwatch.showHours)
                swHour.jumpDrawablesToCurrentState()
                val swMs = binding.milliSecondSection.firstView as androidx.appcompat.widget.SwitchCompat
                swMs.setChecked(stopwatch.showMilliseconds)
                swMs.jumpDrawablesToCurrentState()
                val swBat = binding.batterySection.firstView as androidx.appcompat.widget.SwitchCompat
                swBat.setChecked(stopwatch.showBattery)
                swBat.jumpDrawablesToCurrentState()
                val playFont = binding.fontColorPlaySection
                val playFontBar = playFont.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                // Both play and pause font colours pass white to parseColor. For backgrounds, play
                // passes blue and pause passes black.
                playFontBar.setColor(ColorUtils.parseColor(Color.WHITE, stopwatch.fontColorPlay))
                val playFontAlphaBar = playFont.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                // Each colour pair writes its alpha separately, so a model can hold the same
                // colour with different alpha for play and pause.
                playFontAlphaBar.setAlphaValue(stopwatch.fontColorAlphaPlay)
                val pauseFont = binding.fontColorPauseSection
                val pauseFontBar = pauseFont.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                pauseFontBar.setColor(ColorUtils.parseColor(Color.WHITE, stopwatch.fontColorPause))
                val pauseFontAlphaBar = pauseFont.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                pauseFontAlphaBar.setAlphaValue(stopwatch.fontColorAlphaPause)
                val playBg = binding.bgColorPlaySection
                val playBgBar = playBg.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                playBgBar.setColor(ColorUtils.parseColor(Color.BLUE, stopwatch.bgColorPlay))
                val playBgAlphaBar = playBg.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                playBgAlphaBar.setAlphaValue(stopwatch.bgColorAlphaPlay)
                val pauseBg = binding.bgColorPauseSection
                val pauseBgBar = pauseBg.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                pauseBgBar.setColor(ColorUtils.parseColor(Color.BLACK, stopwatch.bgColorPause))
                val pauseBgAlphaBar = pauseBg.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                pauseBgAlphaBar.setAlphaValue(stopwatch.bgColorAlphaPause)
            }
            else -> {
                val timer = value as Timer
                val timerActivity = host as com.velreza.floatingclock.pages.edit.TimerEditActivity
                val binding = timerActivity.getBinding() as com.velreza.floatingclock.databinding.ActivityTimerEditBinding
                val infoSection = binding.infoSection
                val etName = infoSection.thirdView as android.widget.EditText
                etName.setText(timer.name)
                val swName = infoSection.secondView as androidx.appcompat.widget.SwitchCompat
                swName.setChecked(timer.showName)
                swName.jumpDrawablesToCurrentState()
                val etDescription = infoSection.firstView as android.widget.EditText
                etDescription.setText(timer.desc)
                val sizeSection = binding.sizeSection
                val sizeBar = sizeSection.secondView as android.widget.SeekBar
                sizeBar.setProgress(timer.size)
                val paddingBar = sizeSection.firstView as android.widget.SeekBar
                paddingBar.setProgress(timer.padding)
                val radiusBar = sizeSection.thirdView as android.widget.SeekBar
                radiusBar.setProgress(timer.radius)
                // The duration section's second view is a text field showing the stored time, not
                // a seek bar.
                val durationSection = binding.durationSection
                val durationText = durationSection.secondView as android.widget.TextView
                // The two boolean arguments are fixed here and are not read from the timer's own
                // display switches.
                durationText.setText(TimeFormatter.formatElapsed(timer.time, true, false))
                val swMs = binding.hourSection.firstView as androidx.appcompat.widget.SwitchCompat
                swMs.setChecked(timer.showMilliseconds)
                swMs.jumpDrawablesToCurrentState()
                // From here on the timer branch repeats the stopwatch's battery and four
                // colour-section steps, with the same first arguments to parseColor.
                val swBat = binding.batterySection.firstView as androidx.appcompat.widget.SwitchCompat
                swBat.setChecked(timer.showBattery)
                swBat.jumpDrawablesToCurrentState()
                val playFont = binding.fontColorPlaySection
                val playFontBar = playFont.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                playFontBar.setColor(ColorUtils.parseColor(Color.WHITE, timer.fontColorPlay))
                val playFontAlphaBar = playFont.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                playFontAlphaBar.setAlphaValue(timer.fontColorAlphaPlay)
                val pauseFont = binding.fontColorPauseSection
                val pauseFontBar = pauseFont.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                pauseFontBar.setColor(ColorUtils.parseColor(Color.WHITE, timer.fontColorPause))
                val pauseFontAlphaBar = pauseFont.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                pauseFontAlphaBar.setAlphaValue(timer.fontColorAlphaPause)
                val playBg = binding.bgColorPlaySection
                val playBgBar = playBg.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                playBgBar.setColor(ColorUtils.parseColor(Color.BLUE, timer.bgColorPlay))
                val playBgAlphaBar = playBg.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                playBgAlphaBar.setAlphaValue(timer.bgColorAlphaPlay)
                val pauseBg = binding.bgColorPauseSection
                val pauseBgBar = pauseBg.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                pauseBgBar.setColor(ColorUtils.parseColor(Color.BLACK, timer.bgColorPause))
                val pauseBgAlphaBar = pauseBg.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                pauseBgAlphaBar.setAlphaValue(timer.bgColorAlphaPause)
            }
        }
    }
}
