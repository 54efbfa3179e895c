/*
 * Supplies CriticalErrorView.Injector. Both builder().build() and create() return a new injector.
 * Each presenter() call builds a fresh CriticalErrorPresenter with its own new SignInEvents, so
 * nothing is shared between calls.
 */
package com.fenlazo.locator.presentation.signup.criticalerror;

import com.fenlazo.ring.common.analytics.SignInEvents;

/**
 * The component has no modules: the presenter and its SignInEvents are built by their
 * constructors.
 */
public final class DaggerCriticalErrorView_Injector implements CriticalErrorView.Injector {

  private DaggerCriticalErrorView_Injector() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static CriticalErrorView.Injector create() {
    return new Builder().build();
  }

  @Override
  public CriticalErrorPresenter presenter() {
    return new CriticalErrorPresenter(new SignInEvents());
  }

  public static final class Builder {
    private Builder() {
    }

    public CriticalErrorView.Injector build() {
      return new DaggerCriticalErrorView_Injector();
    }
  }
}
