/*
 * Sets a timer's duration, in milliseconds, to the value given at construction.
 */
package app.ui.listeners

import app.widget.Timer

class DurationUpdater(val time: Long) : (Timer) -> Unit {
    override fun invoke(timer: Timer) {
        timer.time = time
    }
}
