/*
 * Supplies FolderService from ServiceModule.folderService through the Dagger Factory interface.
 */
package com.fenlazo.cni.webapp_platform.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.folder.FolderService;

import dagger.internal.Factory;

public final class ServiceModule_FolderServiceFactory implements Factory<FolderService> {
  public final ServiceModule module;

  public ServiceModule_FolderServiceFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * Each get delegates to the module and checks the result with WhereUtil.checkNotNull. The
   * component's DoubleCheck wrapper limits this to one call.
   */
  @Override
  public FolderService get() {
    FolderService result = module.folderService();
    WhereUtil.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
