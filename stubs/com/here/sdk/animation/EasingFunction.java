// Stand-in for the HERE SDK (not served): how an animation runs between its keyframes.
package com.here.sdk.animation;

public enum EasingFunction { LINEAR }
