package com.fenlazo.cni.verizon.activity.presentation.usage;

import dagger.internal.Factory;

public final class Module_ProvidesDayOffsetFactory implements Factory<Integer> {
  public final Module module;

  public Module_ProvidesDayOffsetFactory(Module module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    // The tab position is also used as the day offset.
    return module.provideTabPosition();
  }
}
