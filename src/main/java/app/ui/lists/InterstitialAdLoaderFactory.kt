package app.ui.lists

import app.ads.InterstitialAdLoader

/**
 * Returns a fresh InterstitialAdLoader on each call; nothing is cached.
 */
internal object InterstitialAdLoaderFactory : () -> InterstitialAdLoader {
    override fun invoke(): InterstitialAdLoader {
        return InterstitialAdLoader()
    }
}
