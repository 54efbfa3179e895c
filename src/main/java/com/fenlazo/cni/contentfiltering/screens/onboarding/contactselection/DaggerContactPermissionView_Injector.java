/*
 * Builds the contact-permission presenter from an SdkProvisions instance. The Builder requires the
 * provisions: it rejects null at once and checks that they are present at build. Each
 * providePresenter call creates a new PermissionStateProvider from the provisions' Context and
 * package utilities and passes it to a new presenter.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.contactselection;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.locator.util.PermissionStateProvider;
import com.fenlazo.util.android.IPackageUtils;

public final class DaggerContactPermissionView_Injector implements ContactPermissionView.Injector {
  public final SdkProvisions sdkProvisions;

  private DaggerContactPermissionView_Injector(SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
  }

  /**
   * Nothing is cached: every call reads getContext and getPackageUtils again and builds a new
   * provider.
   */
  private PermissionStateProvider getPermissionStateProvider() {
    return new PermissionStateProvider(WhereUtil.<Context>checkNotNull(sdkProvisions.getContext(), "Cannot return null from a non-@Nullable component method"), WhereUtil.<IPackageUtils>checkNotNull(sdkProvisions.getPackageUtils(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ContactPermissionPresenter providePresenter() {
    return new ContactPermissionPresenter(getPermissionStateProvider());
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public Builder() {}

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public ContactPermissionView.Injector build() {
      // Catches a Builder whose setSdkProvisions was never called.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerContactPermissionView_Injector(sdkProvisions);
    }
  }
}
