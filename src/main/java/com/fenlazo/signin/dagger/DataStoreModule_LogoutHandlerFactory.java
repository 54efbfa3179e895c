/*
 * Supplies a LogoutHandler by calling DataStoreModule.logoutHandler() on every get(), with no
 * caching, and checks the result with WhereUtil.checkNotNull before returning it. Any sharing of
 * one instance must come from a wrapper such as DoubleCheck.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.auth.LogoutHandler;

import dagger.internal.Factory;

public final class DataStoreModule_LogoutHandlerFactory implements Factory<LogoutHandler> {
  public final DataStoreModule dataStoreModule;

  public DataStoreModule_LogoutHandlerFactory(DataStoreModule dataStoreModule) {
    this.dataStoreModule = dataStoreModule;
  }

  @Override
  public LogoutHandler get() {
    LogoutHandler handler = dataStoreModule.logoutHandler();
    WhereUtil.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }
}
