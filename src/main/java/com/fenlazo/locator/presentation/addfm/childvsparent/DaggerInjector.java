/*
 * Hands out a fresh ChildVsParentInfoPresenter, built with no arguments, on every createPresenter
 * call; instances come only from Builder.build.
 */
package com.fenlazo.locator.presentation.addfm.childvsparent;

public final class DaggerInjector implements Injector {
  private DaggerInjector() {
  }

  @Override
  public ChildVsParentInfoPresenter createPresenter() {
    return new ChildVsParentInfoPresenter();
  }

  public static final class Builder {
    public Builder() {
    }

    public Injector build() {
      return new DaggerInjector();
    }
  }
}
