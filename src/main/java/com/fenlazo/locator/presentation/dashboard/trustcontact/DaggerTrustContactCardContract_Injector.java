/*
 * Builds TrustContactCardPresenter instances from an SdkProvisions object. The Builder stores a
 * non-null provisions object, and build passes it to the private constructor. Each createPresenter
 * call fetches the current group service and then the user finder service, and checks both with
 * checkNotNull. It passes them in that order to the presenter constructor.
 */
package com.fenlazo.locator.presentation.dashboard.trustcontact;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.user.UserFinderService;

public final class DaggerTrustContactCardContract_Injector implements TrustContactCardContract.Injector {
  public final SdkProvisions sdkProvisions;

  private DaggerTrustContactCardContract_Injector(SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
  }

  @Override
  public TrustContactCardPresenter createPresenter() {
    // Fetched from the provisions on every call rather than cached in a field.
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    UserFinderService userFinderService = sdkProvisions.getUserFinderService();
    WhereUtil.checkNotNull(userFinderService, "Cannot return null from a non-@Nullable component method");
    return new TrustContactCardPresenter(
      currentGroupAndUserService,
      userFinderService
    );
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    /**
     * Returns the same builder so that calls can be chained; a null argument throws a
     * NullPointerException immediately.
     */
    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null)
        throw new NullPointerException();
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public TrustContactCardContract.Injector build() {
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerTrustContactCardContract_Injector(sdkProvisions);
    }
  }
}
