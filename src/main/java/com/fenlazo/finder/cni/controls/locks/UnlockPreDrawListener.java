/*
 * Counterpart of LockPreDrawListener for an unlock click. On the first pre-draw after the click it
 * scales the button background, plays unlockAnimation on the unlock image and updates the caption.
 * When the scale ends it finishes the unlock.
 */
package com.fenlazo.finder.cni.controls.locks;

import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.fenlazo.finder.cni.ui.AnimationUtil;

class UnlockPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final LockLayout layout;
    final ViewTreeObserver observer;

    UnlockPreDrawListener(LockLayout layout, ViewTreeObserver observer) {
        this.layout = layout;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        // Removes itself first so the animation starts on this one pre-draw pass only; returning
        // true lets the frame draw.
        observer.removeOnPreDrawListener(this);
        float scale = 0;
        boolean valid = false;

        Animation scaleAnimation;
        int lockWidth = layout.lockButton.getMeasuredWidth();
        int unlockDrawableWidth = layout.unlockImage.getMeasuredWidth();
        int unlockButtonPadding = layout.horizontalPadding;
        switch (layout.lockState) {
            case LOCKED:
            case LOCKING:
                scale = (float) (lockWidth + unlockDrawableWidth + unlockButtonPadding) / lockWidth;
                valid = true;
                break;
            case UNLOCKED:
            case UNLOCKING:
                // In the UNLOCKING state set by the click, the background starts narrower and
                // grows to its measured width from the left edge; lockWidth 200, unlockImage 40
                // and padding 10 give 150/200 = 0.75.
                scale = (float) (lockWidth - unlockDrawableWidth - unlockButtonPadding) / lockWidth;
                valid = true;
                break;
            default:
                break;
        }

        if (valid) {
            scaleAnimation = new ScaleAnimation(scale, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
            scaleAnimation.setDuration(500);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setFillEnabled(true);
        } else {
            scaleAnimation = null;
        }
                
        layout.lockBackground.startAnimation(scaleAnimation);
        // Runs alongside the background scale, since both last 500 ms.
        layout.unlockImage.startAnimation(layout.unlockAnimation);
        layout.updateState(layout.lockState, true);

        // When the scale ends, finishUnlocking sets UNLOCKED and re-enables the controls, and
        // refreshTask settles the status text two seconds later.
        scaleAnimation.setAnimationListener(new AnimationUtil.BasicAnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                layout.finishUnlocking();
                layout.handler.postDelayed(layout.refreshTask, 2000);
            }
        });
        return true;
    }

}
