/*
 * Applies one string to a target chosen by type: a font preview row, or a font or time zone on a
 * Clock, Stopwatch or Timer.
 */
package app.ui.listeners

import android.graphics.Typeface
import com.drake.brv.BindingAdapter
import app.binding.FontItemBinding
import app.widget.Clock
import app.widget.Stopwatch
import app.widget.Timer

/**
 * target must match the type (a BindingViewHolder for 0, Clock for 1 and 2, Stopwatch for 3, Timer
 * otherwise), or a ClassCastException is thrown.
 */
class StyleUpdater(val value: String, val type: Int) : (Any?) -> Unit {
    override fun invoke(target: Any?) {
        when (type) {
            0 -> {
                // Shows the sample text in the font named by the item's model
                val holder = target as BindingAdapter.BindingViewHolder
                val binding = holder.getBinding<FontItemBinding>()
                val font = holder.getModel<String>()
                val fontName = binding.fontName
                fontName.text = value
                fontName.typeface = Typeface.create(font, 0)
            }
            1 -> (target as Clock).fontStyle = value
            2 -> (target as Clock).timeZone = value
            3 -> (target as Stopwatch).fontStyle = value
            else -> (target as Timer).fontStyle = value
        }
    }
}
