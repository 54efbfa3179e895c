/*
 * Dagger factory for IAppBackgroundDetector. Every get() calls the module's appBackgroundDetector
 * method, so whether one detector is shared depends on that method. The result passes through
 * WhereUtil.checkNotNull before it is returned.
 */
package com.fenlazo.locator.bizlogic.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.app.listeners.IAppBackgroundDetector;

import dagger.internal.Factory;

public final class ServicesModule_AppBackgroundDetectorFactory implements Factory<IAppBackgroundDetector> {
  public final ServicesModule module;

  public ServicesModule_AppBackgroundDetectorFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public IAppBackgroundDetector get() {
    IAppBackgroundDetector iAppBackgroundDetector = module.appBackgroundDetector();
    WhereUtil.checkNotNull(iAppBackgroundDetector, "Cannot return null from a non-@Nullable @Provides method");
    return iAppBackgroundDetector;
  }
}
