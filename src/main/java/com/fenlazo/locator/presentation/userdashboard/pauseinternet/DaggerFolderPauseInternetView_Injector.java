/*
 * Dagger component that turns one SdkProvisions into presenters for the folder pause-internet
 * view: the builder takes the SdkProvisions, and each getPresenter call builds a new
 * FolderPauseInternetPresenter from its pause-internet and folder services.
 */
package com.fenlazo.locator.presentation.userdashboard.pauseinternet;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;

/**
 * Component class: builds a FolderPauseInternetPresenter from the services in SdkProvisions.
 */
public final class DaggerFolderPauseInternetView_Injector implements FolderPauseInternetView.Injector {
    public final SdkProvisions sdkProvisions;

    private DaggerFolderPauseInternetView_Injector(SdkProvisions sdkProvisions) {
        this.sdkProvisions = sdkProvisions;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public FolderPauseInternetPresenter getPresenter() {
        // Both services are fetched again on each call and passed through WhereUtil.checkNotNull,
        // with the pause-internet service as the presenter's first argument.
        return new FolderPauseInternetPresenter(WhereUtil.checkNotNull(sdkProvisions.getPauseInternetService(), "Cannot return null from a non-@Nullable component method"), WhereUtil.checkNotNull(sdkProvisions.getFolderService(), "Cannot return null from a non-@Nullable component method"));
    }

    public static final class Builder {
        public SdkProvisions sdkProvisions;

        private Builder() {
        }

        public Builder sdkProvisions(SdkProvisions sdkProvisions) {
            if (sdkProvisions == null) {
                throw new NullPointerException();
            }
            this.sdkProvisions = sdkProvisions;
            return this;
        }

        /**
         * Call sdkProvisions(...) before this; the setter already refuses null, and build passes
         * the field to WhereUtil.checkBuilderRequirement before constructing.
         */
        public FolderPauseInternetView.Injector build() {
            WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
            return new DaggerFolderPauseInternetView_Injector(sdkProvisions);
        }
    }
}
