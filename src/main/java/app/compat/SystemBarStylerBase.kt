package app.compat

import android.view.View
import android.view.Window

/**
 * Styles an activity's system bars. Without a cutout styler the window keeps its cutout mode.
 */
abstract class SystemBarStylerBase {

	abstract fun setSystemBarStyle(
		statusBarStyle: SystemBarStyle,
		navigationBarStyle: SystemBarStyle,
		window: Window,
		view: View,
		detectDarkMode: Boolean,
		darkMode: Boolean
	)

	open fun applyCutoutMode(window: Window) {
	}
}
