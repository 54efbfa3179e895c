/*
 * Fills a user item view holder from the action bar's user selection list with a
 * ProfileImageGetter taken from SdkProvisions. The Builder stores the provisions and build wraps
 * them in the injector. Each injectMembers call then fetches the getter, checks it with
 * WhereUtil.checkNotNull and assigns it to the holder's field.
 */
package com.fenlazo.locator.presentation.dashboard.actionbar;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;

public final class DaggerItemViewHolderInjector implements ItemViewHolderInjector {
  public final SdkProvisions sdkProvisions;

  private DaggerItemViewHolderInjector(SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
  }

  /**
   * The getter is fetched again for every holder, so each receives whatever the provisions return
   * at that moment.
   */
  @Override
  public void injectMembers(UserSelectionAdapter.UserItemViewHolder instance) {
    ProfileImageGetter profileImageGetter = sdkProvisions.getProfileImageGetter();
    WhereUtil.checkNotNull(profileImageGetter, "Cannot return null from a non-@Nullable component method");
    instance.profileImageGetter = profileImageGetter;
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public Builder sdkProvisions(SdkProvisions sdkProvisions) {
      if (sdkProvisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisions;
      return this;
    }

    public ItemViewHolderInjector build() {
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerItemViewHolderInjector(sdkProvisions);
    }
  }
}
