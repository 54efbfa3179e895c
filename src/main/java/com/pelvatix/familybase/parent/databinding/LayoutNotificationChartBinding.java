/*
 * Wraps an already inflated notification chart view, exposing two RecyclerViews stacked in a
 * FrameLayout root. bind is the only factory here. It finds both lists below the root and throws
 * with the resource name of the first absent one.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.layout_notification_chart (written in the form of the generated bindings). */
public final class LayoutNotificationChartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up separately from notificationChart; the two lists are distinct views under one root.
   */
  @NonNull
  public final RecyclerView bgNotificationChart;

  @NonNull
  public final RecyclerView notificationChart;

  private LayoutNotificationChartBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView bgNotificationChart,
      @NonNull RecyclerView notificationChart) {
    this.rootView = rootView;
    this.bgNotificationChart = bgNotificationChart;
    this.notificationChart = notificationChart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is background chart first, so if both lists are absent only bg_notification_chart is
      // named.
      id = R.id.bg_notification_chart;
      RecyclerView bgNotificationChart = ViewBindings.findChildViewById(rootView, id);
      if (bgNotificationChart == null) {
        break missingId;
      }
      id = R.id.notification_chart;
      RecyclerView notificationChart = ViewBindings.findChildViewById(rootView, id);
      if (notificationChart == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutNotificationChartBinding((FrameLayout) rootView, bgNotificationChart, notificationChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
