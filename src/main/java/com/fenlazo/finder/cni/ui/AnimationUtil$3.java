/*
 * Swaps height between two views over one animation: secondView grows from 0 to startHeight while
 * firstView shrinks from endHeight to 0. Both are relaid out on every frame, so the sizes change
 * together.
 */
package com.fenlazo.finder.cni.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

    final class AnimationUtil$3 extends Animation {
        int startHeight;
        int endHeight;
        View firstView;
        View secondView;

        @Override
        protected final void applyTransformation(float interpolatedTime, Transformation t) {
            int heightFirst = (int) (startHeight * interpolatedTime);
            int heightSecond = (int) (endHeight * (1.0 - interpolatedTime));
            // Guards against truncation when startHeight is larger: with startHeight 200,
            // endHeight 100 and progress 0.003, the heights are 0 and 99, a sum of 99 below 100,
            // so firstView is held at 100 for that frame.
            if (startHeight > endHeight) {
                if (heightFirst + heightSecond < endHeight) {
                    heightSecond = endHeight;
                }
            }
            firstView.getLayoutParams().height = heightSecond;
            secondView.getLayoutParams().height = heightFirst;
            firstView.requestLayout();
            secondView.requestLayout();

        }

        @Override
        public final boolean willChangeBounds() {
            return true;
        }
    }
