/*
 * Dagger factory that returns the IPackageUtils built by the module's packageUtils method. It
 * calls that method on every get() and passes the result through WhereUtil.checkNotNull first.
 */
package com.fenlazo.locator.bizlogic.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.util.android.IPackageUtils;

import dagger.internal.Factory;

public final class ServicesModule_PackageUtilsFactory implements Factory<IPackageUtils> {
  public final ServicesModule module;

  public ServicesModule_PackageUtilsFactory(ServicesModule module) {
    this.module = module;
  }

  @Override
  public IPackageUtils get() {
    IPackageUtils iPackageUtils = module.packageUtils();
    WhereUtil.checkNotNull(iPackageUtils, "Cannot return null from a non-@Nullable @Provides method");
    return iPackageUtils;
  }
}
