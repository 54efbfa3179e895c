/*
 * Supplies the intro screen's presenter: each providePresenter call returns a new
 * AppControlsContentFiltersIntroPresenter. The Builder takes no inputs, and the injector holds no
 * state.
 */
package com.fenlazo.cni.contentfiltering.screens.intro;

public final class DaggerAppControlsContentFiltersIntroView_Injector implements AppControlsContentFiltersIntroView.Injector {
  private DaggerAppControlsContentFiltersIntroView_Injector() {

  }

  @Override
  public AppControlsContentFiltersIntroPresenter providePresenter() {
    return new AppControlsContentFiltersIntroPresenter();
  }

  public static final class Builder {
    public Builder() {}

    public AppControlsContentFiltersIntroView.Injector build() {
      return new DaggerAppControlsContentFiltersIntroView_Injector();
    }
  }
}
