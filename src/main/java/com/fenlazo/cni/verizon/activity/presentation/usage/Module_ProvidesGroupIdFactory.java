package com.fenlazo.cni.verizon.activity.presentation.usage;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class Module_ProvidesGroupIdFactory implements Factory<String> {
  public final Module module;

  public Module_ProvidesGroupIdFactory(Module module) {
    this.module = module;
  }

  @Override
  public String get() {
    String groupId = module.provideGroupId();
    // A null group id fails here instead of reaching the presenter constructor.
    WhereUtil.checkNotNull((Object) groupId, "Cannot return null from a non-@Nullable @Provides method");
    return groupId;
  }
}
