/*
 * Wraps the geo_fencing screen, a CoordinatorLayout holding five included layouts, and exposes
 * each include as its own nested binding. bind finds each include's root by id and builds its
 * binding in turn, throwing for the first one that is absent. setLocationData copies the place's
 * name, street and alert flag into the bottom sheet's views. It also ties the alert-settings
 * RadioGroup to the geofence-type LiveData in both directions. The lifecycle owner is only stored
 * and returned.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.locations.familyMap.model.Event;
import com.pelvatix.familybase.locations.geoFencingAlert.model.SavedLocationLiveData;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.geo_fencing (written in the form of the generated bindings). */
public final class GeoFencingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ActionBarBlackBinding actionBar;

  @NonNull
  public final MapLayoutBinding mapLayout;

  @NonNull
  public final LayoutMapWarningBinding inWarning;

  @NonNull
  public final LayoutMapProgressBinding inProgress;

  /**
   * Holds the bottom sheet; its inAlertSettings binding contains the RadioGroup that
   * setLocationData drives.
   */
  @NonNull
  public final GeoFencingBottomSheetBinding inMemberBottomList;

  /**
   * Kept only for getLifecycleOwner; nothing here observes LiveData with it.
   */
  @Nullable
  private LifecycleOwner lifecycleOwner;

  @Nullable
  private SavedLocationLiveData locationData;

  private GeoFencingBinding(@NonNull CoordinatorLayout rootView, @NonNull ActionBarBlackBinding actionBar, @NonNull MapLayoutBinding mapLayout, @NonNull LayoutMapWarningBinding inWarning, @NonNull LayoutMapProgressBinding inProgress, @NonNull GeoFencingBottomSheetBinding inMemberBottomList) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.mapLayout = mapLayout;
    this.inWarning = inWarning;
    this.inProgress = inProgress;
    this.inMemberBottomList = inMemberBottomList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeoFencingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeoFencingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root for bind; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.geo_fencing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeoFencingBinding bind(@NonNull View rootView) {
    int id;
    // Each include is found as a plain View and bound right away, so a nested bind runs before the
    // next id is checked. After a break, id names the include whose root was not found.
    missingId: {
      id = R.id.actionBar;
      View actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }
      ActionBarBlackBinding actionBar = ActionBarBlackBinding.bind(actionBarView);

      id = R.id.mapLayout;
      View mapLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (mapLayoutView == null) {
        break missingId;
      }
      MapLayoutBinding mapLayout = MapLayoutBinding.bind(mapLayoutView);

      id = R.id.inWarning;
      View inWarningView = ViewBindings.findChildViewById(rootView, id);
      if (inWarningView == null) {
        break missingId;
      }
      LayoutMapWarningBinding inWarning = LayoutMapWarningBinding.bind(inWarningView);

      id = R.id.inProgress;
      View inProgressView = ViewBindings.findChildViewById(rootView, id);
      if (inProgressView == null) {
        break missingId;
      }
      LayoutMapProgressBinding inProgress = LayoutMapProgressBinding.bind(inProgressView);

      id = R.id.inMemberBottomList;
      View inMemberBottomListView = ViewBindings.findChildViewById(rootView, id);
      if (inMemberBottomListView == null) {
        break missingId;
      }
      GeoFencingBottomSheetBinding inMemberBottomList = GeoFencingBottomSheetBinding.bind(inMemberBottomListView);

      return new GeoFencingBinding((CoordinatorLayout) rootView, actionBar, mapLayout, inWarning, inProgress, inMemberBottomList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  @Nullable
  public LifecycleOwner getLifecycleOwner() {
    return lifecycleOwner;
  }

  @Nullable
  public SavedLocationLiveData getLocationData() {
    return locationData;
  }

  /**
   * Binds the place being edited: its name and address in their fields, the alert switch, and the radio
   * buttons to the place's alert type (two-way: a checked button is written back).
   */
  public void setLocationData(@Nullable SavedLocationLiveData locationData) {
    // Stored before the null check, so passing null clears what getLocationData returns but leaves
    // the views as they were.
    this.locationData = locationData;
    if (locationData == null) {
      return;
    }
    Event event = locationData.getEvent();
    // The label is set only when the details and the name are both non-null; otherwise its current
    // text stays.
    if (event.getLocationDetails() != null && event.getLocationDetails().getName() != null) {
      inMemberBottomList.etLocationLabel.setText(event.getLocationDetails().getName());
    }
    if (event.getLocationDetails() != null && event.getLocationDetails().getAddress() != null) {
      // Only street1 of the address is shown.
      inMemberBottomList.etLocationAddress.setText(event.getLocationDetails().getAddress().getStreet1());
    }
    // A null or false alert value leaves the switch unchecked.
    inMemberBottomList.switchAlert.setChecked(Boolean.TRUE.equals(locationData.getAlertEnabled().getValue()));
    // The LiveData holds a radio button id, not the event's type string, and it is seeded from the
    // event only when empty. This method must run on the main thread, as LiveData.setValue and
    // view updates require.
    if (locationData.getGeofenceType().getValue() == null) {
      String type = event.getGeofenceType();
      // "onExit" maps to radioExit and "onEnter" maps to radioEnter; any other value, null
      // included, selects radioAll. For example, type "onEnter" stores R.id.radioEnter.
      locationData.getGeofenceType().setValue("onExit".equals(type) ? R.id.radioExit : "onEnter".equals(type) ? R.id.radioEnter : R.id.radioAll);
    }
    RadioGroup group = inMemberBottomList.inAlertSettings.rgGeofenceType;
    // The listener for this locationData is attached after check, so this initial selection is not
    // written back through it.
    group.check(locationData.getGeofenceType().getValue());
    // This replaces any earlier listener on the group; each later user choice stores the checked
    // id into the current locationData.
    group.setOnCheckedChangeListener((radioGroup, checkedId) -> locationData.getGeofenceType().setValue(checkedId));
  }

}
