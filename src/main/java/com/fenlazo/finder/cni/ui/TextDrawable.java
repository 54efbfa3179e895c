/*
 * Draws the ShapeDrawable fill, then an optional border whose outline matches the shape type, then
 * text centered in the bounds. A negative width, height or font size means the value is taken from
 * the bounds. Alpha and color filter apply only to the text paint.
 */
package com.fenlazo.finder.cni.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

public class TextDrawable extends ShapeDrawable {

	private Paint textPaint = new Paint();
	private Paint borderPaint;
	private String text = "";
	private RectShape shape;
	private int height;
	private int width;
	private int fontSize;
	private float radius;
	private int borderWidth;
	private RectF borderRect;
	private Rect textBounds = new Rect();

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Rect r = getBounds();

		// draw border
		if (borderWidth > 0) {
			borderRect.set(getBounds());
			// Shrinks the border rectangle on each side by half the border width, using integer
			// division, so a width of 5 insets by 2.
			borderRect.inset(borderWidth / 2, borderWidth / 2);

			// OvalShape and RoundRectShape are both RectShape subclasses, so they are tested first
			// and plain rectangles are the fallback.
			if (shape instanceof OvalShape) {
				canvas.drawOval(borderRect, borderPaint);
			} else if (shape instanceof RoundRectShape) {
				canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
			} else {
				canvas.drawRect(borderRect, borderPaint);
			}

		}

		// Moves the origin to the top-left of the bounds; restoreToCount later undoes this
		// translation.
		int count = canvas.save();
		canvas.translate(r.left, r.top);

		int width = this.width < 0 ? r.width() : this.width;
		int height = this.height < 0 ? r.height() : this.height;
		// For example, 80×60 bounds with negative settings give a font size of min(80, 60) / 2 =
		// 30.
		int fontSize = this.fontSize < 0 ? Math.min(width, height) / 2 : this.fontSize;
		textPaint.setTextSize(fontSize);
		// The measured text bounds are what allow vertical centering below.
		textPaint.getTextBounds(text, 0, text.length(), textBounds);

		// draw text
		canvas.drawText(text, width / 2, height / 2 - textBounds.exactCenterY(), textPaint);

		canvas.restoreToCount(count);
	}

	@Override
	public void setAlpha(int alpha) {
		textPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		textPaint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public int getIntrinsicWidth() {
		return width;
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}

	public interface IConfigBuilder {
	}

	public interface IShapeBuilder {
	}

	public interface IBuilder {
	}

	/**
	 * Defaults are a grey fill, white text, no border, a plain rectangle and -1 for height, width
	 * and font size, which means sized from the bounds.
	 */
	public static class Builder implements IBuilder, IConfigBuilder, IShapeBuilder {
		private String text = "";
		private int fillColor = (int) 0xff888888;

		public int textColor = (int) 0xFFffffff;
		private int borderWidth = 0;
		private int height = -1;
		private int width = -1;
		private RectShape shape = new RectShape();
		private int fontSize = -1;
		private boolean bold = false;
		private boolean uppercase = false;

		private Builder() {
		}
	}

}
