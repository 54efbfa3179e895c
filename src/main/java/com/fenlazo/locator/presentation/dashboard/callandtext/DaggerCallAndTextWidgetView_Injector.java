/*
 * Builds the call and text presenter from an SdkProvisions instance. The Builder must get a
 * non-null SdkProvisions before build. Each createPresenter call fetches the user finder again and
 * returns a new presenter.
 */
package com.fenlazo.locator.presentation.dashboard.callandtext;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.user.UserFinderService;

public final class DaggerCallAndTextWidgetView_Injector implements CallAndTextWidgetView.Injector {
  public final SdkProvisions sdkProvisions;

  private DaggerCallAndTextWidgetView_Injector(
      SdkProvisions sdkProvisionsParam) {
    this.sdkProvisions = sdkProvisionsParam;

  }

  @Override
  public CallAndTextWidgetPresenter createPresenter() {
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    // Checks that the provider did not hand back null before the service reaches the presenter.
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    return new CallAndTextWidgetPresenter(userFinderService);

  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public Builder sdkProvisions(SdkProvisions sdkProvisions) {
      // Rejects null at once, so the failure shows up at the call that passed it.
      if(sdkProvisions == null){
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public CallAndTextWidgetView.Injector build() {
      // Guards against build being called when sdkProvisions was never set.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerCallAndTextWidgetView_Injector(sdkProvisions);

    }
  }
}
