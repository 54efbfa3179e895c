/*
 * Builds MorePresenter instances from services held by SdkProvisions. The Builder is the only way
 * in: setSdkProvisions must be given a non-null value before build, which checks that requirement
 * and passes the value to the private constructor. Each createPresenter call reads the
 * current-group-and-user service, profile image getter and resource provider afresh, checks each
 * with WhereUtil.checkNotNull, and constructs a new MorePresenter.
 */
package com.fenlazo.locator.presentation.more;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.dagger.ResourceProvider;

public final class DaggerMoreInjector implements MoreInjector {
    public final SdkProvisions sdkProvisions;

    private DaggerMoreInjector(SdkProvisions sdkProvisions) {
        this.sdkProvisions = sdkProvisions;
    }

    @Override
    public MorePresenter createPresenter() {
        // Services are fetched on every call rather than held in fields, so a presenter gets
        // whatever SdkProvisions returns at creation time.
        CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        ProfileImageGetter profileImageGetter = sdkProvisions.getProfileImageGetter();
        WhereUtil.checkNotNull(profileImageGetter, "Cannot return null from a non-@Nullable component method");
        ResourceProvider resourceProvider = sdkProvisions.getResourceProvider();
        WhereUtil.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        return new MorePresenter(currentGroupAndUserService, profileImageGetter, resourceProvider);
    }

    @Override
    public void inject(MoreView moreView) {
        // no-op
    }

    public static final class Builder {
        public SdkProvisions sdkProvisions;

        public Builder() {
        }

        public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
            // Null is refused at once, so a missing SdkProvisions can only reach build when this
            // setter was never called.
            if (sdkProvisions == null) {
                throw new NullPointerException();
            }
            this.sdkProvisions = sdkProvisions;
            return this;
        }

        public MoreInjector build() {
            // Stops a builder whose setSdkProvisions was never called before the injector is
            // constructed.
            WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
            return new DaggerMoreInjector(sdkProvisions);
        }
    }
}
