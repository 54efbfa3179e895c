/*
 * Dagger component that injects an ApptentiveFcmMessageProcessor from an SdkProvisions object. A
 * Builder takes the SdkProvisions, and build() checks that it was set and wraps it. Each inject
 * call then reads the login state and feedback services from it and stores them in the processor's
 * fields.
 */
package com.fenlazo.locator.app.receivers;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

public final class DaggerApptentiveFcmMessageProcessor_Injector implements ApptentiveFcmMessageProcessor.Injector {
    public final SdkProvisions sdkProvisions;

    public static final class Builder {
        public SdkProvisions sdkProvisions;

        public Builder() {
        }

        public Builder setSdkProvisions(SdkProvisions sdkProvisions) {
            // throw null raises a NullPointerException at once, so a null never reaches the
            // builder's field.
            if (sdkProvisions == null) {
                throw null;
            }
            this.sdkProvisions = sdkProvisions;
            return this;
        }

        public ApptentiveFcmMessageProcessor.Injector build() {
            // Fails if setSdkProvisions was never called, since inject needs the SdkProvisions.
            WhereUtil.checkBuilderRequirement(this.sdkProvisions, SdkProvisions.class);
            return new DaggerApptentiveFcmMessageProcessor_Injector(this.sdkProvisions);
        }
    }

    private DaggerApptentiveFcmMessageProcessor_Injector(SdkProvisions sdkProvisions2) {
        this.sdkProvisions = sdkProvisions2;
    }

    @Override
    public void inject(ApptentiveFcmMessageProcessor apptentiveFcmMessageProcessor) {
        LoginStateService loginStateService2 = this.sdkProvisions.getLoginStateService();
        // Each service is null-checked before assignment, so a null from SdkProvisions is rejected
        // instead of stored.
        WhereUtil.checkNotNull(loginStateService2, "Cannot return null from a non-@Nullable component method");
        apptentiveFcmMessageProcessor.loginStateService = loginStateService2;
        FeedbackService feedbackService = this.sdkProvisions.getFeedbackService();
        WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
        apptentiveFcmMessageProcessor.feedbackService = feedbackService;
    }
}
