/*
 * Builds MyAccountPresenter instances from services held by SdkProvisions. The Builder must
 * receive a non-null SdkProvisions before build, which checks the requirement and calls the
 * private constructor. Each getPresenter call reads the current-group-and-user service, logout
 * handler and folder service afresh, checks each with WhereUtil.checkNotNull, and returns a new
 * presenter.
 */
package com.fenlazo.locator.presentation.myaccount;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.auth.LogoutHandler;
import com.fenlazo.locator.bizlogic.folder.FolderService;

public final class DaggerMyAccountInjector implements MyAccountInjector {

    public final SdkProvisions sdkProvisions;

    private DaggerMyAccountInjector(SdkProvisions sdkProvisions) {
        this.sdkProvisions = sdkProvisions;
    }

    @Override
    public MyAccountPresenter getPresenter() {
        CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
        WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
        LogoutHandler logoutHandler = sdkProvisions.getLogoutHandler();
        WhereUtil.checkNotNull(logoutHandler, "Cannot return null from a non-@Nullable component method");
        FolderService folderService = sdkProvisions.getFolderService();
        WhereUtil.checkNotNull(folderService, "Cannot return null from a non-@Nullable component method");
        // Nothing is cached, so every call yields a separate presenter; callers needing one
        // instance must keep it themselves.
        return new MyAccountPresenter(currentGroupAndUserService, logoutHandler, folderService);
    }

    public static final class Builder {
        public SdkProvisions sdkProvisions;

        public Builder() {
        }

        public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
            // Rejecting null here means only a never-called setter can leave the field empty at
            // build time.
            if (sdkProvisions == null) {
                throw new NullPointerException();
            }
            this.sdkProvisions = sdkProvisions;
            return this;
        }

        public MyAccountInjector build() {
            // Catches a builder used without setSdkProvisions before any injector exists.
            WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
            return new DaggerMyAccountInjector(sdkProvisions);
        }
    }
}
