package com.pelvatix.vds.unifiedsplashscreen

import com.airbnb.lottie.LottieDrawable

/**
 * A callback class to handle the installation of a Lottie animation in UnifiedSplashState.
 * Implements (LottieDrawable) -> Unit to offer a way to initialize the animation when it is ready.
 */
internal class InstallCallback(private val state: UnifiedSplashState): (LottieDrawable) -> Unit {
    /**
     * Invokes to set the configured [LottieDrawable] instance to the UnifiedSplashState,
     * and starts the animation if the state is marked as ready.
     */
    override fun invoke(drawable: LottieDrawable) {
        state.lottieDrawable = drawable
        // When the state is not ready, the drawable is only stored and the animation is not
        // started here.
        if (state.isReady) {
            state.start()
        }
    }
}
