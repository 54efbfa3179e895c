/*
 * Wires the family list screen in two ways. createPresenter builds a ManageFamilyPresenter from
 * three services fetched from SdkProvisions plus a new SettingsEvents. injectMembers writes the
 * profile image getter straight into an existing ManageFamilyView. SdkProvisions is the only
 * input, set through the Builder.
 */
package com.fenlazo.locator.presentation.settings.managefamily.di;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.bizlogic.user.CanAddUserService;
import com.fenlazo.locator.presentation.settings.managefamily.FlavoredManageFamilyInteractor;
import com.fenlazo.locator.presentation.settings.managefamily.ManageFamilyPresenter;
import com.fenlazo.locator.presentation.settings.managefamily.ManageFamilyView;

public final class DaggerManageFamilyInjector implements ManageFamilyInjector {
    /**
     * Queried on every createPresenter and injectMembers call, so results follow the current
     * provisions.
     */
    public final SdkProvisions sdkProvisions;

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public SdkProvisions sdkProvisions;

        public Builder() {
        }

        /**
         * Null is rejected immediately with NullPointerException, not later in build().
         */
        public Builder sdkProvisions(SdkProvisions sdkProvisions) {
            if (sdkProvisions != null) {
                this.sdkProvisions = sdkProvisions;
                return this;
            }
            throw new NullPointerException();
        }

        public ManageFamilyInjector build() {
            // Catches a builder whose sdkProvisions setter was never called.
            WhereUtil.checkBuilderRequirement(this.sdkProvisions, SdkProvisions.class);
            return new DaggerManageFamilyInjector(this.sdkProvisions);
        }
    }

    @Override
    public ManageFamilyPresenter createPresenter() {
        CurrentGroupAndUserService currentGroupAndUserService = this.sdkProvisions.getCurrentGroupAndUserService();
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        CanAddUserService canAddUserService = this.sdkProvisions.getCanAddUserService();
        WhereUtil.checkNotNull(canAddUserService, "Cannot return null from a non-@Nullable component method");
        FlavoredManageFamilyInteractor flavoredManageFamilyInteractor = this.sdkProvisions.getFlavoredManageFamilyInteractor();
        WhereUtil.checkNotNull(flavoredManageFamilyInteractor, "Cannot return null from a non-@Nullable component method");
        // A fresh SettingsEvents is made per presenter, not shared with other screens.
        SettingsEvents settingsEvents = new SettingsEvents();
        return new ManageFamilyPresenter(currentGroupAndUserService, canAddUserService, flavoredManageFamilyInteractor, settingsEvents);
    }

    @Override
    public void injectMembers(ManageFamilyView manageFamilyView) {
        ProfileImageGetter profileImageGetter = this.sdkProvisions.getProfileImageGetter();
        WhereUtil.checkNotNull(profileImageGetter, "Cannot return null from a non-@Nullable component method");
        manageFamilyView.profileImageGetter = profileImageGetter;
    }

    private DaggerManageFamilyInjector(SdkProvisions sdkProvisions) {
        this.sdkProvisions = sdkProvisions;
    }
}
