/*
 * Implements DataStoreComponent from one DataStoreModule. The tokens store, lockout store and
 * logout handler each come from a module factory wrapped in DoubleCheck, so each object is created
 * on first request and then reused by this component. CNISignIn passes this component's
 * lockoutStore() to the UI timeout lock.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.auth.LogoutHandler;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.util.lockout.LockoutStore;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerDataStoreComponent implements DataStoreComponent {
  public Provider<TokensStore> tokensStoreProvider;

  public Provider<LockoutStore> lockoutStoreProvider;

  public Provider<LogoutHandler> logoutHandlerProvider;

  /**
   * The factories are created here, but the module is not asked for any object until the first
   * accessor call.
   */
  private DaggerDataStoreComponent(DataStoreModule dataStoreModule) {
    this.tokensStoreProvider = DoubleCheck.provider(new DataStoreModule_TokensStoreFactory(dataStoreModule));
    this.lockoutStoreProvider = DoubleCheck.provider(new DataStoreModule_LockoutStoreFactory(dataStoreModule));
    this.logoutHandlerProvider = DoubleCheck.provider(new DataStoreModule_LogoutHandlerFactory(dataStoreModule));
  }

  @Override
  public LockoutStore lockoutStore() {
    return lockoutStoreProvider.get();
  }

  @Override
  public LogoutHandler logoutHandler() {
    return logoutHandlerProvider.get();
  }

  @Override
  public TokensStore tokensStore() {
    return tokensStoreProvider.get();
  }

  public static final class Builder {
    public DataStoreModule dataStoreModule;

    public Builder() {
    }

    public Builder dataStoreModule(DataStoreModule dataStoreModule) {
      if (dataStoreModule == null) {
        throw new NullPointerException();
      }
      this.dataStoreModule = dataStoreModule;
      return this;
    }

    /**
     * Building without first calling dataStoreModule(...) is the case checkBuilderRequirement
     * covers. Passing null to that method already throws NullPointerException.
     */
    public DataStoreComponent build() {
      WhereUtil.checkBuilderRequirement(dataStoreModule, DataStoreModule.class);
      return new DaggerDataStoreComponent(dataStoreModule);
    }
  }
}
