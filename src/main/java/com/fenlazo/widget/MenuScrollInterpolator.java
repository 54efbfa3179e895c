package com.fenlazo.widget;

import android.view.animation.Interpolator;

/** The slide of the side menu: fast at first, easing out at the end (a quintic ease-out). */
public class MenuScrollInterpolator implements Interpolator {

    public static float pow(float base, int exponent) {
        return (float) Math.pow(base, exponent);
    }

    @Override
    public float getInterpolation(float t) {
        return pow(t - 1, 5) + 1;
    }
}
