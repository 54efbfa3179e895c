/*
 * Draws a bar chart of the values array scaled against maxValue, with a baseline, evenly spaced
 * tick marks and text labels beneath. Colors and label sets depend on the build's carrier setting.
 * The constructor fixes pixel sizes from the screen density, onLayout divides the width into 48
 * slots and builds the baseline and tick paths, and onDraw places one bar per value and the labels
 * at the tick positions. setBarHeight clears the paths so that the next layout rebuilds them.
 */
package com.fenlazo.finder.cni.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.R;

/**
 * GraphView.java: Used to display graph bars and some axis labels
 */
public class GraphView extends View {

  private static int topMargin;
  private int barHeight;
  private static int bottomMargin;
  
  private int tickLength;
  private float textSize;
  private int horizontalPadding;
  
  private Paint textPaint;
  private Paint fillPaint;
  private Paint strokePaint;
  private Path baselinePath;
  private Path tickPath;
  private Paint highlightPaint;
  
  private String[] labels;

  /**
   * Read by onDraw: while values is null nothing is drawn, and a maxValue of zero draws a text
   * message instead of bars.
   */
  float maxValue;
  long[] values;

  private float density;
  private int width;
  
  private float slotWidth;
  
  CompoundGraphView.GRAPH_TYPE graphType;
  
  static {
    // Margins are computed once per process from the system density and shared by all instances.
    // At density 2 the top margin is 30 pixels for Verizon and 10 otherwise, rounded by adding 0.5
    // before truncation.
    if (FeatureSettings.carrier == Carrier.VERIZON) {
      topMargin = (int) (Resources.getSystem().getDisplayMetrics().density * 15 + 0.5f);
    } else {
      topMargin = (int) (Resources.getSystem().getDisplayMetrics().density * 5 + 0.5f);
    }
    bottomMargin = (int) (Resources.getSystem().getDisplayMetrics().density * 5 + 0.5f);
  }

  /**
   * Constructor
   * @param context the context the view is running in, through which it can access the
   * current theme, resources, etc
   */
  public GraphView(Context context) {
    this(context, null);
  }

  /**
   * @see android.view.View#View(Context, AttributeSet) View(Context, AttributeSet)
   */
  public GraphView(Context context, AttributeSet attributes, int defaultAttributes) {
    this(context, attributes);
  }
  
  /**
   * @see android.view.View#View(Context, AttributeSet) View(Context, AttributeSet)
   */
  public GraphView(Context context, AttributeSet attributes) {
    super(context, attributes);
    
    fillPaint = new Paint();
    fillPaint.setStyle(Paint.Style.FILL);

    strokePaint = new Paint();
    strokePaint.setStyle(Paint.Style.STROKE);
    
    density = getResources().getDisplayMetrics().density;

    // At density 2 this gives a 150 pixel bar area, 8 pixel ticks, 5 pixel padding ((int) 5.5) and
    // 24 pixel text.
    barHeight = (int) (density * 75 + 0.5f);
    tickLength = (int) (density * 4 + 0.5f);
    horizontalPadding = (int) (2.5 * density + 0.5);

    textPaint = new Paint();
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setAntiAlias(true);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textSize = (int) (density * 12 + 0.5f);
    textPaint.setTextSize(textSize);
    
    baselinePath = new Path();
    tickPath = new Path();

    switch (FeatureSettings.carrier) {
      case VERIZON:
        fillPaint.setColor(Color.rgb(0xed, 0x1c, 0x24));
        highlightPaint = null;
        strokePaint.setColor(Color.BLACK);
        textPaint.setColor(Color.BLACK);
        labels = new String[] { "6AM", "Noon", "6PM" };
        break;
      case ATT:
        fillPaint.setColor(Color.rgb(0xef, 0x6f, 0x00));
        highlightPaint = null;
        int textColor = ContextCompat.getColor(getContext(), R.color.medium_text_color);
        strokePaint.setColor(textColor);
        textPaint.setColor(textColor);
        labels = new String[] { "3am", "6am", "9am", "12pm", "3pm", "6pm", "9pm" };
        break;
      // Other carriers keep the default stroke and text colors, have no highlight and show no
      // labels.
      default:
        fillPaint.setColor(Color.TRANSPARENT);
        labels = new String[0];
    }
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    
    // for layout_height = "wrap_content" compute the height from the bar, ticks, labels and margins
    if (ViewGroup.LayoutParams.WRAP_CONTENT == getLayoutParams().height) {
      // At density 2 outside Verizon this is 150 + 8 + 24 + 10 + 10 = 202 pixels. The width is the
      // spec size whatever its mode.
      int measuredHeight = (int) (barHeight + tickLength + textSize + topMargin + bottomMargin);
      final int width = MeasureSpec.getSize(widthMeasureSpec);

      setMeasuredDimension(width, measuredHeight);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
  
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    
    // The paths are rebuilt when the size changes or after the bar height is set.
    if (changed || baselinePath.isEmpty()) {
      baselinePath.reset();
      tickPath.reset();
      width = r - l;
      
      // Each value takes two slots and its bar fills the middle slot's width, so 48 slots hold 24
      // values.
      slotWidth = (width - horizontalPadding * 2.0f) / 48;
      
      int bottom = barHeight + topMargin;
      baselinePath.moveTo(0.0f, bottom);
      baselinePath.lineTo(r, bottom);
      
      // labelRatio is the number of bars between ticks. Three labels give 6, a tick every 12
      // slots, and seven labels give 3.
      int labelRatio = 24 / (labels.length + 1);
      for (float x = horizontalPadding + slotWidth * labelRatio * 2.0f;
           x < width - horizontalPadding;
           x += slotWidth * labelRatio * 2.0f) {
        tickPath.moveTo(x, bottom);
        tickPath.lineTo(x, bottom + tickLength);
      }
    }
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    if (values != null) {
      if (maxValue == 0.0f) {
        // The message is centered horizontally at half the bar height, without the top margin.
        canvas.drawText("No " + graphType.getNullText(), width / 2, barHeight / 2, textPaint);
      } else {
        // Draw the bars
        for (int i = 0; i < values.length; ++i) {
          long value = values[i];

          float x = slotWidth * 2 * i + horizontalPadding;
          
          float barLeft    = x + slotWidth / 2.0f;
          // Bars rise from the baseline in proportion to value / maxValue, so a value of half
          // maxValue puts the top at topMargin + barHeight / 2.
          float barTop     = topMargin + (barHeight - value * barHeight / maxValue);
          float barRight   = barLeft + slotWidth;
          float barBottom  = topMargin + barHeight;
          
          if (fillPaint != null) {
            canvas.drawRect(barLeft, barTop, barRight, barBottom, fillPaint);
          }
          if (highlightPaint != null) {
            canvas.drawRect(barLeft, barTop, barRight, barBottom, highlightPaint);
          }
        }
      }
      
      // Stroke the baseline
      
      strokePaint.setStrokeWidth(2);
      // Stroke widths are set before each path because both paths share strokePaint.
      canvas.drawPath(baselinePath, strokePaint);
      
      strokePaint.setStrokeWidth(1);
      canvas.drawPath(tickPath, strokePaint);
      
      int labelRatio = 24 / (labels.length + 1); 
      float labelX = horizontalPadding + slotWidth * labelRatio * 2.0f;
      float labelY = topMargin + barHeight + tickLength + textSize;
      int labelIndex = 0;
      // Labels start at the first tick and advance by the tick spacing, stopping when the labels
      // run out or the position passes the right padding.
      while (labelIndex < labels.length && labelX < width - horizontalPadding) {
        canvas.drawText(labels[labelIndex], labelX, labelY, textPaint);
        
        labelX += slotWidth * labelRatio * 2.0f;
        ++labelIndex;
      }
    }
  }
  
  /**
   * @param barHeight the height of the bars in pixels
   */
  public void setBarHeight(int barHeight) {
    this.barHeight = barHeight;
    // Clearing the paths makes onLayout rebuild them at the new height even when the bounds are
    // unchanged.
    baselinePath.reset();
    tickPath.reset();
    requestLayout();
  }
}
