package app.holder

import android.view.View

/**
 * The view whose window the insets controllers act on.
 */
class WindowViewHolder(val view: View)
