/*
 * Binds the notification detail screen: a toolbar, an edit button for night hours, date and
 * summary texts, and an included chart section, under a LinearLayout root. There is no inflate
 * here, so a caller inflates R.layout.fragment_notification_detail itself and passes the root to
 * bind. bind checks the five ids in order and throws naming the first one missing.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.fragment_notification_detail (written in the form of the generated bindings). */
public final class FragmentNotificationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar actionToolBar;

  @NonNull
  public final Button btnEditNightHours;

  @NonNull
  public final TextView date;

  @NonNull
  public final LayoutNotificationChartBinding llNotificationChart;

  @NonNull
  public final TextView summaryText;

  /**
   * Private; bind is the only way to create an instance.
   */
  private FragmentNotificationDetailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar actionToolBar,
      @NonNull Button btnEditNightHours, @NonNull TextView date,
      @NonNull LayoutNotificationChartBinding llNotificationChart, @NonNull TextView summaryText) {
    this.rootView = rootView;
    this.actionToolBar = actionToolBar;
    this.btnEditNightHours = btnEditNightHours;
    this.date = date;
    this.llNotificationChart = llNotificationChart;
    this.summaryText = summaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must already be the inflated layout root. It is cast to LinearLayout at the end, so
   * another root type throws ClassCastException.
   */
  @NonNull
  public static FragmentNotificationDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_tool_bar;
      Toolbar actionToolBar = ViewBindings.findChildViewById(rootView, id);
      if (actionToolBar == null) {
        break missingId;
      }
      id = R.id.btn_edit_night_hours;
      Button btnEditNightHours = ViewBindings.findChildViewById(rootView, id);
      if (btnEditNightHours == null) {
        break missingId;
      }
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }
      id = R.id.ll_notification_chart;
      // The chart section is found as a plain View and wrapped just below by
      // LayoutNotificationChartBinding; that result is what the field stores.
      View llNotificationChart = ViewBindings.findChildViewById(rootView, id);
      if (llNotificationChart == null) {
        break missingId;
      }
      LayoutNotificationChartBinding binding_llNotificationChart = LayoutNotificationChartBinding.bind(llNotificationChart);
      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }
      return new FragmentNotificationDetailBinding((LinearLayout) rootView, actionToolBar, btnEditNightHours, date,
          binding_llNotificationChart, summaryText);
    }
    // For example, if action_tool_bar and btn_edit_night_hours were found but date is missing, the
    // break leaves id set to date's id, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
