/*
 * Wraps the geo_fencing_bottom_sheet tree, whose root is a NestedScrollView, and exposes sixteen
 * fields, one of which is the root itself. They are the label and address fields with their clear
 * controls, an error row, the suggestion list, the alert switch, the included alert settings and
 * the save button. bind takes bottomSheet from the root and finds the rest in order, building
 * GeoFencingAlertSettingsBinding for the included settings view. It throws for the first id that
 * is not found. GeoFencingBinding builds this binding for its inMemberBottomList include and fills
 * the label, address, switch and radio group from setLocationData.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.geo_fencing_bottom_sheet (written in the form of the generated bindings). */
public final class GeoFencingBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Refers to the same NestedScrollView as rootView.
   */
  @NonNull
  public final NestedScrollView bottomSheet;

  /**
   * GeoFencingBinding.setLocationData writes the place name here.
   */
  @NonNull
  public final EditText etLocationLabel;

  @NonNull
  public final LinearLayout llClearLocationLabel;

  @NonNull
  public final ImageView ivClearLocationLabel;

  @NonNull
  public final TextView tvClearLocationLabel;

  @NonNull
  public final LinearLayout llLabelExistError;

  @NonNull
  public final TextView tvLabelExistError;

  @NonNull
  public final LinearLayout llLocationAddress;

  /**
   * Receives the address's street1 from GeoFencingBinding.setLocationData.
   */
  @NonNull
  public final EditText etLocationAddress;

  @NonNull
  public final ImageView ivClearLocationAddress;

  @NonNull
  public final TextView tvSuggestedResult;

  @NonNull
  public final LinearLayout llSuggestedResult;

  @NonNull
  public final RecyclerView rvSuggestedResult;

  /**
   * GeoFencingBinding.setLocationData checks this switch only when the alert LiveData holds true.
   */
  @NonNull
  public final SwitchCompat switchAlert;

  /**
   * Nested binding for the included alert settings; its rgGeofenceType is tied to the
   * geofence-type LiveData.
   */
  @NonNull
  public final GeoFencingAlertSettingsBinding inAlertSettings;

  @NonNull
  public final Button btnSave;

  /**
   * Private; every argument has passed bind's null checks, and bottomSheet and rootView are the
   * same view.
   */
  private GeoFencingBottomSheetBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView bottomSheet, @NonNull EditText etLocationLabel, @NonNull LinearLayout llClearLocationLabel, @NonNull ImageView ivClearLocationLabel, @NonNull TextView tvClearLocationLabel, @NonNull LinearLayout llLabelExistError, @NonNull TextView tvLabelExistError, @NonNull LinearLayout llLocationAddress, @NonNull EditText etLocationAddress, @NonNull ImageView ivClearLocationAddress, @NonNull TextView tvSuggestedResult, @NonNull LinearLayout llSuggestedResult, @NonNull RecyclerView rvSuggestedResult, @NonNull SwitchCompat switchAlert, @NonNull GeoFencingAlertSettingsBinding inAlertSettings, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.etLocationLabel = etLocationLabel;
    this.llClearLocationLabel = llClearLocationLabel;
    this.ivClearLocationLabel = ivClearLocationLabel;
    this.tvClearLocationLabel = tvClearLocationLabel;
    this.llLabelExistError = llLabelExistError;
    this.tvLabelExistError = tvLabelExistError;
    this.llLocationAddress = llLocationAddress;
    this.etLocationAddress = etLocationAddress;
    this.ivClearLocationAddress = ivClearLocationAddress;
    this.tvSuggestedResult = tvSuggestedResult;
    this.llSuggestedResult = llSuggestedResult;
    this.rvSuggestedResult = rvSuggestedResult;
    this.switchAlert = switchAlert;
    this.inAlertSettings = inAlertSettings;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoFencingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so it is unattached and has no layout params built by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeoFencingBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root as the value passed to bind; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.geo_fencing_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeoFencingBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root instead of looked up, because findChildViewById searches only the
      // root's children and their subtrees, never the root itself. A root of another type throws
      // ClassCastException here, before any child is checked.
      NestedScrollView bottomSheet = (NestedScrollView) rootView;
      // From here on, id is set before each lookup, so a break leaves it naming the missing view.
      // For example, if only btnSave is absent, all earlier lookups succeed and the message names
      // btnSave.
      id = R.id.etLocationLabel;
      EditText etLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (etLocationLabel == null) {
        break missingId;
      }

      id = R.id.llClearLocationLabel;
      LinearLayout llClearLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (llClearLocationLabel == null) {
        break missingId;
      }

      id = R.id.ivClearLocationLabel;
      ImageView ivClearLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivClearLocationLabel == null) {
        break missingId;
      }

      id = R.id.tvClearLocationLabel;
      TextView tvClearLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvClearLocationLabel == null) {
        break missingId;
      }

      id = R.id.llLabelExistError;
      LinearLayout llLabelExistError = ViewBindings.findChildViewById(rootView, id);
      if (llLabelExistError == null) {
        break missingId;
      }

      id = R.id.tvLabelExistError;
      TextView tvLabelExistError = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelExistError == null) {
        break missingId;
      }

      id = R.id.llLocationAddress;
      LinearLayout llLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (llLocationAddress == null) {
        break missingId;
      }

      id = R.id.etLocationAddress;
      EditText etLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (etLocationAddress == null) {
        break missingId;
      }

      id = R.id.ivClearLocationAddress;
      ImageView ivClearLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivClearLocationAddress == null) {
        break missingId;
      }

      id = R.id.tvSuggestedResult;
      TextView tvSuggestedResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestedResult == null) {
        break missingId;
      }

      id = R.id.llSuggestedResult;
      LinearLayout llSuggestedResult = ViewBindings.findChildViewById(rootView, id);
      if (llSuggestedResult == null) {
        break missingId;
      }

      id = R.id.rvSuggestedResult;
      RecyclerView rvSuggestedResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestedResult == null) {
        break missingId;
      }

      id = R.id.switchAlert;
      SwitchCompat switchAlert = ViewBindings.findChildViewById(rootView, id);
      if (switchAlert == null) {
        break missingId;
      }

      id = R.id.inAlertSettings;
      // Found as a plain View and bound immediately through GeoFencingAlertSettingsBinding.bind,
      // which resolves the radio group, radius text, slider and recipient list inside it.
      View inAlertSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (inAlertSettingsView == null) {
        break missingId;
      }
      GeoFencingAlertSettingsBinding inAlertSettings = GeoFencingAlertSettingsBinding.bind(inAlertSettingsView);

      // btnSave is looked up after the nested binding, so the include is already bound even when
      // btnSave turns out to be absent.
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in bottomSheet.
      return new GeoFencingBottomSheetBinding((NestedScrollView) rootView, bottomSheet, etLocationLabel, llClearLocationLabel, ivClearLocationLabel, tvClearLocationLabel, llLabelExistError, tvLabelExistError, llLocationAddress, etLocationAddress, ivClearLocationAddress, tvSuggestedResult, llSuggestedResult, rvSuggestedResult, switchAlert, inAlertSettings, btnSave);
    }
    // getResourceName turns the stored id into its full resource name, so the message gives a name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
