/*
 * Applies one edit from the stopwatch edit screen, chosen by kind. Kinds 0 to 3 write a single
 * field into a fresh copy through the view model, and any other kind pushes a given Stopwatch into
 * the preview views and color bars.
 */
package app.ui.listeners

import android.graphics.Color
import app.engine.ColorUtils
import app.widget.Stopwatch
import com.velreza.floatingclock.databinding.ActivityStopwatchEditBinding
import com.velreza.floatingclock.pages.edit.StopwatchEditActivity
import com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar

/**
 * kind picks the edit: 0 sets the font, 1 the size, 2 the padding and 3 the corner radius. Any
 * other kind refreshes the views from a Stopwatch.
 */
class StopwatchEditCallback(
    private val activity: StopwatchEditActivity, private val kind: Int
) : Function1<Any?, Unit> {

    /**
     * p1 must match the kind: a String for 0, a Number for 1 to 3 and a Stopwatch otherwise. A
     * null or mismatched value makes the cast throw.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val str = p1 as String
                activity.viewModel.updateStopwatch {
                    it.fontStyle = str
                }
            }

            1 -> {
                // toInt truncates toward zero, so a slider value of 12.7 stores a size of 12.
                val position = (p1 as Number).toInt()
                activity.viewModel.updateStopwatch {
                    it.size = position
                }
            }

            2 -> {
                val position = (p1 as Number).toInt()
                activity.viewModel.updateStopwatch {
                    it.padding = position
                }
            }

            3 -> {
                val position = (p1 as Number).toInt()
                activity.viewModel.updateStopwatch {
                    it.radius = position
                }
            }

            else -> {
                val stopwatch = p1 as Stopwatch
                // Both previews get the same stopwatch, and each AlphaSeekBar's end color is set
                // from the matching stopwatch color through ColorUtils.parseColor, with
                // Color.WHITE, BLUE or BLACK passed alongside it.
                with(activity.binding as ActivityStopwatchEditBinding) {
                    playView.setData(stopwatch)
                    pauseView.setData(stopwatch)
                    (fontColorPlaySection.thirdView as AlphaSeekBar).setEndColor(ColorUtils.parseColor(Color.WHITE, stopwatch.fontColorPlay))
                    (fontColorPauseSection.thirdView as AlphaSeekBar).setEndColor(ColorUtils.parseColor(Color.WHITE, stopwatch.fontColorPause))
                    (bgColorPlaySection.thirdView as AlphaSeekBar).setEndColor(ColorUtils.parseColor(Color.BLUE, stopwatch.bgColorPlay))
                    (bgColorPauseSection.thirdView as AlphaSeekBar).setEndColor(ColorUtils.parseColor(Color.BLACK, stopwatch.bgColorPause))
                }
            }
        }
    }
}
