package com.fenlazo.locator.presentation.dashboard.useractivity.web.revamp;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;

/**
 * build still requires provisions to be set, although the presenter built here takes no arguments.
 */
public final class DaggerScreenTimeWidgetContract_Injector implements ScreenTimeWidgetContract.Injector {
  private DaggerScreenTimeWidgetContract_Injector(SdkProvisions provisions) {

  }

  public static final class Builder {
    public SdkProvisions provisions;

    public Builder() {
    }

    public ScreenTimeWidgetContract.Injector build() {
      WhereUtil.checkBuilderRequirement(provisions, SdkProvisions.class);
      return new DaggerScreenTimeWidgetContract_Injector(provisions);
    }

    public Builder setProvisions(SdkProvisions provisions) {
      if (provisions == null) {
        throw new NullPointerException();
      }
      this.provisions = provisions;
      return this;
    }
  }

  @Override
  public ScreenTimeWidgetContract.Presenter buildPresenter() {
    return new ScreenTimeWidgetPresenter();
  }
}
