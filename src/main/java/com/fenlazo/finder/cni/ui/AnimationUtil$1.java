/*
 * The height is set as targetHeight times progress, truncated: with targetHeight 300, progress 0.5
 * gives 150 and progress 1 gives 300. requestLayout runs on every frame so the new height is
 * measured, and willChangeBounds returning true tells the framework that the view's bounds change.
 */
package com.fenlazo.finder.cni.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

// Grows the view's height from 0 to the target height
final class AnimationUtil$1 extends Animation {
    int targetHeight;
    View view;

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        view.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
