/*
 * Holds typed references to the schedule summary screen's views: a toolbar, a schedule list, a
 * progress bar, an add-schedule entry, an info button, title and description texts, and a warning
 * widget. Unlike the other bindings it has no inflate or bind. Whoever constructs it supplies
 * every view, and the public constructor stores them without checking them.
 */
package com.pelvatix.familybase.parent.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.pelvatix.familybase.parent.parentalcontrol.utils.WarningWindowWidget;

/**
 * Binding of fragment_time_restriction_summary; its views are looked up by the fragment.
 */
public final class TimeRestrictionSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addSchedule;

  /**
   * Typed as ConstraintLayout, so the whole customize-schedule entry container is exposed, not one
   * of its children.
   */
  @NonNull
  public final ConstraintLayout customizeScheduleEntry;

  @NonNull
  public final Toolbar header;

  @NonNull
  public final ImageView icPlus;

  @NonNull
  public final TextView profileScheduleDesc;

  @NonNull
  public final TextView profileScheduleTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageButton scheduleInfo;

  @NonNull
  public final RecyclerView schedules;

  @NonNull
  public final WarningWindowWidget warningWindow;

  public TimeRestrictionSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addSchedule, @NonNull ConstraintLayout customizeScheduleEntry, @NonNull Toolbar header, @NonNull ImageView icPlus, @NonNull TextView profileScheduleDesc, @NonNull TextView profileScheduleTitle, @NonNull ProgressBar progressBar, @NonNull AppCompatImageButton scheduleInfo, @NonNull RecyclerView schedules, @NonNull WarningWindowWidget warningWindow) {
    this.rootView = rootView;
    this.addSchedule = addSchedule;
    this.customizeScheduleEntry = customizeScheduleEntry;
    this.header = header;
    this.icPlus = icPlus;
    this.profileScheduleDesc = profileScheduleDesc;
    this.profileScheduleTitle = profileScheduleTitle;
    this.progressBar = progressBar;
    this.scheduleInfo = scheduleInfo;
    this.schedules = schedules;
    this.warningWindow = warningWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
