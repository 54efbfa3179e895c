/*
 * Provides the permissions settings screen with presenters. The Builder can be reached through the
 * static builder() shortcut and needs setSdkProvisions before build(). createPresenter then
 * returns a new PermissionsPresenter on each call, and its only dependency is a ChildEvents
 * created on the spot.
 */
package com.fenlazo.locator.presentation.settings.about.permissions;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.ChildEvents;
import com.fenlazo.locator.bizlogic.SdkProvisions;

public final class DaggerPermissionsContract_Injector implements PermissionsContract.Injector {
  private DaggerPermissionsContract_Injector(SdkProvisions sdkProvisions) {

  }

  @Override
  public void injectMembers(PermissionsView permissionsView) {
  }

  @Override
  public PermissionsPresenter createPresenter() {
    return new PermissionsPresenter(new ChildEvents());
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      // setSdkProvisions fails fast on null, before build() runs its own requirement check on the
      // field.
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public PermissionsContract.Injector build() {
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerPermissionsContract_Injector(sdkProvisions);
    }
  }
}
