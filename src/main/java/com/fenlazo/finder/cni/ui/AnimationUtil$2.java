/*
 * Shrinks a view's height from targetHeight toward zero and hides it at the end. At progress 0.25
 * with targetHeight 200, the height is 200 - 50 = 150; at exactly 1, the view is set to GONE
 * instead of being sized.
 */
package com.fenlazo.finder.cni.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

    final class AnimationUtil$2 extends Animation {
        int targetHeight;
        View view;

        @Override
        protected final void applyTransformation(float interpolatedTime, Transformation t) {
            // The last frame hides the view with GONE rather than leaving a zero height, so it
            // takes no layout space afterwards.
            if (interpolatedTime == 1) {
                view.setVisibility(View.GONE);
            } else {
                int jump = targetHeight - (int) (targetHeight * interpolatedTime);
                view.getLayoutParams().height = jump;
                view.requestLayout();
            }
        }

        @Override
        public final boolean willChangeBounds() {
            return true;
        }
    }
