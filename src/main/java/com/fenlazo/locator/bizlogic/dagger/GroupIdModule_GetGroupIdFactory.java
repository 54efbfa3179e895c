/*
 * Dagger factory for the group id String. get() delegates to the static provideGroupId, which
 * reads getGroupId from the module and runs the value through WhereUtil.checkNotNull.
 */
package com.fenlazo.locator.bizlogic.dagger;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class GroupIdModule_GetGroupIdFactory implements Factory<String> {
  public final GroupIdModule module;

  public GroupIdModule_GetGroupIdFactory(GroupIdModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideGroupId(module);
  }

  /**
   * Can be called without a factory instance.
   */
  public static String provideGroupId(GroupIdModule instance) {
    String groupId = instance.getGroupId();
    WhereUtil.checkNotNull(groupId, "Cannot return null from a non-@Nullable @Provides method");
    return groupId;
  }
}
