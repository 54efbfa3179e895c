package com.pelvatix.familybase.parent.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Binding of widget_time_segment_selector, which is merged into the widget itself; the widget looks
 * its views up.
 */
public final class WidgetTimeSegmentSelectorBinding {
  @NonNull
  public final AppCompatTextView endTime;

  @NonNull
  public final AppCompatTextView startTime;

  public WidgetTimeSegmentSelectorBinding(@NonNull AppCompatTextView endTime,
      @NonNull AppCompatTextView startTime) {
    this.endTime = endTime;
    this.startTime = startTime;
  }
}
