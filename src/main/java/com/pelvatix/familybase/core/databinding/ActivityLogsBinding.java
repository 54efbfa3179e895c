/*
 * Gives typed access to the two text views of the logs screen, either by inflating that layout or
 * by binding a view tree that is already inflated. Both inflate overloads end in bind, which
 * resolves each required child by ID and throws if one is absent, so a returned binding always
 * holds non-null views.
 */
package com.pelvatix.familybase.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvatix.familybase.core.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLogsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clearLogsTv;

  @NonNull
  public final TextView logsTv;

  private ActivityLogsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clearLogsTv, @NonNull TextView logsTv) {
    this.rootView = rootView;
    this.clearLogsTv = clearLogsTv;
    this.logsTv = logsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done separately below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogsBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out with id still holding that view's ID, so the
    // exception names it; for example, a layout without logs_tv reports the logs_tv resource name.
    missingId: {
      id = R.id.clear_logs_tv;
      TextView clearLogsTv = ViewBindings.findChildViewById(rootView, id);
      if (clearLogsTv == null) {
        break missingId;
      }

      id = R.id.logs_tv;
      TextView logsTv = ViewBindings.findChildViewById(rootView, id);
      if (logsTv == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws.
      return new ActivityLogsBinding((ConstraintLayout) rootView, clearLogsTv, logsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
