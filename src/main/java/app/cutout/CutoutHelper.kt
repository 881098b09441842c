package app.cutout

import android.view.WindowManager

/**
 * Lets the window's content extend into the display cutout on every edge.
 */
object CutoutHelper {
	fun applyCutoutMode(attributes: WindowManager.LayoutParams) {
		attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
	}
}
