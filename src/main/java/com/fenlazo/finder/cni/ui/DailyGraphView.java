/*
 * Draws a bar chart of daily counts for up to three series (rows 0, 1 and 2 paint as texts, calls
 * and apps), one column per day, with a baseline, tick marks and weekday labels. setData stores
 * the rows and each row's maximum. onLayout turns the view width into slot widths, and onDraw
 * scales every value against its row's maximum. A single-series type draws one bar per day with
 * its value printed above it. ALL splits each day's bar space among the series whose maximum is
 * nonzero. setData must run before the first layout pass, because onLayout reads the first row.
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

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.R;
import com.fenlazo.util.android.FormatUtil;

import java.util.Calendar;
import java.util.Date;

public class DailyGraphView extends View {
  /**
   * Height in dp for a bar plus its value label. init subtracts the label's text size, so density
   * 2 gives 150 - 24 = 126 px for barHeight.
   */
  private static final int DEFAULT_BAR_HEIGHT = 75;

  /**
   * Fill and outline paint per series. The outline paints stay null unless the carrier switch in
   * init creates them, and onDraw checks each one for null before drawing.
   */
  private Paint textBarPaint, textStrokePaint;
  private Paint callsBarPaint, callsStrokePaint;
  private Paint appsBarPaint, appsStrokePaint;
  private Paint labelPaint;
  private Paint linePaint;
  private Path baselinePath, tickPath;
  /**
   * Each day column spans two slot widths, and its bar is one slot wide and centred in the column.
   */
  private int graphWidth;
  private float slotWidth;
  private int barHeight;
  /**
   * Row order matches the GRAPH_TYPE ordinal used in single-series mode. maxValues holds each
   * row's largest value, which is the divisor for bar heights.
   */
  private long[][] data;
  private float[] maxValues;
  private CompoundGraphView.GRAPH_TYPE graphType;
  private int tickLength;
  private int sidePadding;
  private float density;
  private float textSize;
  /**
   * 5 dp converted to pixels with the system density and rounded half up. These are static, so all
   * instances share them and they are computed once at class load.
   */
  private static int topPadding = (int) (5 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
  private static int bottomPadding = (int) (5 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

  static {
    // For this carrier the top padding becomes 15 dp, which leaves more room above the tallest
    // bar.
    if (FeatureSettings.carrier == Carrier.VERIZON) {
      topPadding = (int) (15 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
  }

  /**
   * Shared by every instance and rewritten by each init. Index 0 is today, index 1 is yesterday,
   * and so on back six days.
   */
  static private String dayLabels[] = new String[7];

  /**
   * Used when the view is created from code.
   */
  public DailyGraphView(Context context) {
    super(context);

    init();
  }

  public DailyGraphView(Context context, AttributeSet attrs,
                        int defStyle) {
    this(context, attrs);
  }

  public DailyGraphView(Context context, AttributeSet attrs) {
    super(context, attrs);

    init();
  }

  private void init() {
    textBarPaint = new Paint();
    textBarPaint.setStyle(Paint.Style.FILL);
    callsBarPaint = new Paint();
    callsBarPaint.setStyle(Paint.Style.FILL);
    appsBarPaint = new Paint();
    appsBarPaint.setStyle(Paint.Style.FILL);
    linePaint = new Paint();
    linePaint.setStyle(Paint.Style.STROKE);

    density = getResources().getDisplayMetrics().density;
    // Rounded to whole pixels: density 1.5 gives 18.5, which becomes 18.
    textSize = (int) (12 * density + 0.5f);
    barHeight = (int) (DEFAULT_BAR_HEIGHT * density + 0.5f) - (int) textSize;
    tickLength = (int) (4 * density + 0.5f);
    // 2.5 dp rounded to pixels (density 2 gives 5.5, which becomes 5) and kept clear at each side
    // of the graph.
    sidePadding = (int) (2.5 * density + 0.5);

    labelPaint = new Paint();
    labelPaint.setStyle(Paint.Style.FILL);
    labelPaint.setAntiAlias(true);
    labelPaint.setTextAlign(Paint.Align.CENTER);
    labelPaint.setTextSize(textSize);

    baselinePath = new Path();
    tickPath = new Path();

    // The carrier picks the colours. In the default case the fills are 0, which is fully
    // transparent, and no outline paints are created, so the bars are not visible.
    switch (FeatureSettings.carrier) {
      case VERIZON:
        int verizonRed = Color.argb(217, 173, 32, 36);

        textBarPaint.setColor(verizonRed);
        callsBarPaint.setColor(verizonRed);
        appsBarPaint.setColor(verizonRed);

        textStrokePaint = new Paint();
        textStrokePaint.setStyle(Paint.Style.STROKE);
        textStrokePaint.setColor(Color.BLACK);

        callsStrokePaint = new Paint();
        callsStrokePaint.setStyle(Paint.Style.STROKE);
        callsStrokePaint.setColor(Color.BLACK);

        appsStrokePaint = new Paint();
        appsStrokePaint.setStyle(Paint.Style.STROKE);
        appsStrokePaint.setColor(Color.BLACK);

        linePaint.setColor(Color.BLACK);
        labelPaint.setColor(Color.BLACK);
        break;
      case ATT:
        int textColor = Color.rgb(239, 111, 0);
        int callsColor = Color.rgb(6, 122, 180);
        int appsColor = Color.rgb(76, 169, 12);

        textBarPaint.setColor(textColor);
        callsBarPaint.setColor(callsColor);
        appsBarPaint.setColor(appsColor);

        textStrokePaint = null;
        callsStrokePaint = null;
        appsStrokePaint = null;

        int strokeColor = ContextCompat.getColor(getContext(), R.color.dark_text_color);
        linePaint.setColor(strokeColor);
        labelPaint.setColor(strokeColor);
        break;
      default:
        textBarPaint.setColor(0);
        callsBarPaint.setColor(0);
        appsBarPaint.setColor(0);
        break;

    }

    // Walks the calendar back one day per entry, starting today. If today is Wednesday, the labels
    // become Wed, Tue, Mon, Sun, Sat, Fri, Thu.
    Calendar calendar = FormatUtil.getCalendarInstance();
    calendar.setTime(new Date());
    for (int i = 0; i < dayLabels.length; i++) {
      switch (calendar.get(Calendar.DAY_OF_WEEK)) {
        case Calendar.SUNDAY:
          dayLabels[i] = "Sun";
          break;
        case Calendar.MONDAY:
          dayLabels[i] = "Mon";
          break;
        case Calendar.TUESDAY:
          dayLabels[i] = "Tue";
          break;
        case Calendar.WEDNESDAY:
          dayLabels[i] = "Wed";
          break;
        case Calendar.THURSDAY:
          dayLabels[i] = "Thu";
          break;
        case Calendar.FRIDAY:
          dayLabels[i] = "Fri";
          break;
        case Calendar.SATURDAY:
          dayLabels[i] = "Sat";
          break;
      }
      calendar.add(Calendar.DAY_OF_MONTH, -1);
    }

  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Only a wrap_content height is computed here: bar area, tick, two text lines (value above the
    // bar, day label below) and both paddings. At density 2 that is 126 + 8 + 48 + 10 + 10 = 202.
    // The width is taken straight from the spec.
    if (android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        == getLayoutParams().height) {
      int height = (int) (barHeight + this.tickLength + textSize * 2 + topPadding + bottomPadding);
      setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // The baseline y equals barBottom in onDraw: top padding, then room for the value label, then
    // the bar area.
    int baseline = barHeight + topPadding + (int) textSize;

    // The baseline and graphWidth are recomputed on every layout.
    baselinePath.reset();
    if (baselinePath.isEmpty()) {
      graphWidth = right - left;
      baselinePath.moveTo(0, baseline);
      baselinePath.lineTo(right, baseline);
    }

    // Two slots per day. For a width of 700, 7 days and side padding 5, (700 - 10) / 14 ≈ 49.3 px
    // per slot.
    int slots = data[0].length * 2;
    slotWidth = (graphWidth - sidePadding * 2f) / slots;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (data != null) {
      // Empty state: the maximum of the chosen series is zero, or for ALL every maximum is zero
      // (for example, every count is zero). Only the "No ..." message is drawn, centred
      // horizontally at half the bar height.
      if ((graphType == CompoundGraphView.GRAPH_TYPE.TEXTS && maxValues[0] == 0)
          || (graphType == CompoundGraphView.GRAPH_TYPE.CALLS && maxValues[1] == 0)
          || (graphType == CompoundGraphView.GRAPH_TYPE.APPS && maxValues[2] == 0)
          || (graphType == CompoundGraphView.GRAPH_TYPE.ALL && maxValues[0] == 0 &&
          maxValues[1] == 0 && maxValues[2] == 0)) {
        canvas.drawText("No " + graphType.getNullText(), graphWidth / 2, barHeight / 2, labelPaint);
      } else {
        float barBottom;
        float slotLeft, slotRight;
        float barTop;
        float tickX;
        float y = 0;
        float barLeft, barRight;
        float value;

        float textY;
        tickPath.reset();

        // Holds the current day's value for each series that is drawn. Series with a zero maximum
        // are skipped and keep 0.
        long[] slotData = new long[data.length];
        if (graphType == CompoundGraphView.GRAPH_TYPE.ALL) {
          // Only series with a nonzero maximum get a share of the slot, so an empty series leaves
          // no gap. With two such series and a slot of 49.3 px, each bar is about 24.6 px wide,
          // side by side.
          int numSeries = 0;
          for (float max : maxValues) {
            if (max != 0) {
              numSeries++;
            }
          }
          float spread = slotWidth / numSeries;
          for (int x = 0; x < data[0].length; x++) {
            // The bar area starts half a slot into the day's two-slot column. For x=1, padding 5
            // and slot 49.3: left ≈ 128.3, right ≈ 177.6, tick ≈ 152.9.
            slotLeft = sidePadding + slotWidth * 2f * x + slotWidth / 2f;
            slotRight = slotLeft + slotWidth;
            barBottom = barHeight + topPadding + textSize;
            tickX = (slotRight + slotLeft) / 2f;
            if (numSeries != 0) {
              int pos = 0;
              for (int n = 0; n < data.length; n++) {
                if (maxValues[n] == 0) {
                  continue;
                }
                slotData[n] = data[n][x];
                barLeft = slotLeft + (spread * pos);
                barRight = slotLeft + (spread * (pos+1));
                pos++;
                // Each bar is scaled against its own series' maximum, so every series reaches full
                // height at its own peak. With barHeight 126, topPadding 10, value 3 and max 6: y
                // = 73, barTop = 97, barBottom = 160, so the bar is 63 px tall.
                y = (barHeight - ((slotData[n] * barHeight) / maxValues[n]))
                    + topPadding;
                barTop = y + textSize;
                // The row index selects the paints. The outline is drawn after the fill so it sits
                // on top.
                switch (n) {
                  case 0:
                    if (textBarPaint != null) {
                      canvas.drawRect(barLeft, barTop, barRight, barBottom, textBarPaint);
                    }
                    if (textStrokePaint != null) {
                      canvas.drawRect(barLeft, barTop, barRight, barBottom, textStrokePaint);
                    }
                    break;
                  case 1:
                    if (callsBarPaint != null) {
                      canvas.drawRect(barLeft, barTop, barRight, barBottom, callsBarPaint);
                    }
                    if (callsStrokePaint != null) {
                      canvas.drawRect(barLeft, barTop, barRight, barBottom, callsStrokePaint);
                    }
                    break;
                  case 2:
                    if (appsBarPaint != null) {
                      canvas.drawRect(barLeft, barTop, barRight, barBottom, appsBarPaint);
                    }
                    if (appsStrokePaint != null) {
                      canvas.drawRect(barLeft, barTop, barRight, barBottom, appsStrokePaint);
                    }
                    break;
                }
              }
            }
            tickPath.moveTo(tickX, barBottom);
            tickPath.lineTo(tickX, barBottom + tickLength);
            // Labels are read in reverse, so the last column gets dayLabels[0], today. With 7
            // columns, x=0 gets the day six days ago.
            canvas.drawText(dayLabels[(data[0].length - x - 1)], tickX, barBottom + tickLength + textSize, labelPaint);
          }
        } else {
          // The type's ordinal selects both the data row and its maximum, so the enum order must
          // match the row order.
          for (int i = 0; i < data[graphType.ordinal()].length; i++) {
            value = data[graphType.ordinal()][i];
            slotLeft = sidePadding + slotWidth * 2f * i + slotWidth / 2f;
            y = (barHeight - ((value * barHeight) / maxValues[graphType.ordinal()]))
                + topPadding;
            barTop = y + textSize;
            slotRight = slotLeft + slotWidth;
            barBottom = barHeight + topPadding + textSize;
            tickX = (slotLeft + slotRight) / 2f;
            // The value is printed half a text height above the bar top, inside the textSize room
            // reserved above the bar area.
            textY = barTop - (textSize / 2);
            float textX = (slotLeft + slotRight) / 2f;
            canvas.drawText(String.valueOf((int) value), textX, textY, labelPaint);
            switch (graphType.ordinal()) {
              case 0:
                if (textBarPaint != null) {
                  canvas.drawRect(slotLeft, barTop, slotRight, barBottom, textBarPaint);
                }
                if (textStrokePaint != null) {
                  canvas.drawRect(slotLeft, barTop, slotRight, barBottom, textStrokePaint);
                }
                break;
              case 1:
                if (callsBarPaint != null) {
                  canvas.drawRect(slotLeft, barTop, slotRight, barBottom, callsBarPaint);
                }
                if (callsStrokePaint != null) {
                  canvas.drawRect(slotLeft, barTop, slotRight, barBottom, callsStrokePaint);
                }
                break;
              case 2:
                if (appsBarPaint != null) {
                  canvas.drawRect(slotLeft, barTop, slotRight, barBottom, appsBarPaint);
                }
                if (appsStrokePaint != null) {
                  canvas.drawRect(slotLeft, barTop, slotRight, barBottom, appsStrokePaint);
                }
                break;
            }
            tickPath.moveTo(tickX, barBottom);
            tickPath.lineTo(tickX, barBottom + tickLength);
            canvas.drawText(dayLabels[(data[graphType.ordinal()].length - i - 1)], tickX, barBottom + tickLength + textSize, labelPaint);
          }
        }
      }
      // The baseline is drawn 2 px wide, then the width goes back to 1 for the ticks gathered in
      // tickPath during the loop.
      linePaint.setStrokeWidth(2);
      canvas.drawPath(baselinePath, linePaint);
      linePaint.setStrokeWidth(1);
      canvas.drawPath(tickPath, linePaint);
    }
  }

  /**
   * One row of daily values per series: texts, calls, apps
   */
  public final void setData(long[][] data, CompoundGraphView.GRAPH_TYPE type) {
    boolean sizeChanged = false;
    // A layout pass is requested only when data appears or disappears or the row or column count
    // changes, since slotWidth depends only on the column count and the view width.
    if (this.data == null || data == null || data.length == 0 || data.length != this.data.length || data[0].length != this.data[0].length) {
      sizeChanged = true;
    }
    this.data = data;
    graphType = type;
    if (this.data != null && this.data.length != 0) {
      maxValues = new float[this.data.length];
      for (int x = 0; x < this.data.length; x++) {
        // Each row's maximum starts at its first element, so every row needs at least one value. A
        // row of only negative values keeps a negative maximum.
        maxValues[x] = this.data[x][0];
        for (int y = 0; y < this.data[x].length; y++) {
          if (this.data[x][y] > maxValues[x]) {
            maxValues[x] = this.data[x][y];
          }
        }
      }
      if (sizeChanged) {
        this.requestLayout();
      }
    } else {
      // With null data onDraw draws nothing. With an empty, non-null array, these zero maxima lead
      // onDraw to the "No ..." message.
      maxValues = new float[] {0, 0, 0};
    }
  }

  public void setBarHeight(int barHeight) {
    // The caller passes the full height, including room for the value label. textSize is
    // subtracted as in init.
    this.barHeight = barHeight - (int) textSize;
    this.requestLayout();
  }

}
