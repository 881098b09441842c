/*
 * Predicate that reports whether a value is a TextView. Every kind, 0 through 5 or any other, runs
 * the same test, so the six shared instances differ only in their stored kind.
 */
package app.gesture

import android.widget.TextView

internal class TextViewFilter(private val kind: Int) : ((Any) -> Boolean) {
    override fun invoke(view: Any): Boolean = when (kind) {
        0 -> view is TextView
        1 -> view is TextView
        2 -> view is TextView
        3 -> view is TextView
        4 -> view is TextView
        else -> view is TextView
    }

    companion object {
        @JvmField
        val IS_TEXT_VIEW_0 = TextViewFilter(0)

        @JvmField
        val IS_TEXT_VIEW_1 = TextViewFilter(1)

        @JvmField
        val IS_TEXT_VIEW_2 = TextViewFilter(2)

        @JvmField
        val IS_TEXT_VIEW_3 = TextViewFilter(3)

        @JvmField
        val IS_TEXT_VIEW_4 = TextViewFilter(4)

        @JvmField
        val IS_TEXT_VIEW_5 = TextViewFilter(5)
    }
}
