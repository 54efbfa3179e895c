// Stand-in for the HERE SDK (not served): told when an animation has run.
package com.here.sdk.animation;

public interface AnimationListener {
    void onAnimationStateChanged(AnimationState state);
}
