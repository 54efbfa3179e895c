/*
 * Supplies ConflictListPresenter instances from a ManagerComponent. The Builder must receive a
 * non-null component before build. Every providePresenter call then assembles a new presenter from
 * a fresh SignUpEvents and the component's sign-up, first-terms and app-version services.
 */
package com.fenlazo.signin.presentation.signup.conflicts.list;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.analytics.SignUpEvents;
import com.fenlazo.ring.common.locator.bizlogic.AppVersionPublisherService;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;
import com.fenlazo.signin.dagger.ManagerComponent;
import com.fenlazo.signin.data.signup.SignupService;

public final class DaggerConflictListContract_Injector implements ConflictListContract.Injector {
    /**
     * This is kept for the injector's lifetime, and every providePresenter call reads its services
     * from it anew.
     */
    public final ManagerComponent managerComponent;

    private DaggerConflictListContract_Injector(ManagerComponent managerComponentParam) {
        this.managerComponent = managerComponentParam;
    }

    @Override
    public ConflictListPresenter providePresenter() {
        // SignUpEvents is constructed directly rather than taken from the component, so each
        // presenter gets its own instance.
        SignUpEvents signUpEvents = new SignUpEvents();
        SignupService signupService = managerComponent.signupService();
        // Each component result goes through WhereUtil.checkNotNull with a message stating that
        // these component methods may not return null.
        WhereUtil.checkNotNull(signupService, "Cannot return null from a non-@Nullable component method");
        FirstTermsService firstTermsService = managerComponent.firstTermsService();
        WhereUtil.checkNotNull(firstTermsService, "Cannot return null from a non-@Nullable component method");
        AppVersionPublisherService appVersionPublisherService = managerComponent.appVersionPublisherService();
        WhereUtil.checkNotNull(appVersionPublisherService, "Cannot return null from a non-@Nullable component method");
        return new ConflictListPresenter(
                signUpEvents,
                signupService,
                firstTermsService,
                appVersionPublisherService);
    }

    public static final class Builder {
        public ManagerComponent managerComponent;

        public Builder() {
        }

        public Builder setManagerComponent(ManagerComponent managerComponent) {
            // A null is rejected at once, so build never sees a component that was explicitly set
            // to null.
            if (managerComponent == null) {
                throw new NullPointerException();
            }
            this.managerComponent = managerComponent;
            return this;
        }

        public ConflictListContract.Injector build() {
            WhereUtil.checkBuilderRequirement(managerComponent, ManagerComponent.class);
            return new DaggerConflictListContract_Injector(managerComponent);
        }
    }
}
