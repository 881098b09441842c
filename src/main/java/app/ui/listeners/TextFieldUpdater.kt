/*
 * Copies an Editable's text into the name or description of a Clock, Stopwatch or Timer, chosen by
 * caseIndex, as an updater for the edited object.
 */
package app.ui.listeners

import android.text.Editable
import app.widget.Clock
import app.widget.Stopwatch
import app.widget.Timer

class TextFieldUpdater(
    private val editable: Editable?,
    private val caseIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(param: Any?) {
        // Index 5 and above, or any negative index, sets the Timer's desc.
        when (caseIndex) {
            // toString on the nullable editable uses Kotlin's Any?.toString, so a null Editable
            // stores the text "null".
            0 -> { val m = param as Clock; m.name = editable.toString() }
            1 -> { val m = param as Clock; m.desc = editable.toString() }
            2 -> { val m = param as Stopwatch; m.name = editable.toString() }
            3 -> { val m = param as Stopwatch; m.desc = editable.toString() }
            4 -> { val m = param as Timer; m.name = editable.toString() }
            else   -> { val m = param as Timer; m.desc = editable.toString() }
        }
    }
}
