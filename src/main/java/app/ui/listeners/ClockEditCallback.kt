/*
 * Turns edit-screen events into clock edits. Cases 0 to 4 wrap the received value in a
 * StyleUpdater or FieldSetter and hand it to the view model's update, which runs that updater on a
 * copy of the current clock and republishes it. Any other case reads a Clock and renders it into
 * the activity's binding.
 */
package app.ui.listeners

import android.graphics.Color
import android.widget.TextView
import app.binding.EditActivityBinding
import app.engine.ColorUtils
import app.widget.Clock
import com.velreza.floatingclock.pages.edit.ClockEditActivity
import com.velreza.floatingclock.view.colorseekbar.AlphaSeekBar

/**
 * Callbacks of the clock edit screen: cases 0 to 4 push an edit into the view model,
 * the last case renders the observed clock into the screen.
 */
class ClockEditCallback(
    private val activity: ClockEditActivity,
    private val caseIndex: Int,
) : Function1<Any?, Unit> {
    /**
     * The cast in the chosen branch throws ClassCastException when param has the wrong type.
     */
    override fun invoke(param: Any?) {
        // Any index outside 0 to 4 takes the last branch. It sets the time zone text and the
        // preview, then sets each alpha bar's end color from ColorUtils.parseColor, with white
        // passed for the font and black for the background.
        when (caseIndex) {
            0 -> { val m = param as String; val id = ClockEditActivity.DEFAULT_ID; activity.getViewModel().update(StyleUpdater(m, 1)) }
            // Cases 1 to 3 truncate the number with toInt and pick FieldSetter cases 4, 5 and 6,
            // that is size, padding and radius. For example, 12.7 becomes 12.
            1 -> { val m = (param as Number).toInt(); val id = ClockEditActivity.DEFAULT_ID; activity.getViewModel().update(FieldSetter(m, 4)) }
            2 -> { val m = (param as Number).toInt(); val id = ClockEditActivity.DEFAULT_ID; activity.getViewModel().update(FieldSetter(m, 5)) }
            3 -> { val m = (param as Number).toInt(); val id = ClockEditActivity.DEFAULT_ID; activity.getViewModel().update(FieldSetter(m, 6)) }
            4 -> { val m = param as String; val id = ClockEditActivity.DEFAULT_ID; activity.getViewModel().update(StyleUpdater(m, 2)) }
            else   -> { val m = param as Clock; val id = ClockEditActivity.DEFAULT_ID; val b = activity.getBinding() as EditActivityBinding; (b.timeZoneSection.secondView as TextView).text = m.effectiveTimeZone(); b.preview.setData(m); (b.fontColorSection.thirdView as AlphaSeekBar).setEndColor(ColorUtils.parseColor(Color.WHITE, m.fontColor)); (b.bgColorSection.thirdView as AlphaSeekBar).setEndColor(ColorUtils.parseColor(Color.BLACK, m.bgColor)) }
        }
    }
}
