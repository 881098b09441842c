package app.insets

import android.view.Window
import android.view.WindowInsetsController
import androidx.core.view.WindowInsetsControllerCompat
import app.holder.WindowViewHolder

/**
 * Asks for light or dark system bar icons through androidx.core's WindowInsetsControllerCompat;
 * the subclasses build it the way the device's API level allows.
 */
abstract class InsetsController(private val controller: WindowInsetsControllerCompat) {
	fun setLightStatusBars(light: Boolean) {
		controller.isAppearanceLightStatusBars = light
	}

	fun setLightNavigationBars(light: Boolean) {
		controller.isAppearanceLightNavigationBars = light
	}
}

/** API 30 and later: the window's own insets controller. */
class InsetsControllerApi30(controller: WindowInsetsController?, holder: WindowViewHolder) :
	InsetsController(WindowInsetsControllerCompat.toWindowInsetsControllerCompat(controller!!)) {
	var window: Window? = null
}

/** API 26 to 29: light status and navigation bar flags on the window's decor view. */
class InsetsControllerApi26(window: Window, holder: WindowViewHolder) :
	InsetsController(WindowInsetsControllerCompat(window, holder.view))

/** API 23 to 25: the light status bar flag; the navigation bar stays as it is. */
class InsetsControllerApi23(window: Window, holder: WindowViewHolder) :
	InsetsController(WindowInsetsControllerCompat(window, holder.view))

/** Before API 23: the bars' icons stay as they are. */
class LegacyInsetsController(window: Window, holder: WindowViewHolder) :
	InsetsController(WindowInsetsControllerCompat(window, holder.view))
