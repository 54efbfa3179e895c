/*
 * Runs once, after the layout that follows a lock click, to animate the lock button's background
 * and caption and then complete the lock.
 */
package com.fenlazo.finder.cni.controls.locks;

import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.fenlazo.finder.cni.ui.AnimationUtil;

class LockPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final LockLayout layout;
    final ViewTreeObserver observer;

    LockPreDrawListener(LockLayout layout, ViewTreeObserver observer) {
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
        int lockWidth = layout.lockButton.getMeasuredWidth();

        Animation scaleAnimation;
        int unlockDrawableWidth = layout.unlockImage.getMeasuredWidth();
        int lockPadding = layout.horizontalPadding;
        switch (layout.lockState) {
            case LOCKED:
            case LOCKING:
                // The background starts wider and shrinks to its measured width, anchored on its
                // left edge; with lockWidth 200, unlockImage 40 and padding 10, the scale goes
                // from 250/200 = 1.25 down to 1.
                scale = (float) (lockWidth + unlockDrawableWidth + lockPadding) / lockWidth;
                valid = true;
                break;
            case UNLOCKED:
            case UNLOCKING:
                // In the unlocked states the background starts narrower, 150/200 = 0.75 with the
                // same widths, and grows to full width.
                scale = (float) (lockWidth - unlockDrawableWidth - lockPadding) / lockWidth;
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
        layout.updateState(layout.lockState, true);

        // When the 500 ms scale ends, finishLocking sets LOCKED and re-enables the controls, and
        // refreshTask settles the status text two seconds later.
        scaleAnimation.setAnimationListener(new AnimationUtil.BasicAnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                layout.finishLocking();
                layout.handler.postDelayed(layout.refreshTask, 2000);
            }
        });
        return true;
    }

}
