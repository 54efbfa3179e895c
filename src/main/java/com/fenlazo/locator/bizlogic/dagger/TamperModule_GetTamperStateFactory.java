/*
 * Dagger factory whose get() asks the module's getTamperState on every call. It passes the boxed
 * Integer through WhereUtil.checkNotNull before returning it.
 */
package com.fenlazo.locator.bizlogic.dagger;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

/**
 * Provides the tamper state as an Integer.
 */
public final class TamperModule_GetTamperStateFactory implements Factory<Integer> {
  public final TamperModule module;

  public TamperModule_GetTamperStateFactory(TamperModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    Integer tamperState = module.getTamperState();
    WhereUtil.checkNotNull(tamperState, "Cannot return null from a non-@Nullable @Provides method");
    return tamperState;
  }
}
