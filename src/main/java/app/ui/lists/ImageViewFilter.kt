/*
 * Predicate true only for ImageView instances, including their subclasses.
 */
package app.ui.lists

import android.view.View
import android.widget.ImageView

internal object ImageViewFilter : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        return view is ImageView
    }
}
