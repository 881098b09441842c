/*
 * Adds display-cutout handling to StatusBarStyler by passing the window's attributes to
 * CutoutHelper.
 */
package app.compat

import android.view.Window
import app.cutout.CutoutHelper

class CutoutAwareStyler : StatusBarStyler() {

	override fun applyCutoutMode(window: Window) {
		CutoutHelper.applyCutoutMode(window.attributes)
	}
}
