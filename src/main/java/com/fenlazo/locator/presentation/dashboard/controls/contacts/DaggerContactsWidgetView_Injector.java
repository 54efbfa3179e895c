/*
 * Builds presenters for the contacts card from one SdkProvisions instance, which the builder
 * requires. Each createPresenter call returns a new ContactsWidgetPresenter wired with the user
 * finder, current group-and-user and resource provider services from those provisions.
 */
package com.fenlazo.locator.presentation.dashboard.controls.contacts;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;

public final class DaggerContactsWidgetView_Injector implements ContactsWidgetView.Injector {
  private final SdkProvisions sdkProvisions;

  private DaggerContactsWidgetView_Injector(
      SdkProvisions sdkProvisionsParam) {
    this.sdkProvisions = sdkProvisionsParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ContactsWidgetPresenter createPresenter() {
    // The arguments follow this presenter's constructor order: user finder first, then
    // group-and-user, then the resource provider. Each one is checked with WhereUtil.checkNotNull
    // and read fresh on every call.
    return new ContactsWidgetPresenter(WhereUtil.checkNotNull(sdkProvisions.getUserFinderService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getCurrentGroupAndUserService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private SdkProvisions sdkProvisions;

    private Builder() {
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
      // A null argument fails at once rather than being stored.
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public ContactsWidgetView.Injector build() {
      // build fails if setSdkProvisions was never called, so no injector exists without
      // provisions.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerContactsWidgetView_Injector(sdkProvisions);
    }
  }
}
