/*
 * Hands out screen time widget presenters built from an SdkProvisions instance set through the
 * nested Builder, which refuses a null and must be given one before build.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.web.revamp;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;

/**
 * The presenter looks the shown member up through the provisions' user finder.
 */
public final class DaggerScreenTimeWidgetContract_Injector implements ScreenTimeWidgetContract.Injector {
  private final SdkProvisions provisions;

  private DaggerScreenTimeWidgetContract_Injector(SdkProvisions provisions) {
    this.provisions = provisions;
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
    // A new presenter is made on every call. The user finder service is read from the provisions
    // at that moment and passed on without a null check.
    return new ScreenTimeWidgetPresenter(provisions.getUserFinderService());
  }
}
