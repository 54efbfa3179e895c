/*
 * Wraps the view tree of fragment_set_schedule_overview and exposes eleven required children,
 * including two RecyclerViews, a nested ConstraintLayout and the custom OnboardingPhaseHeader and
 * WarningWindowWidget views. inflate creates the tree and passes its root to bind. bind searches
 * the root's descendants for each id in field order. It either builds the instance from all of
 * them or throws for the first one that is absent. The fields are final and are set once in the
 * private constructor.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;
import com.pelvatix.familybase.parent.parentalcontrol.utils.WarningWindowWidget;
import com.pelvatix.familybase.parent.timerestrictions.widget.OnboardingPhaseHeader;

public final class FragmentSetScheduleOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addSchedule;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final RecyclerView childList;

  /**
   * A ConstraintLayout inside the root; it is a different view from rootView, even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout customizeScheduleEntry;

  @NonNull
  public final OnboardingPhaseHeader header;

  @NonNull
  public final ImageView icPlus;

  @NonNull
  public final TextView linkSkipSchedule;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton scheduleInfo;

  @NonNull
  public final RecyclerView schedules;

  @NonNull
  public final WarningWindowWidget warningWindow;

  /**
   * Reached only through bind, so every argument has already been checked for null.
   */
  private FragmentSetScheduleOverviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addSchedule, @NonNull Button btnContinue, @NonNull RecyclerView childList, @NonNull ConstraintLayout customizeScheduleEntry, @NonNull OnboardingPhaseHeader header, @NonNull ImageView icPlus, @NonNull TextView linkSkipSchedule, @NonNull ProgressBar progressBar, @NonNull ImageButton scheduleInfo, @NonNull RecyclerView schedules, @NonNull WarningWindowWidget warningWindow) {
    this.rootView = rootView;
    this.addSchedule = addSchedule;
    this.btnContinue = btnContinue;
    this.childList = childList;
    this.customizeScheduleEntry = customizeScheduleEntry;
    this.header = header;
    this.icPlus = icPlus;
    this.linkSkipSchedule = linkSkipSchedule;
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

  @NonNull
  public static FragmentSetScheduleOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetScheduleOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than parent, which bind requires;
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_set_schedule_overview, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetScheduleOverviewBinding bind(@NonNull View rootView) {
    // The variable will be set to the id of the view that is missing.
    int id;
    // findChildViewById is generic, so each result is cast to the declared type on assignment. A
    // view that has the right id but another class throws ClassCastException instead of taking the
    // missing-id path.
    missingId: {
      id = R.id.add_schedule;
      TextView addSchedule = ViewBindings.findChildViewById(rootView, id);
      if (addSchedule == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.child_list;
      RecyclerView childList = ViewBindings.findChildViewById(rootView, id);
      if (childList == null) {
        break missingId;
      }

      id = R.id.customize_schedule_entry;
      ConstraintLayout customizeScheduleEntry = ViewBindings.findChildViewById(rootView, id);
      if (customizeScheduleEntry == null) {
        break missingId;
      }

      id = R.id.header;
      OnboardingPhaseHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ic_plus;
      ImageView icPlus = ViewBindings.findChildViewById(rootView, id);
      if (icPlus == null) {
        break missingId;
      }

      id = R.id.link_skip_schedule;
      TextView linkSkipSchedule = ViewBindings.findChildViewById(rootView, id);
      if (linkSkipSchedule == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.schedule_info;
      ImageButton scheduleInfo = ViewBindings.findChildViewById(rootView, id);
      if (scheduleInfo == null) {
        break missingId;
      }

      id = R.id.schedules;
      RecyclerView schedules = ViewBindings.findChildViewById(rootView, id);
      if (schedules == null) {
        break missingId;
      }

      // If only warning_window is absent, all ten earlier lookups succeed and id still holds
      // R.id.warning_window when the block is left.
      id = R.id.warning_window;
      WarningWindowWidget warningWindow = ViewBindings.findChildViewById(rootView, id);
      if (warningWindow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found, so a root of the
      // wrong type fails only at this point.
      return new FragmentSetScheduleOverviewBinding((ConstraintLayout) rootView, addSchedule, btnContinue, childList, customizeScheduleEntry, header, icPlus, linkSkipSchedule, progressBar, scheduleInfo, schedules, warningWindow);
    }
    // getResourceName maps the stored int id to its full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
