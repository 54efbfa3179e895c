// Stand-in for the HERE SDK (not served): the phase of a gesture.
package com.here.sdk.gestures;

public enum GestureState { BEGIN, UPDATE, END, CANCEL }
