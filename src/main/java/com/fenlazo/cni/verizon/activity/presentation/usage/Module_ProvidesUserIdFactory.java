package com.fenlazo.cni.verizon.activity.presentation.usage;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class Module_ProvidesUserIdFactory implements Factory<String> {
  public final Module module;

  public Module_ProvidesUserIdFactory(Module module) {
    this.module = module;
  }

  @Override
  public String get() {
    String userId = module.provideUserId();
    // A null user id fails here instead of reaching the presenter constructor.
    WhereUtil.checkNotNull((Object) userId, "Cannot return null from a non-@Nullable @Provides method");
    return userId;
  }
}
