// Stand-in for the HERE SDK (not served): the states an animation reports.
package com.here.sdk.animation;

public enum AnimationState { STARTED, COMPLETED }
