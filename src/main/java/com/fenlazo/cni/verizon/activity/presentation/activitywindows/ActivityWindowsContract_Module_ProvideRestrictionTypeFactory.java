/*
 * Dagger factory that supplies the restriction type from the module and checks it with
 * WhereUtil.checkNotNull. The presenter later uses this value as an index into
 * RestrictionType.values().
 */
package com.fenlazo.cni.verizon.activity.presentation.activitywindows;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class ActivityWindowsContract_Module_ProvideRestrictionTypeFactory implements Factory<Integer> {
  public final ActivityWindowsContract.Module module;

  public ActivityWindowsContract_Module_ProvideRestrictionTypeFactory(
      ActivityWindowsContract.Module module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    Integer restrictionType = module.getRestrictionType();
    WhereUtil.checkNotNull((Object) restrictionType, "Cannot return null from a non-@Nullable @Provides method");
    return restrictionType;
  }
}
