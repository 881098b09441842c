// Stand-in for the ads SDK's client registry and remote ad side (see com/google/android/gms/internal/ads/Ads.kt).
package app.core

import app.adformats.FullScreenContentCallback

class AdsClientRegistry {
	val flags = Flags()

	class Flags {
		/** Every flag is off. */
		fun read(key: String): Any = false
	}

	companion object {
		val instance = AdsClientRegistry()
	}
}

class ContentCallbackBridge(val callback: FullScreenContentCallback)

class RemoteAdController {
	var bridge: ContentCallbackBridge? = null

	fun setContentCallback(bridge: ContentCallbackBridge) {
		this.bridge = bridge
	}
}
