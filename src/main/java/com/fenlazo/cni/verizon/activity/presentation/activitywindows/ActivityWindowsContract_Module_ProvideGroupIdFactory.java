/*
 * Dagger factory that supplies the screen's group id from the module, checking it with
 * WhereUtil.checkNotNull so a null held in the module is not handed on.
 */
package com.fenlazo.cni.verizon.activity.presentation.activitywindows;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class ActivityWindowsContract_Module_ProvideGroupIdFactory implements Factory<String> {
  public final ActivityWindowsContract.Module module;

  public ActivityWindowsContract_Module_ProvideGroupIdFactory(ActivityWindowsContract.Module module) {
    this.module = module;
  }

  @Override
  public String get() {
    String groupId = module.getGroupId();
    WhereUtil.checkNotNull((Object) groupId, "Cannot return null from a non-@Nullable @Provides method");
    return groupId;
  }
}
