/*
 * Builds the sign-in and sign-up networking objects from two API modules and exposes them. It also
 * exposes a lockout store, a tokens store and a logout handler read from a DataStoreComponent. The
 * constructor wires a chain of providers once: module-built API clients feed the
 * SignInNetworkingImpl and SignupNetworkingImpl factories. DoubleCheck wraps the ends of the
 * chain, so each API client and each networking object is created on first get() and then reused.
 * The store and handler accessors, by contrast, go back to the data-store component on every call.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.auth.LogoutHandler;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.util.lockout.LockoutStore;
import com.fenlazo.ring.gateway.api.AuthApi;
import com.fenlazo.ring.gateway.api.SignupApi;
import com.fenlazo.signin.data.signin.SignInNetworking;
import com.fenlazo.signin.data.signin.SignInNetworkingImpl;
import com.fenlazo.signin.data.signin.SignInNetworkingImpl_Factory;
import com.fenlazo.signin.data.signup.SignupNetworking;
import com.fenlazo.signin.data.signup.SignupNetworkingImpl;
import com.fenlazo.signin.data.signup.SignupNetworkingImpl_Factory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerNetworkingComponent implements NetworkingComponent {
  /**
   * Raw AuthApi from RetrofitApiModule. It is fed into authApiProvider, which is the provider the
   * sign-in networking actually receives.
   */
  public Provider<AuthApi> retrofitAuthApiProvider;

  public Provider<AuthApi> authApiProvider;

  /**
   * Unscoped, so each get() on it would build a new SignInNetworkingImpl. The accessor reaches it
   * through signInNetworkingProvider, which keeps the first instance.
   */
  public Provider<SignInNetworkingImpl> signInNetworkingImplFactory;

  public Provider<SignInNetworking> signInNetworkingProvider;

  public Provider<SignupApi> retrofitSignupApiProvider;

  public Provider<SignupApi> signupApiProvider;

  /**
   * Adapter over the data-store component that adds no caching. It is read when
   * SignupNetworkingImpl is first built through the cached signupNetworkingProvider.
   */
  public Provider<TokensStore> tokensStoreProvider;

  public Provider<SignupNetworkingImpl> signupNetworkingImplFactory;

  public Provider<SignupNetworking> signupNetworkingProvider;

  public final DataStoreComponent dataStoreComponent;

  private DaggerNetworkingComponent(
      ApiModule apiModuleParam,
      RetrofitApiModule retrofitApiModuleParam,
      DataStoreComponent dataStoreComponentParam) {
    this.dataStoreComponent = dataStoreComponentParam;
    initialize(apiModuleParam, retrofitApiModuleParam, dataStoreComponentParam);
  }

  /**
   * Order matters because each factory is handed the current value of the provider fields it
   * takes. For example, authApiProvider needs retrofitAuthApiProvider already assigned, and
   * signupNetworkingImplFactory needs both signupApiProvider and tokensStoreProvider. Moving a
   * line above its inputs would pass null.
   */
  private void initialize(
      final ApiModule apiModuleParam,
      final RetrofitApiModule retrofitApiModuleParam,
      final DataStoreComponent dataStoreComponentParam) {
    // Nothing is created yet. DoubleCheck defers the module call until the first get(), then
    // returns that same instance on later calls.
    this.retrofitAuthApiProvider =
        DoubleCheck.provider(new RetrofitApiModule_AuthApiFactory(retrofitApiModuleParam));
    this.authApiProvider =
        DoubleCheck.provider(new ApiModule_AuthApiFactory(apiModuleParam, retrofitAuthApiProvider));
    this.signInNetworkingImplFactory = new SignInNetworkingImpl_Factory(authApiProvider);
    this.signInNetworkingProvider = DoubleCheck.provider((Provider) signInNetworkingImplFactory);
    this.retrofitSignupApiProvider =
        DoubleCheck.provider(new RetrofitApiModule_SignupApiFactory(retrofitApiModuleParam));
    this.signupApiProvider =
        DoubleCheck.provider(new ApiModule_SignupApiFactory(apiModuleParam, retrofitSignupApiProvider));
    this.tokensStoreProvider =
        new com_fenlazo_signin_dagger_DataStoreComponent_tokensStore(dataStoreComponentParam);
    this.signupNetworkingImplFactory =
        new SignupNetworkingImpl_Factory(signupApiProvider, tokensStoreProvider);
    this.signupNetworkingProvider = DoubleCheck.provider((Provider) signupNetworkingImplFactory);
  }

  @Override
  public LockoutStore lockoutStore() {
    // Unlike the networking accessors, this is not cached here. Every call asks the data-store
    // component again.
    LockoutStore store = dataStoreComponent.lockoutStore();
    WhereUtil.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
    return store;
  }

  @Override
  public TokensStore tokensStore() {
    TokensStore store = dataStoreComponent.tokensStore();
    WhereUtil.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
    return store;
  }

  @Override
  public SignupNetworking signupNetworking() {
    // The first call builds SignupNetworkingImpl, which pulls in the signup API and the tokens
    // store. Later calls return that same instance.
    return signupNetworkingProvider.get();
  }

  @Override
  public SignInNetworking signInNetworking() {
    // The first call builds SignInNetworkingImpl on top of the cached AuthApi. Later calls reuse
    // it.
    return signInNetworkingProvider.get();
  }

  @Override
  public LogoutHandler logoutHandler() {
    LogoutHandler handler = dataStoreComponent.logoutHandler();
    WhereUtil.checkNotNull(handler, "Cannot return null from a non-@Nullable component method");
    return handler;
  }

  public static final class Builder {
    public ApiModule apiModule;

    public RetrofitApiModule retrofitApiModule;

    public DataStoreComponent dataStoreComponent;

    public Builder() {}

    /**
     * All three inputs are required. RetrofitApiModule is among them because both raw API
     * providers read from it.
     */
    public NetworkingComponent build() {
      WhereUtil.checkBuilderRequirement(apiModule, ApiModule.class);
      WhereUtil.checkBuilderRequirement(retrofitApiModule, RetrofitApiModule.class);
      WhereUtil.checkBuilderRequirement(dataStoreComponent, DataStoreComponent.class);
      return new DaggerNetworkingComponent(apiModule, retrofitApiModule, dataStoreComponent);
    }

    public Builder apiModule(ApiModule apiModule) {
      if (apiModule == null) {
        throw new NullPointerException();
      }
      this.apiModule = apiModule;
      return this;
    }

    public Builder retrofitApiModule(RetrofitApiModule retrofitApiModule) {
      if (retrofitApiModule == null) {
        throw new NullPointerException();
      }
      this.retrofitApiModule = retrofitApiModule;
      return this;
    }

    public Builder dataStoreComponent(DataStoreComponent dataStoreComponent) {
      if (dataStoreComponent == null) {
        throw new NullPointerException();
      }
      this.dataStoreComponent = dataStoreComponent;
      return this;
    }
  }

  /**
   * Provider adapter that exposes DataStoreComponent.tokensStore() to the SignupNetworkingImpl
   * factory. It keeps no instance, so each get() calls through and passes the value to
   * WhereUtil.checkNotNull.
   */
  public static class com_fenlazo_signin_dagger_DataStoreComponent_tokensStore
      implements Provider<TokensStore> {
    public final DataStoreComponent dataStoreComponent;

    public com_fenlazo_signin_dagger_DataStoreComponent_tokensStore(
        DataStoreComponent dataStoreComponent) {
      this.dataStoreComponent = dataStoreComponent;
    }

    @Override
    public TokensStore get() {
      TokensStore store = dataStoreComponent.tokensStore();
      WhereUtil.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
      return store;
    }
  }
}
