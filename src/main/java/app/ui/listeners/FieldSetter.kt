/*
 * Each instance holds one integer and a case index, and invoke writes that integer into the
 * matching field of the object it receives. Callers build one per edit and pass it as an updater,
 * as ClockEditCallback does through EditViewModel.update. Cases 0 to 6 target Clock, 7 to 17
 * target Stopwatch and the rest target Timer. Color cases pass the integer through
 * ColorUtils.formatColor first and store the resulting string. Alpha and layout cases store the
 * integer unchanged.
 */
package app.ui.listeners

import app.engine.ColorUtils
import app.widget.Clock
import app.widget.Stopwatch
import app.widget.Timer

/**
 * Writes [operand] into one color, alpha or layout field of a clock, stopwatch or timer,
 * chosen by [caseIndex]. Color fields store the formatted color string.
 */
class FieldSetter(
    private val operand: Int,
    private val caseIndex: Int,
) : Function1<Any?, Unit> {
    /**
     * Each branch casts param to its own type, so a mismatch throws ClassCastException; for
     * example, case 9 given a Timer.
     */
    override fun invoke(param: Any?) {
        when (caseIndex) {
            0 -> { val m = param as Clock; m.fontColor = ColorUtils.formatColor(operand) }
            // Alpha values are stored exactly as given; the default clocks start them at 255.
            1 -> { val m = param as Clock; m.fontColorAlpha = operand }
            2 -> { val m = param as Clock; m.bgColor = ColorUtils.formatColor(operand) }
            3 -> { val m = param as Clock; m.bgColorAlpha = operand }
            // ClockEditCallback uses cases 4 to 6 for the clock's size, padding and radius.
            4 -> { val m = param as Clock; m.size = operand }
            5 -> { val m = param as Clock; m.padding = operand }
            6 -> { val m = param as Clock; m.radius = operand }
            7 -> { val m = param as Stopwatch; m.bgColorPlay = ColorUtils.formatColor(operand) }
            8 -> { val m = param as Stopwatch; m.bgColorAlphaPlay = operand }
            9 -> { val m = param as Stopwatch; m.bgColorPause = ColorUtils.formatColor(operand) }
            10 -> { val m = param as Stopwatch; m.bgColorAlphaPause = operand }
            11 -> { val m = param as Stopwatch; m.size = operand }
            12 -> { val m = param as Stopwatch; m.padding = operand }
            13 -> { val m = param as Stopwatch; m.radius = operand }
            14 -> { val m = param as Stopwatch; m.fontColorPlay = ColorUtils.formatColor(operand) }
            15 -> { val m = param as Stopwatch; m.fontColorAlphaPlay = operand }
            16 -> { val m = param as Stopwatch; m.fontColorPause = ColorUtils.formatColor(operand) }
            17 -> { val m = param as Stopwatch; m.fontColorAlphaPause = operand }
            18 -> { val m = param as Timer; m.bgColorPlay = ColorUtils.formatColor(operand) }
            19 -> { val m = param as Timer; m.bgColorAlphaPlay = operand }
            20 -> { val m = param as Timer; m.bgColorPause = ColorUtils.formatColor(operand) }
            21 -> { val m = param as Timer; m.bgColorAlphaPause = operand }
            22 -> { val m = param as Timer; m.size = operand }
            23 -> { val m = param as Timer; m.padding = operand }
            24 -> { val m = param as Timer; m.radius = operand }
            25 -> { val m = param as Timer; m.fontColorPlay = ColorUtils.formatColor(operand) }
            26 -> { val m = param as Timer; m.fontColorAlphaPlay = operand }
            // Every index above 27, and any negative index, reaches the last branch, which sets
            // the Timer's fontColorAlphaPause.
            27 -> { val m = param as Timer; m.fontColorPause = ColorUtils.formatColor(operand) }
            else   -> { val m = param as Timer; m.fontColorAlphaPause = operand }
        }
    }
}
