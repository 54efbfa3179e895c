/*
 * Supplies SignUpTermsPresenter instances from a ManagerComponent. A Builder, reached through
 * builder(), must be given a non-null component before build. Each getPresenter call then gathers
 * seven services from that component, adds a new SignUpEvents, and constructs a new presenter from
 * the eight values.
 */
package com.fenlazo.signin.presentation.signup.signupterms;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SignUpEvents;
import com.fenlazo.locator.bizlogic.tos.TosService;
import com.fenlazo.locator.presentation.dashboard.NewFeatureService;
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.ring.commons.base.analytics.AttributionUtils;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.signin.dagger.ManagerComponent;
import com.fenlazo.signin.data.signup.SignupService;

public final class DaggerSignUpTermsContract_Injector implements SignUpTermsContract.Injector {
    /**
     * This is read on every getPresenter call, and the injector keeps no other state.
     */
    public final ManagerComponent managerComponent;

    private DaggerSignUpTermsContract_Injector(ManagerComponent managerComponentParam) {
        this.managerComponent = managerComponentParam;
    }

    @Override
    public SignUpTermsPresenter getPresenter() {
        // Dependencies are fetched in the order of the presenter constructor's arguments. Each
        // component result is passed to WhereUtil.checkNotNull with a message saying these methods
        // may not return null.
        NewFeatureService newFeatureService = managerComponent.newFeatureService();
        WhereUtil.checkNotNull(newFeatureService, "Cannot return null from a non-@Nullable component method");
        // This is not provided by the component; a new instance is made for each presenter.
        SignUpEvents signUpEvents = new SignUpEvents();
        SignupService signupService = managerComponent.signupService();
        WhereUtil.checkNotNull(signupService, "Cannot return null from a non-@Nullable component method");
        TosService tosService = managerComponent.tosService();
        WhereUtil.checkNotNull(tosService, "Cannot return null from a non-@Nullable component method");
        FirstTermsService firstTermsService = managerComponent.firstTermsService();
        WhereUtil.checkNotNull(firstTermsService, "Cannot return null from a non-@Nullable component method");
        AppVersionPublisherService appVersionPublisherService = managerComponent.appVersionPublisherService();
        WhereUtil.checkNotNull(appVersionPublisherService, "Cannot return null from a non-@Nullable component method");
        AttributionUtils attributionUtils = managerComponent.attributionUtils();
        WhereUtil.checkNotNull(attributionUtils, "Cannot return null from a non-@Nullable component method");
        FeedbackService feedbackService = managerComponent.feedbackService();
        WhereUtil.checkNotNull(feedbackService, "Cannot return null from a non-@Nullable component method");
        // Each call returns a new presenter, so a caller that wants to reuse one must keep it
        // itself.
        return new SignUpTermsPresenter(
                newFeatureService,
                signUpEvents,
                signupService,
                tosService,
                firstTermsService,
                appVersionPublisherService,
                attributionUtils,
                feedbackService);
    }

    /**
     * This is the same as new Builder(), offered as a static entry point.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public ManagerComponent managerComponent;

        public Builder() {
        }

        public Builder setManagerComponent(ManagerComponent managerComponent) {
            // A null component fails here immediately rather than at build or first use.
            if (managerComponent == null) {
                throw new NullPointerException();
            }
            this.managerComponent = managerComponent;
            return this;
        }

        public SignUpTermsContract.Injector build() {
            // This is reached with a null field when setManagerComponent was never invoked.
            WhereUtil.checkBuilderRequirement(managerComponent, ManagerComponent.class);
            return new DaggerSignUpTermsContract_Injector(managerComponent);
        }
    }
}
