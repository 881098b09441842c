/*
 * Makes the system bars transparent and lets content draw edge to edge. It then sets light or dark
 * bar appearance through an insets controller chosen by API level.
 */
package app.compat

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import app.holder.WindowViewHolder
import app.insets.InsetsControllerApi23
import app.insets.InsetsControllerApi26
import app.insets.InsetsControllerApi30
import app.insets.LegacyInsetsController
import app.insets.InsetsController
import app.systembars.SystemBarsHelper
import androidx.core.view.WindowCompat

open class StatusBarStyler : SystemBarStylerBase() {

	override fun setSystemBarStyle(
		statusBarStyle: SystemBarStyle,
		navigationBarStyle: SystemBarStyle,
		window: Window,
		view: View,
		detectDarkMode: Boolean,
		darkMode: Boolean
	) {
		WindowCompat.setDecorFitsSystemWindows(window, false)
		window.statusBarColor = Color.TRANSPARENT
		window.navigationBarColor = Color.TRANSPARENT
		SystemBarsHelper.configureStatusBar(window)
		SystemBarsHelper.configureNavigationBar(window)
		val windowViewHolder = WindowViewHolder(view)
		// The first matching branch wins. For example, API 29 fails the R (30) check and gets
		// InsetsControllerApi26, and anything below M (23) gets the legacy controller.
		val insetsController: InsetsController = when {
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
				InsetsControllerApi30(window.insetsController, windowViewHolder).apply {
					this.window = window
				}
			}
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
				InsetsControllerApi26(window, windowViewHolder)
			}
			Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
				InsetsControllerApi23(window, windowViewHolder)
			}
			else -> {
				LegacyInsetsController(window, windowViewHolder)
			}
		}
		// Light status bars are requested only when detectDarkMode is false, and light navigation
		// bars only when darkMode is false.
		insetsController.setLightStatusBars(!detectDarkMode)
		insetsController.setLightNavigationBars(!darkMode)
	}
}
