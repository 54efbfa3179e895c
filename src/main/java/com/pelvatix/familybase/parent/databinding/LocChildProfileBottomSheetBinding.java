/*
 * Binds the child profile bottom sheet layout: a LinearLayout root holding two image views, eleven
 * text views, four buttons, two nested LinearLayouts and a ComposeView. inflate builds the tree
 * and calls bind. bind checks twenty children by id in field order and throws a
 * NullPointerException naming the first one it cannot find, while the root itself is reused as
 * llBottomSheet. The class only holds references and sets no content on any view.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.loc_child_profile_bottom_sheet (written in the form of the generated bindings). */
public final class LocChildProfileBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final TextView batteryPercentage;

  @NonNull
  public final Button btnAction2;

  /**
   * Located like any other view; any Compose content it shows is set on it elsewhere, not by this
   * class.
   */
  @NonNull
  public final ComposeView cvLocationHistory;

  @NonNull
  public final LinearLayout gpLocationHistory;

  /**
   * Declared as a Button, as are tvDirections and tvSaveLocation. The view carrying each of these
   * ids must be a Button or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button ivCall;

  /**
   * The same object as rootView: bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final LinearLayout llBottomSheet;

  @NonNull
  public final ImageView odBatteryImage;

  @NonNull
  public final TextView odBatteryPercentage;

  @NonNull
  public final TextView odDeviceName;

  @NonNull
  public final TextView odElapsedTime;

  @NonNull
  public final TextView odLastLocation;

  @NonNull
  public final LinearLayout otherDevice;

  @NonNull
  public final TextView textViewMemberName;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final Button tvDirections;

  @NonNull
  public final TextView tvElapsTime;

  @NonNull
  public final TextView tvLastUpdatedTime;

  @NonNull
  public final TextView tvLocationHistoryHeader;

  @NonNull
  public final TextView tvMiles;

  @NonNull
  public final Button tvSaveLocation;

  /**
   * Private, so instances come only from bind, which has already confirmed every looked-up
   * argument is present.
   */
  private LocChildProfileBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView batteryImage, @NonNull TextView batteryPercentage, @NonNull Button btnAction2, @NonNull ComposeView cvLocationHistory, @NonNull LinearLayout gpLocationHistory, @NonNull Button ivCall, @NonNull LinearLayout llBottomSheet, @NonNull ImageView odBatteryImage, @NonNull TextView odBatteryPercentage, @NonNull TextView odDeviceName, @NonNull TextView odElapsedTime, @NonNull TextView odLastLocation, @NonNull LinearLayout otherDevice, @NonNull TextView textViewMemberName, @NonNull TextView tvDeviceName, @NonNull Button tvDirections, @NonNull TextView tvElapsTime, @NonNull TextView tvLastUpdatedTime, @NonNull TextView tvLocationHistoryHeader, @NonNull TextView tvMiles, @NonNull Button tvSaveLocation) {
    this.rootView = rootView;
    this.batteryImage = batteryImage;
    this.batteryPercentage = batteryPercentage;
    this.btnAction2 = btnAction2;
    this.cvLocationHistory = cvLocationHistory;
    this.gpLocationHistory = gpLocationHistory;
    this.ivCall = ivCall;
    this.llBottomSheet = llBottomSheet;
    this.odBatteryImage = odBatteryImage;
    this.odBatteryPercentage = odBatteryPercentage;
    this.odDeviceName = odDeviceName;
    this.odElapsedTime = odElapsedTime;
    this.odLastLocation = odLastLocation;
    this.otherDevice = otherDevice;
    this.textViewMemberName = textViewMemberName;
    this.tvDeviceName = tvDeviceName;
    this.tvDirections = tvDirections;
    this.tvElapsTime = tvElapsTime;
    this.tvLastUpdatedTime = tvLastUpdatedTime;
    this.tvLocationHistoryHeader = tvLocationHistoryHeader;
    this.tvMiles = tvMiles;
    this.tvSaveLocation = tvSaveLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate form. attachToParent true needs a non-null parent, because addView is
   * called on it.
   */
  @NonNull
  public static LocChildProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loc_child_profile_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocChildProfileBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order, which decides which id the exception reports. With both
      // batteryImage and tvMiles absent, the message names batteryImage.
      id = R.id.batteryImage;
      ImageView batteryImage = ViewBindings.findChildViewById(rootView, id);
      if (batteryImage == null) {
        break missingId;
      }

      id = R.id.batteryPercentage;
      TextView batteryPercentage = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercentage == null) {
        break missingId;
      }

      id = R.id.btnAction2;
      Button btnAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction2 == null) {
        break missingId;
      }

      id = R.id.cvLocationHistory;
      ComposeView cvLocationHistory = ViewBindings.findChildViewById(rootView, id);
      if (cvLocationHistory == null) {
        break missingId;
      }

      id = R.id.gpLocationHistory;
      LinearLayout gpLocationHistory = ViewBindings.findChildViewById(rootView, id);
      if (gpLocationHistory == null) {
        break missingId;
      }

      id = R.id.ivCall;
      Button ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      // llBottomSheet is the root itself, so it needs no lookup and cannot be missing;
      // findChildViewById searches only below the root and would not return it. A root that is not
      // a LinearLayout throws ClassCastException here, midway through the lookups.
      LinearLayout llBottomSheet = (LinearLayout) rootView;

      id = R.id.odBatteryImage;
      ImageView odBatteryImage = ViewBindings.findChildViewById(rootView, id);
      if (odBatteryImage == null) {
        break missingId;
      }

      id = R.id.odBatteryPercentage;
      TextView odBatteryPercentage = ViewBindings.findChildViewById(rootView, id);
      if (odBatteryPercentage == null) {
        break missingId;
      }

      id = R.id.odDeviceName;
      TextView odDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (odDeviceName == null) {
        break missingId;
      }

      id = R.id.odElapsedTime;
      TextView odElapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (odElapsedTime == null) {
        break missingId;
      }

      id = R.id.odLastLocation;
      TextView odLastLocation = ViewBindings.findChildViewById(rootView, id);
      if (odLastLocation == null) {
        break missingId;
      }

      id = R.id.otherDevice;
      LinearLayout otherDevice = ViewBindings.findChildViewById(rootView, id);
      if (otherDevice == null) {
        break missingId;
      }

      id = R.id.textViewMemberName;
      TextView textViewMemberName = ViewBindings.findChildViewById(rootView, id);
      if (textViewMemberName == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDirections;
      Button tvDirections = ViewBindings.findChildViewById(rootView, id);
      if (tvDirections == null) {
        break missingId;
      }

      id = R.id.tvElapsTime;
      TextView tvElapsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvElapsTime == null) {
        break missingId;
      }

      id = R.id.tvLastUpdatedTime;
      TextView tvLastUpdatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdatedTime == null) {
        break missingId;
      }

      id = R.id.tvLocationHistoryHeader;
      TextView tvLocationHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationHistoryHeader == null) {
        break missingId;
      }

      id = R.id.tvMiles;
      TextView tvMiles = ViewBindings.findChildViewById(rootView, id);
      if (tvMiles == null) {
        break missingId;
      }

      id = R.id.tvSaveLocation;
      Button tvSaveLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLocation == null) {
        break missingId;
      }

      // All twenty looked-up children are non-null at this point, and the root fills both the
      // rootView and llBottomSheet slots.
      return new LocChildProfileBottomSheetBinding((LinearLayout) rootView, batteryImage, batteryPercentage, btnAction2, cvLocationHistory, gpLocationHistory, ivCall, llBottomSheet, odBatteryImage, odBatteryPercentage, odDeviceName, odElapsedTime, odLastLocation, otherDevice, textViewMemberName, tvDeviceName, tvDirections, tvElapsTime, tvLastUpdatedTime, tvLocationHistoryHeader, tvMiles, tvSaveLocation);
    }
    // Only reached through a break. id holds the id of the first child found missing, which
    // getResourceName turns into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
