/*
 * Yields the SignInContract.Presenter by passing a SignInPresenter from the held provider to
 * Module.providePresenter and checking the result for null.
 */
package com.fenlazo.signin.presentation.signin;

import com.fenlazo.android_location.WhereUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @see Module
 */
public final class Module_PresenterFactory implements Factory<SignInContract.Presenter> {
  public final Module module;

  public final Provider<SignInPresenter> signInPresenterProvider;

  public Module_PresenterFactory(Module module, Provider<SignInPresenter> signInPresenterProvider) {
    this.module = module;
    this.signInPresenterProvider = signInPresenterProvider;
  }

  @Override
  public SignInContract.Presenter get() {
    // A new SignInPresenter is requested on every call; DaggerInjector wraps this factory in
    // DoubleCheck so it runs once per injector.
    SignInContract.Presenter _presenter = module.providePresenter(signInPresenterProvider.get());
    WhereUtil.checkNotNull(_presenter, "Cannot return null from a non-@Nullable @Provides method");
    return _presenter;
  }
}
