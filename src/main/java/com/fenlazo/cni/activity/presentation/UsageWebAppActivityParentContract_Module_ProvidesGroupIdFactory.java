/*
 * Exposes the module's group id as a Factory of String. Each get reads provideGroupId again and
 * passes the value through WhereUtil.checkNotNull before returning it.
 */
package com.fenlazo.cni.activity.presentation;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class UsageWebAppActivityParentContract_Module_ProvidesGroupIdFactory
    implements Factory<String> {
  public final UsageWebAppActivityParentContract.Module module;

  public UsageWebAppActivityParentContract_Module_ProvidesGroupIdFactory(UsageWebAppActivityParentContract.Module module) {
    this.module = module;
  }

  @Override
  public String get() {
    String groupId = module.provideGroupId();
    WhereUtil.checkNotNull((Object) groupId, "Cannot return null from a non-@Nullable @Provides method");
    return groupId;
  }
}
