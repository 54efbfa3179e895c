/*
 * Assembles a SignInServiceImpl from six providers: the sign-in data provider, logout handler, app
 * version publisher, sign-in analytics events, sign-in handler and first-seen service. Providers
 * are stored at construction and only queried in get(). Each call therefore yields a fresh service
 * whose dependencies are whatever the providers return at that moment, cached or not according to
 * their own scope.
 */
package com.fenlazo.signin.data.signin;

import com.fenlazo.locator.bizlogic.auth.LogoutHandler;
import com.fenlazo.locator.bizlogic.auth.SignInHandler;
import com.fenlazo.locator.bizlogic.firstseen.FirstSeenService;
import com.fenlazo.ring.common.analytics.SignInEvents;
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see SignInServiceImpl
 */
public final class SignInServiceImpl_Factory implements Factory<SignInServiceImpl> {
  public final Provider<SignInDataProvider> signInDataProvider;

  public final Provider<LogoutHandler> logoutHandlerProvider;

  public final Provider<AppVersionPublisherService> appVersionPublisherServiceProvider;

  public final Provider<SignInEvents> signInEventsProvider;

  public final Provider<SignInHandler> signInHandlerProvider;

  public final Provider<FirstSeenService> firstSeenServiceProvider;

  public SignInServiceImpl_Factory(Provider<SignInDataProvider> signInDataProvider,
      Provider<LogoutHandler> logoutHandlerProvider,
      Provider<AppVersionPublisherService> appVersionPublisherServiceProvider,
      Provider<SignInEvents> signInEventsProvider,
      Provider<SignInHandler> signInHandlerProvider,
      Provider<FirstSeenService> firstSeenServiceProvider) {
    this.signInDataProvider = signInDataProvider;
    this.logoutHandlerProvider = logoutHandlerProvider;
    this.appVersionPublisherServiceProvider = appVersionPublisherServiceProvider;
    this.signInEventsProvider = signInEventsProvider;
    this.signInHandlerProvider = signInHandlerProvider;
    this.firstSeenServiceProvider = firstSeenServiceProvider;
  }

  @Override
  public SignInServiceImpl get() {
    // Order follows the SignInServiceImpl constructor. The first argument comes from the field
    // named signInDataProvider, which holds a provider rather than the data provider itself.
    return new SignInServiceImpl(signInDataProvider.get(), logoutHandlerProvider.get(), appVersionPublisherServiceProvider.get(), signInEventsProvider.get(), signInHandlerProvider.get(), firstSeenServiceProvider.get());
  }
}
