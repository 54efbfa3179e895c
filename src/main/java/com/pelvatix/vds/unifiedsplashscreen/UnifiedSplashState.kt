package com.pelvatix.vds.unifiedsplashscreen

import com.airbnb.lottie.LottieDrawable

/**
 * What the unified splash screen holds: its Lottie animation, once installed, and whether the
 * screen is ready to play it.
 */
class UnifiedSplashState {
    var lottieDrawable: LottieDrawable? = null
    var isReady: Boolean = false

    /** Plays the installed animation from its start. */
    fun start() {
        lottieDrawable?.playAnimation()
    }
}
