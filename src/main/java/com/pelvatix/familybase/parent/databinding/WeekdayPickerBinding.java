/*
 * Binds the widget_week_date_picker layout: its root view and the weekdays RecyclerView inside it.
 * Unlike the other bindings the root is typed as a plain View, so any root type is accepted; only
 * the RecyclerView lookup can fail.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

public final class WeekdayPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView weekdays;

  private WeekdayPickerBinding(@NonNull View rootView, @NonNull RecyclerView weekdays) {
    this.rootView = rootView;
    this.weekdays = weekdays;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekdayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekdayPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout inflated is widget_week_date_picker; the parent only shapes layout params, and
    // attaching waits for the addView below.
    View root = inflater.inflate(R.layout.widget_week_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekdayPickerBinding bind(@NonNull View rootView) {
    // The variable will be set to the id of the view that is missing.
    int id;
    missingId: {
      id = R.id.weekdays;
      // The found view is cast to RecyclerView through the generic lookup, so a view with this id
      // of another type fails with a ClassCastException.
      RecyclerView weekdays = ViewBindings.findChildViewById(rootView, id);
      if (weekdays == null) {
        break missingId;
      }

      // The View cast has no effect, so this constructor accepts any root type.
      return new WeekdayPickerBinding((View) rootView, weekdays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
