/*
 * Dagger factory that supplies the user id from the module, checking it with
 * WhereUtil.checkNotNull before returning it.
 */
package com.fenlazo.cni.verizon.activity.presentation.activitywindows;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class ActivityWindowsContract_Module_ProvideUserIdFactory implements Factory<String> {
  public final ActivityWindowsContract.Module module;

  public ActivityWindowsContract_Module_ProvideUserIdFactory(ActivityWindowsContract.Module module) {
    this.module = module;
  }

  @Override
  public String get() {
    String userId = module.getUserId();
    WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
    return userId;
  }
}
