package app.systembars

import android.os.Build
import android.view.Window

/**
 * From API 29 the system may darken transparent bars for contrast: not behind the status bar,
 * and behind the navigation bar only where its buttons need it.
 */
object SystemBarsHelper {
	fun configureStatusBar(window: Window) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			window.isStatusBarContrastEnforced = false
		}
	}

	fun configureNavigationBar(window: Window) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			window.isNavigationBarContrastEnforced = true
		}
	}
}
