/*
 * Implements DataManagerComponent on top of a NetworkingComponent. The constructor wraps each
 * networking accessor it needs in a small Provider adapter. Four of those adapters feed
 * SignInDataProviderImpl_Factory and one feeds SignupDataManagerImpl_Factory. Both factories are
 * wrapped in DoubleCheck, so each component instance creates one sign-in data provider and one
 * signup manager lazily and then reuses them. logoutHandler() instead asks the networking
 * component directly on every call. Instances come only from Builder, which insists on a non-null
 * networking component.
 */
package com.fenlazo.signin.dagger;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.auth.LogoutHandler;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.util.lockout.LockoutStore;
import com.fenlazo.signin.data.SignInDataProviderImpl;
import com.fenlazo.signin.data.SignInDataProviderImpl_Factory;
import com.fenlazo.signin.data.signin.SignInDataProvider;
import com.fenlazo.signin.data.signin.SignInNetworking;
import com.fenlazo.signin.data.signup.SignupDataManager;
import com.fenlazo.signin.data.signup.SignupDataManagerImpl;
import com.fenlazo.signin.data.signup.SignupDataManagerImpl_Factory;
import com.fenlazo.signin.data.signup.SignupNetworking;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerDataManagerComponent implements DataManagerComponent {
  public final NetworkingComponent networkingComponent;

  public Provider<SignInNetworking> signInNetworkingProvider;

  public Provider<TokensStore> tokensStoreProvider;

  public Provider<LockoutStore> lockoutStoreProvider;

  public Provider<LogoutHandler> logoutHandlerProvider;

  public Provider<SignInDataProviderImpl> signInDataProviderImplProvider;

  public Provider<SignInDataProvider> signInDataProviderProvider;

  public Provider<SignupNetworking> signupNetworkingProvider;

  public Provider<SignupDataManagerImpl> signupDataManagerImplProvider;

  public Provider<SignupDataManager> signupDataManagerProvider;

  @SuppressWarnings("unchecked")
  private DaggerDataManagerComponent(NetworkingComponent networkingComponent) {
    this.networkingComponent = networkingComponent;
    this.signInNetworkingProvider = new com_fenlazo_signin_dagger_NetworkingComponent_signInNetworking(networkingComponent);
    this.tokensStoreProvider = new com_fenlazo_signin_dagger_NetworkingComponent_tokenStore(networkingComponent);
    this.lockoutStoreProvider = new com_fenlazo_signin_dagger_NetworkingComponent_lockoutStore(networkingComponent);
    this.logoutHandlerProvider = new com_fenlazo_signin_dagger_NetworkingComponent_logoutHandler(networkingComponent);
    // Arguments are positional: networking, tokens store, lockout store, logout handler. They must
    // stay in the order the factory's constructor declares.
    this.signInDataProviderImplProvider = new SignInDataProviderImpl_Factory(signInNetworkingProvider, tokensStoreProvider, lockoutStoreProvider, logoutHandlerProvider);
    // The implementation provider is exposed under its interface type, hence the raw cast.
    this.signInDataProviderProvider = DoubleCheck.provider((Provider) signInDataProviderImplProvider);
    this.signupNetworkingProvider = new com_fenlazo_signin_dagger_NetworkingComponent_signupNetworking(networkingComponent);
    this.signupDataManagerImplProvider = new SignupDataManagerImpl_Factory(signupNetworkingProvider);
    // DoubleCheck creates the manager on the first get() and returns that same object afterwards,
    // including when get() is called from several threads.
    this.signupDataManagerProvider = DoubleCheck.provider((Provider) signupDataManagerImplProvider);
  }

  @Override
  public SignupDataManager signupDataManager() {
    // Same instance on every call for this component. A second component built from the same
    // networking component gets its own instance.
    return signupDataManagerProvider.get();
  }

  @Override
  public LogoutHandler logoutHandler() {
    // Skips the logoutHandlerProvider field and asks the networking component on each call. The
    // result is then checked with WhereUtil.checkNotNull.
    LogoutHandler handler = networkingComponent.logoutHandler();
    WhereUtil.checkNotNull(handler, "Cannot return null from a non-@Nullable component method");
    return handler;
  }

  @Override
  public SignInDataProvider signInDataProvider() {
    // Returns the single DoubleCheck-held instance. It is built on first call from the four
    // adapters wired in the constructor.
    return signInDataProviderProvider.get();
  }

  public static final class Builder {
    public NetworkingComponent networkingComponent;

    public Builder() {
    }

    public Builder networkingComponent(NetworkingComponent networkingComponent) {
      // A null argument fails right away with a bare NullPointerException. build() separately
      // checks that this method was called at all.
      if (networkingComponent == null) {
        throw new NullPointerException();
      }
      this.networkingComponent = networkingComponent;
      return this;
    }

    public DataManagerComponent build() {
      // Covers the case where networkingComponent(...) was never called before build().
      WhereUtil.checkBuilderRequirement(networkingComponent, NetworkingComponent.class);
      return new DaggerDataManagerComponent(networkingComponent);
    }
  }

  /**
   * Each adapter class below follows one pattern: get() calls the matching NetworkingComponent
   * method, checks the result with WhereUtil.checkNotNull and returns it. None of them caches, so
   * the only reuse comes from the DoubleCheck wrappers around the factories that consume them.
   */
  public static class com_fenlazo_signin_dagger_NetworkingComponent_logoutHandler implements Provider<LogoutHandler> {
    public final NetworkingComponent networkingComponent;

    public com_fenlazo_signin_dagger_NetworkingComponent_logoutHandler(NetworkingComponent networkingComponent) {
      this.networkingComponent = networkingComponent;
    }

    @Override
    public LogoutHandler get() {
      LogoutHandler handler = networkingComponent.logoutHandler();
      WhereUtil.checkNotNull(handler, "Cannot return null from a non-@Nullable component method");
      return handler;
    }
  }

  public static class com_fenlazo_signin_dagger_NetworkingComponent_lockoutStore implements Provider<LockoutStore> {
    public final NetworkingComponent networkingComponent;

    public com_fenlazo_signin_dagger_NetworkingComponent_lockoutStore(NetworkingComponent networkingComponent) {
      this.networkingComponent = networkingComponent;
    }

    @Override
    public LockoutStore get() {
      LockoutStore store = networkingComponent.lockoutStore();
      WhereUtil.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
      return store;
    }
  }

  public static class com_fenlazo_signin_dagger_NetworkingComponent_signInNetworking implements Provider<SignInNetworking> {
    public final NetworkingComponent networkingComponent;

    public com_fenlazo_signin_dagger_NetworkingComponent_signInNetworking(NetworkingComponent networkingComponent) {
      this.networkingComponent = networkingComponent;
    }

    @Override
    public SignInNetworking get() {
      SignInNetworking networking = networkingComponent.signInNetworking();
      WhereUtil.checkNotNull(networking, "Cannot return null from a non-@Nullable component method");
      return networking;
    }
  }

  /**
   * The class name says tokenStore, but it calls networkingComponent.tokensStore().
   */
  public static class com_fenlazo_signin_dagger_NetworkingComponent_tokenStore implements Provider<TokensStore> {
    public final NetworkingComponent networkingComponent;

    public com_fenlazo_signin_dagger_NetworkingComponent_tokenStore(NetworkingComponent networkingComponent) {
      this.networkingComponent = networkingComponent;
    }

    @Override
    public TokensStore get() {
      TokensStore store = networkingComponent.tokensStore();
      WhereUtil.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
      return store;
    }
  }

  public static class com_fenlazo_signin_dagger_NetworkingComponent_signupNetworking implements Provider<SignupNetworking> {
    public final NetworkingComponent networkingComponent;

    public com_fenlazo_signin_dagger_NetworkingComponent_signupNetworking(NetworkingComponent networkingComponent) {
      this.networkingComponent = networkingComponent;
    }

    @Override
    public SignupNetworking get() {
      SignupNetworking networking = networkingComponent.signupNetworking();
      WhereUtil.checkNotNull(networking, "Cannot return null from a non-@Nullable component method");
      return networking;
    }
  }
}
