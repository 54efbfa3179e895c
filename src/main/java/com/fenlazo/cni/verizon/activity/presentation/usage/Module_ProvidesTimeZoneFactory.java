package com.fenlazo.cni.verizon.activity.presentation.usage;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

public final class Module_ProvidesTimeZoneFactory implements Factory<String> {
  public final Module module;

  public Module_ProvidesTimeZoneFactory(Module module) {
    this.module = module;
  }

  @Override
  public String get() {
    String timeZone = module.provideTimeZone();
    // A null time zone fails here instead of reaching the presenter constructor.
    WhereUtil.checkNotNull((Object) timeZone, "Cannot return null from a non-@Nullable @Provides method");
    return timeZone;
  }
}
