/*
 * Dagger component that injects a LocalyticsFcmMessageProcessor from an SdkProvisions object. The
 * Builder takes the SdkProvisions and build() checks that it was supplied. Each inject call reads
 * the login state and external analytics services from it and writes them into the processor.
 */
package com.fenlazo.locator.app.receivers;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.ExternalAnalyticsService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService;

public final class DaggerLocalyticsFcmMessageProcessor_Injector implements LocalyticsFcmMessageProcessor.Injector {
    public final SdkProvisions sdkProvisions;

    public static final class Builder {
        public SdkProvisions sdkProvisions;

        public Builder() {
        }

        public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
            // A null argument is rejected with a NullPointerException via throw null instead of
            // being stored.
            if (sdkProvisions == null) {
                throw null;
            }
            this.sdkProvisions = sdkProvisions;
            return this;
        }

        public LocalyticsFcmMessageProcessor.Injector build() {
            // Stops the build if setSdkProvisions was skipped.
            WhereUtil.checkBuilderRequirement(this.sdkProvisions, SdkProvisions.class);
            return new DaggerLocalyticsFcmMessageProcessor_Injector(this.sdkProvisions);
        }
    }

    private DaggerLocalyticsFcmMessageProcessor_Injector(SdkProvisions sdkProvisions2) {
        this.sdkProvisions = sdkProvisions2;
    }

    @Override
    public void inject(LocalyticsFcmMessageProcessor localyticsFcmMessageProcessor) {
        LoginStateService loginStateService2 = this.sdkProvisions.getLoginStateService();
        WhereUtil.checkNotNull(loginStateService2, "Cannot return null from a non-@Nullable component method");
        localyticsFcmMessageProcessor.loginStateService = loginStateService2;
        // The ExternalAnalyticsService is stored in the processor's localyticsService field, after
        // the same null check as the login state service.
        ExternalAnalyticsService externalAnalyticsService = this.sdkProvisions.getExternalAnalyticsService();
        WhereUtil.checkNotNull(externalAnalyticsService, "Cannot return null from a non-@Nullable component method");
        localyticsFcmMessageProcessor.localyticsService = externalAnalyticsService;
    }
}
