/*
 * Data binding for a screen-time list row with an app icon, a name, usage text and a progress
 * indicator. The constructor looks up the four views once. Because the layout binds no variables,
 * the variable, observer and execution hooks do nothing.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.pelvatix.familybase.parent.R;

/**
 * Data binding of screentime_icon_item (an app's icon, name, usage and share of the time); the
 * layout binds no variables.
 */
public class ScreentimeIconItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView usagePercent;

  @NonNull
  public final LinearProgressIndicator usageProgress;

  public ScreentimeIconItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 tells ViewDataBinding that no observable fields are tracked, which matches
    // onFieldChange returning false.
    super(bindingComponent, root, 0);
    this.appIcon = ViewBindings.findChildViewById(root, R.id.app_icon);
    this.appName = ViewBindings.findChildViewById(root, R.id.app_name);
    this.usagePercent = ViewBindings.findChildViewById(root, R.id.usage_percent);
    this.usageProgress = ViewBindings.findChildViewById(root, R.id.usage_progress);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
    // Schedules a rebind, but executeBindings is empty, so the pass changes no view.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, since no variable change ever marks work as pending.
    return false;
  }
}
