// Stand-in for the HERE SDK (not served): how the values between keyframes are found.
package com.here.sdk.animation;

public enum KeyframeInterpolationMode { LINEAR, SMOOTH }
