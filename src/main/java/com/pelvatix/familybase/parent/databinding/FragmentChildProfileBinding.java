/*
 * Bundles the child profile screen's root with nested bindings for the action bar, check-in
 * dialog, map, bottom sheet and warning banner into one object.
 */
package com.pelvatix.familybase.parent.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of R.layout.fragment_child_profile (written in the form of the generated bindings). The child profile
 * binds its views itself and builds this binding from them.
 */
public final class FragmentChildProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Apart from frameLayout, every field except rootView holds a nested binding object rather than
   * a view.
   */
  @NonNull
  public final ActionBarBlackBinding actionBar;

  @NonNull
  public final CheckInDialogBinding checkInDialog;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final MapLayoutBinding inMapLayout;

  @NonNull
  public final LocChildProfileBottomSheetBinding inMemberBottomList;

  @NonNull
  public final BoundaryAlertLimitBannerBinding inWarning;

  /**
   * The constructor is public because this class has no inflate or bind. The caller passes in
   * bindings it made itself, and the values are stored as given.
   */
  public FragmentChildProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ActionBarBlackBinding actionBar,
      @NonNull CheckInDialogBinding checkInDialog, @NonNull ConstraintLayout frameLayout, @NonNull MapLayoutBinding inMapLayout,
      @NonNull LocChildProfileBottomSheetBinding inMemberBottomList, @NonNull BoundaryAlertLimitBannerBinding inWarning) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.checkInDialog = checkInDialog;
    this.frameLayout = frameLayout;
    this.inMapLayout = inMapLayout;
    this.inMemberBottomList = inMemberBottomList;
    this.inWarning = inWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
