package app.ui.listeners

import androidx.lifecycle.Observer
import app.engine.ColorUtils
import format.TimeFormatter
import app.widget.Clock
import app.widget.Stopwatch
import app.widget.Timer
import app.binding.EditActivityBinding
import com.velreza.floatingclock.pages.edit.ClockEditActivity

/**
 * The action fixes both the model type and the host activity. 0 expects a Clock on
 * ClockEditActivity, 1 a Stopwatch on StopwatchEditActivity, and any other value a Timer on
 * TimerEditActivity. A mismatched pairing throws ClassCastException.
 */
class ClockEditStateObserver(private val host: FontPickerHost, private val action: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val H = host
        when (action) {
            0 -> {
                // The cast is to a non-null type, so a null value throws here instead of leaving
                // the fields unchanged.
                val clockState = value as Clock
                val c = ClockEditActivity.DEFAULT_ID
                val A = H as ClockEditActivity
                val binding = A.getBinding() as EditActivityBinding
                val basicW = binding.infoSection
                // In the basic info panel, the third view is the name, the second is the show-name
                // switch and the first is the description.
                val etName = basicW.thirdView as android.widget.EditText
                etName.setText(clockState.name)
                val swName = basicW.secondView as androidx.appcompat.widget.SwitchCompat
                swName.setChecked(clockState.showName)
                // Skips the toggle animation, so a restored switch already shows its saved
                // position.
                swName.jumpDrawablesToCurrentState()
                val etDescription = basicW.firstView as android.widget.EditText
                etDescription.setText(clockState.description)
                // In the size panel, the second bar holds size, the first holds padding and the
                // third holds radius. The view order does not follow the field order.
                val sv = binding.sizeSection
                val seekBar2 = sv.secondView as android.widget.SeekBar
                // SeekBar.setProgress clamps to the bar's range, so an out-of-range stored value
                // shows as the nearest limit.
                seekBar2.setProgress(clockState.size)
                val seekBar1 = sv.firstView as android.widget.SeekBar
                seekBar1.setProgress(clockState.padding)
                val seekBar3 = sv.thirdView as android.widget.SeekBar
                seekBar3.setProgress(clockState.radius)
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
                val colorFont = binding.fontColorSection
                val colorSel = colorFont.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                // The first argument, -1, equals Color.WHITE as an ARGB int.
                colorSel.setColor(ColorUtils.parseColor(-1, clockState.fontColor))
                val alphaFont = colorFont.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                // Alpha goes to its own bar. The color bar receives only the color value.
                alphaFont.setAlphaValue(clockState.fontColorAlpha)
                val colorBg = binding.bgColorSection
                val colorSel2 = colorBg.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                // The first argument, -16777216, equals Color.BLACK (0xFF000000).
                colorSel2.setColor(ColorUtils.parseColor(-16777216, clockState.bgColor))
                val alphaBg = colorBg.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                alphaBg.setAlphaValue(clockState.bgColorAlpha)
                val infoW = binding.timeZoneSection
                val tvTz = infoW.secondView as android.widget.TextView
                // The zone is shown as text only. Changing it goes through the time zone picker
                // dialog.
                tvTz.setText(clockState.getTimeZone())
            }
            1 -> {
                // The same null rule applies: the cast to a non-null Stopwatch throws on null.
                val x = value as Stopwatch
                val c2 = com.velreza.floatingclock.pages.edit.StopwatchEditActivity.DEFAULT_ID
                val A2 = H as com.velreza.floatingclock.pages.edit.StopwatchEditActivity
                val binding = A2.getBinding() as com.velreza.floatingclock.databinding.ActivityStopwatchEditBinding
                val basic2 = binding.infoSection
                val etName2 = basic2.thirdView as android.widget.EditText
                etName2.setText(x.name)
                val swName2 = basic2.secondView as androidx.appcompat.widget.SwitchCompat
                swName2.setChecked(x.showName)
                swName2.jumpDrawablesToCurrentState()
                val etDescription2 = basic2.firstView as android.widget.EditText
                etDescription2.setText(x.description)
                val sv2 = binding.sizeSection
                val seekBar2b = sv2.secondView as android.widget.SeekBar
                seekBar2b.setProgress(x.size)
                val seekBar1b = sv2.firstView as android.widget.SeekBar
                seekBar1b.setProgress(x.padding)
                val seekBar3b = sv2.thirdView as android.widget.SeekBar
                seekBar3b.setProgress(x.radius)
                // The stopwatch screen has hours and milliseconds switches in place of the clock's
                // 12-hour, seconds and date switches.
                val swHour2 = binding.hourSection.firstView as androidx.appcompat.widget.SwitchCompat
                swHour2.setChecked(x.showHours)
                swHour2.jumpDrawablesToCurrentState()
                val swMs2 = binding.milliSecondSection.firstView as androidx.appcompat.widget.SwitchCompat
                swMs2.setChecked(x.showMilliseconds)
                swMs2.jumpDrawablesToCurrentState()
                val swBat2 = binding.batterySection.firstView as androidx.appcompat.widget.SwitchCompat
                swBat2.setChecked(x.showBattery)
                swBat2.jumpDrawablesToCurrentState()
                // Play and pause states each have separate font and background colors, each with
                // its own alpha.
                val playFont = binding.fontColorPlaySection
                val playSel = playFont.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                playSel.setColor(ColorUtils.parseColor(-1, x.fontColorPlay))
                val playAlphaFont = playFont.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                playAlphaFont.setAlphaValue(x.fontColorAlphaPlay)
                val pauseFont = binding.fontColorPauseSection
                val pauseSel = pauseFont.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                pauseSel.setColor(ColorUtils.parseColor(-1, x.fontColorPause))
                val pauseAlphaFont = pauseFont.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                pauseAlphaFont.setAlphaValue(x.fontColorAlphaPause)
                val playBg = binding.bgColorPlaySection
                val playBgSel = playBg.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                // -16776961 equals Color.BLUE and is given for the play background. The pause
                // background gets Color.BLACK.
                playBgSel.setColor(ColorUtils.parseColor(-16776961, x.bgColorPlay))
                val playAlphaBg = playBg.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                playAlphaBg.setAlphaValue(x.bgColorAlphaPlay)
                val pauseBg = binding.bgColorPauseSection
                val pauseBgSel = pauseBg.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                pauseBgSel.setColor(ColorUtils.parseColor(-16777216, x.bgColorPause))
                val pauseAlphaBg = pauseBg.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                pauseAlphaBg.setAlphaValue(x.bgColorAlphaPause)
            }
            else -> {
                // The same null rule applies: the cast to a non-null Timer throws on null.
                val x2 = value as Timer
                val c3 = com.velreza.floatingclock.pages.edit.TimerEditActivity.DEFAULT_ID
                val A3 = H as com.velreza.floatingclock.pages.edit.TimerEditActivity
                val binding = A3.getBinding() as com.velreza.floatingclock.databinding.ActivityTimerEditBinding
                val basic3 = binding.infoSection
                val etName3 = basic3.thirdView as android.widget.EditText
                etName3.setText(x2.name)
                val swName3 = basic3.secondView as androidx.appcompat.widget.SwitchCompat
                swName3.setChecked(x2.showName)
                swName3.jumpDrawablesToCurrentState()
                val etDescription3 = basic3.firstView as android.widget.EditText
                etDescription3.setText(x2.description)
                val sv3 = binding.sizeSection
                val seekBar2c = sv3.secondView as android.widget.SeekBar
                seekBar2c.setProgress(x2.size)
                val seekBar1c = sv3.firstView as android.widget.SeekBar
                seekBar1c.setProgress(x2.padding)
                val seekBar3c = sv3.thirdView as android.widget.SeekBar
                seekBar3c.setProgress(x2.radius)
                val timeW = binding.durationSection
                val tvTime = timeW.secondView as android.widget.TextView
                // The timer's time appears as formatted text rather than on a seek bar.
                tvTime.setText(TimeFormatter.formatElapsed(x2.time, true, false))
                val swMs3 = binding.hourSection.firstView as androidx.appcompat.widget.SwitchCompat
                swMs3.setChecked(x2.showMilliseconds)
                swMs3.jumpDrawablesToCurrentState()
                val swBat3 = binding.batterySection.firstView as androidx.appcompat.widget.SwitchCompat
                swBat3.setChecked(x2.showBattery)
                swBat3.jumpDrawablesToCurrentState()
                // The color panels follow the same play and pause pattern and constants as the
                // stopwatch branch.
                val playFontT = binding.fontColorPlaySection
                val playSelT = playFontT.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                playSelT.setColor(ColorUtils.parseColor(-1, x2.fontColorPlay))
                val playAlphaFontT = playFontT.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                playAlphaFontT.setAlphaValue(x2.fontColorAlphaPlay)
                val pauseFontT = binding.fontColorPauseSection
                val pauseSelT = pauseFontT.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                pauseSelT.setColor(ColorUtils.parseColor(-1, x2.fontColorPause))
                val pauseAlphaFontT = pauseFontT.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                pauseAlphaFontT.setAlphaValue(x2.fontColorAlphaPause)
                val playBgT = binding.bgColorPlaySection
                val playBgSelT = playBgT.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                playBgSelT.setColor(ColorUtils.parseColor(-16776961, x2.bgColorPlay))
                val playAlphaBgT = playBgT.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                playAlphaBgT.setAlphaValue(x2.bgColorAlphaPlay)
                val pauseBgT = binding.bgColorPauseSection
                val pauseBgSelT = pauseBgT.firstView as com.velreza.floatingclock.view.colorseekbar.ColorSeekBar
                pauseBgSelT.setColor(ColorUtils.parseColor(-16777216, x2.bgColorPause))
                val pauseAlphaBgT = pauseBgT.thirdView as com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar
                pauseAlphaBgT.setAlphaValue(x2.bgColorAlphaPause)
            }
        }
    }
}
