/*
 * Spins the image in discrete steps rather than smoothly. It builds an endlessly repeating 0–360°
 * rotation whose interpolator snaps progress to multiples of 1/stepCount; with the defaults of 8
 * steps over 800 ms, it jumps 45° every 100 ms. The animation is built once, on the next global
 * layout, because a padded view needs its measured size to place the pivot. That layout callback
 * stores the animation and calls startSpinning again, which then starts it. setVisibility restarts
 * spinning when the view becomes visible and clears the animation otherwise.
 */
package com.fenlazo.finder.cni.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.util.LayoutUtil;

/** An ImageView whose contents spin around and around on set intervals */
public class SteppedProgressView extends ImageView {
	int stepCount;
	int duration;
	Animation spinAnimation;

	/**
	 * Reads no attributes and does not call startSpinning.
	 */
	public SteppedProgressView(Context context) {
		super(context);
	}

	public SteppedProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	public SteppedProgressView(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		readAttributes(attrs);
	}

	private void readAttributes(AttributeSet attrs) {
		// Styleable index 0 is the step count (default 8) and index 1 the duration in milliseconds
		// (default 800). The TypedArray is recycled before spinning starts.
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SteppedProgressView);
		stepCount = ta.getInt(0, 8);
		duration = ta.getInt(1, 800);
		ta.recycle();
		startSpinning();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == VISIBLE) {
			startSpinning();
		} else {
			clearAnimation();
		}
	}

	public final void startSpinning() {
		// Does nothing unless visible; a later setVisibility(VISIBLE) calls this again.
		if (getVisibility() == VISIBLE) {
			// build the animation on first run
			if (spinAnimation == null) {
				getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Unregisters itself, so each registration builds the animation only once.
						LayoutUtil.removeOnGlobalLayoutListener(getViewTreeObserver(), this);
						SteppedProgressView view = SteppedProgressView.this;
						// Copied into a final local, so the interpolator keeps the step count in
						// force at build time.
						final int stepCount = view.stepCount;
						int duration = view.duration;
						Animation newSpin;
						if (view.getPaddingLeft() == 0 && view.getPaddingRight() == 0 && view.getPaddingTop() == 0
								&& view.getPaddingBottom() == 0) {
							newSpin = new RotateAnimation(0f, 360f,
							// center on the middle of the image
									Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						} else {
							// if this view has padding, we have to compensate a bit
							int horzPadding = view.getPaddingLeft() + view.getPaddingRight();
							int vertPadding = view.getPaddingTop() + view.getPaddingBottom();

							// get the center point of the content's width and height
							float centerX = (view.getMeasuredWidth() - horzPadding) / 2f + view.getPaddingLeft();
							float centerY = (view.getMeasuredHeight() - vertPadding) / 2f + view.getPaddingTop();

							newSpin = new RotateAnimation(0f, 360f,
							// use an absolute pivot point
									Animation.ABSOLUTE, centerX, Animation.ABSOLUTE, centerY);
						}

						newSpin.setDuration(duration);
						newSpin.setRepeatCount(android.view.animation.Animation.INFINITE);
						newSpin.setInterpolator(new Interpolator() {
							@Override
							public float getInterpolation(float input) {
								// Floors progress to a whole step. For example, 8 steps and input
								// 0.3 give floor(2.4) / 8 = 0.25, which is 90°.
								return (float) Math.floor(stepCount * input) / stepCount;
							}
						});

						view.spinAnimation = newSpin;
						// Runs again with spinAnimation set, so the else branch starts it if the
						// view is still visible.
						view.startSpinning();
					}
				});

			} else {
				startAnimation(spinAnimation);
			}
		}
	}

}
