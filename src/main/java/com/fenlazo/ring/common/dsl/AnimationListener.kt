/*
 * Adapts Android's three-method Animation.AnimationListener interface to Kotlin lambdas, so
 * callers pass by name only the callbacks they need.
 */
package com.fenlazo.ring.common.dsl

import android.view.animation.Animation

/**
 * Animation listener that forwards each callback to the matching function.
 */
class AnimationListener(
        val onAnimationStart: (Animation) -> Unit = {},
        val onAnimationEnd: (Animation) -> Unit = {},
        val onAnimationRepeat: (Animation) -> Unit = {}) : Animation.AnimationListener {
    // Each lambda defaults to a no-op, so an unset callback does nothing when fired.
    override fun onAnimationRepeat(animation: Animation) {
        onAnimationRepeat.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animation) {
        onAnimationEnd.invoke(animation)
    }

    override fun onAnimationStart(animation: Animation) {
        onAnimationStart.invoke(animation)
    }

}
