/*
 * Sets one Boolean display option on a Clock, Stopwatch or Timer, chosen by caseIndex. Cases 0 to
 * 4 target Clock, 5 to 8 target Stopwatch, and 9 and above target Timer. Like FieldSetter, an
 * instance is a one-argument function meant to be applied to the object being edited.
 */
package app.ui.listeners

import app.widget.Clock
import app.widget.Stopwatch
import app.widget.Timer

class FlagFieldUpdater(
    private val caseIndex: Int,
    private val flag: Boolean,
) : Function1<Any?, Unit> {
    /**
     * A param that does not match the case's type throws ClassCastException at the cast.
     */
    override fun invoke(param: Any?) {
        when (caseIndex) {
            0 -> { val m = param as Clock; m.showName = flag }
            1 -> { val m = param as Clock; m.hourClock12 = flag }
            2 -> { val m = param as Clock; m.showSeconds = flag }
            3 -> { val m = param as Clock; m.displayDate = flag }
            4 -> { val m = param as Clock; m.showBattery = flag }
            5 -> { val m = param as Stopwatch; m.showName = flag }
            6 -> { val m = param as Stopwatch; m.showHours = flag }
            7 -> { val m = param as Stopwatch; m.showMilliseconds = flag }
            8 -> { val m = param as Stopwatch; m.showBattery = flag }
            9 -> { val m = param as Timer; m.showName = flag }
            // Any index from 11 upward, or any negative index, sets the Timer's showBattery.
            10 -> { val m = param as Timer; m.showMilliseconds = flag }
            else   -> { val m = param as Timer; m.showBattery = flag }
        }
    }
}
