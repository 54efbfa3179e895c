/*
 * Wraps the alert-settings layout under a LinearLayout root: a RadioGroup for the geofence type, a
 * radius label, a Material Slider and a recipients RecyclerView. bind finds all four in order and
 * throws for the first one that is absent. GeoFencingBottomSheetBinding builds this binding for
 * its included inAlertSettings view. GeoFencingBinding.setLocationData reads and writes the
 * checked radio button through it.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.Slider;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.geo_fencing_alert_settings (written in the form of the generated bindings). */
public final class GeoFencingAlertSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Once GeoFencingBinding.setLocationData has run, the checked button id mirrors the
   * geofence-type LiveData.
   */
  @NonNull
  public final RadioGroup rgGeofenceType;

  @NonNull
  public final TextView tvRadius;

  @NonNull
  public final Slider slider;

  @NonNull
  public final RecyclerView rvRecipients;

  /**
   * Private; instances come from bind, which GeoFencingBottomSheetBinding calls on its included
   * view.
   */
  private GeoFencingAlertSettingsBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup rgGeofenceType, @NonNull TextView tvRadius, @NonNull Slider slider, @NonNull RecyclerView rvRecipients) {
    this.rootView = rootView;
    this.rgGeofenceType = rgGeofenceType;
    this.tvRadius = tvRadius;
    this.slider = slider;
    this.rvRecipients = rvRecipients;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoFencingAlertSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeoFencingAlertSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root as the value passed to bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.geo_fencing_alert_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeoFencingAlertSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The ids here are camelCase; each is stored in id before its lookup, so a break reports the
    // missing one.
    missingId: {
      id = R.id.rgGeofenceType;
      RadioGroup rgGeofenceType = ViewBindings.findChildViewById(rootView, id);
      if (rgGeofenceType == null) {
        break missingId;
      }

      id = R.id.tvRadius;
      TextView tvRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvRadius == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.rvRecipients;
      RecyclerView rvRecipients = ViewBindings.findChildViewById(rootView, id);
      if (rvRecipients == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new GeoFencingAlertSettingsBinding((LinearLayout) rootView, rgGeofenceType, tvRadius, slider, rvRecipients);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
