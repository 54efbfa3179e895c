/*
 * Wraps a single drawable in a one-layer LayerDrawable and tints it through a colour filter while
 * pressed.
 */
package com.fenlazo.util.android;

import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/* A drawable that applies a colour highlight while it is in the pressed state.
 */
public class HighlightDrawable extends LayerDrawable
{
	private int highlightColor;

	public HighlightDrawable(Drawable drawable, int highlightColor)
	{
		super(new Drawable[] {drawable});
		this.highlightColor = highlightColor;
	}

	protected boolean onStateChange(int[] states)
	{
		for (int state : states)
		{
			if (state == android.R.attr.state_pressed)
			{
				// The filter multiplies each channel by the matching channel of highlightColor and
				// adds nothing, so white leaves the image unchanged and darker colours dim it.
				super.setColorFilter(new LightingColorFilter(highlightColor, 0));
				super.invalidateSelf();
				return true;
			}
		}
		super.setColorFilter(null);
		super.invalidateSelf();
		return true;
	}

	public boolean isStateful()
	{
		return true;
	}
}
