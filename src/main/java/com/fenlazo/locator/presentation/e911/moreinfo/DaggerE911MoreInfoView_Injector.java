/*
 * Provides the E911 more info presenter with no dependencies: the Builder takes no inputs, and
 * each createPresenter call returns a new E911MoreInfoPresenter.
 */
package com.fenlazo.locator.presentation.e911.moreinfo;

public final class DaggerE911MoreInfoView_Injector implements E911MoreInfoView.Injector {
  private DaggerE911MoreInfoView_Injector() {
  }

  public static final class Builder {
    public Builder() {
    }

    public E911MoreInfoView.Injector build() {
      return new DaggerE911MoreInfoView_Injector();
    }
  }

  @Override
  public E911MoreInfoPresenter createPresenter() {
    return getE911MoreInfoPresenter();
  }

  private E911MoreInfoPresenter getE911MoreInfoPresenter() {
    return new E911MoreInfoPresenter();
  }
}
