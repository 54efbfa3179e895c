/*
 * Builds a SignupServiceImpl from four providers: the A/B experiment service, the signup data
 * manager, the user service and the sign-in handler. Each get() queries all four providers and
 * returns a new service; the factory keeps no instance.
 */
package com.fenlazo.signin.data.signup;

import com.fenlazo.locator.bizlogic.auth.SignInHandler;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see SignupServiceImpl
 */
public final class SignupServiceImpl_Factory implements Factory<SignupServiceImpl> {
  public final Provider<ABExperimentService> abExperimentServiceProvider;

  public final Provider<SignupDataManager> signupDataManagerProvider;

  public final Provider<UserService> userServiceProvider;

  public final Provider<SignInHandler> signInHandlerProvider;

  public SignupServiceImpl_Factory(Provider<ABExperimentService> abExperimentServiceProvider,
      Provider<SignupDataManager> signupDataManagerProvider,
      Provider<UserService> userServiceProvider,
      Provider<SignInHandler> signInHandlerProvider) {
    this.abExperimentServiceProvider = abExperimentServiceProvider;
    this.signupDataManagerProvider = signupDataManagerProvider;
    this.userServiceProvider = userServiceProvider;
    this.signInHandlerProvider = signInHandlerProvider;
  }

  @Override
  public SignupServiceImpl get() {
    // Order is experiment service, data manager, user service, then sign-in handler, as the
    // SignupServiceImpl constructor expects.
    return new SignupServiceImpl(abExperimentServiceProvider.get(), signupDataManagerProvider.get(), userServiceProvider.get(), signInHandlerProvider.get());
  }
}
