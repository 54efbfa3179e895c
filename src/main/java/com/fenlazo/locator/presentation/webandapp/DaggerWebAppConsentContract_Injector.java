/*
 * Builds the presenter for the web-and-app consent screen from services taken from one
 * SdkProvisions object. Callers get a Builder from builder(), must pass a non-null SdkProvisions
 * to sdkProvisions, then call build() to get the injector. Each providePresenter call asks
 * provisions for all six services again, checks each one, and returns a new
 * WebAppConsentPresenter. The inject method has an empty body, so it sets nothing on the view.
 */
package com.fenlazo.locator.presentation.webandapp;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.auth.LogoutHandler;
import com.fenlazo.locator.bizlogic.contentfiltering.MultiDeviceService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.webapp.WebAppUpdatedConsentsService;
import com.fenlazo.ring.common.locator.bizlogic.signinterms.FirstTermsService;

public final class DaggerWebAppConsentContract_Injector implements WebAppConsentContract.Injector {

    /**
     * The only source of dependencies, fixed by the constructor; providePresenter reads from it on
     * every call.
     */
    public final SdkProvisions provisions;

    /**
     * Private, so instances come only from Builder.build.
     */
    private DaggerWebAppConsentContract_Injector(SdkProvisions provisions) {
        this.provisions = provisions;
    }

    /**
     * Empty body: the view is passed in but nothing is assigned to it.
     */
    @Override
    public void inject(WebAppConsentView webAppConsentView) {
    }

    @Override
    public WebAppConsentPresenter providePresenter() {
        CurrentGroupAndUserService currentGroupAndUserService = provisions.getCurrentGroupAndUserService();
        // Each service goes through WhereUtil.checkNotNull with the component-method message
        // before any of them reaches the presenter.
        WhereUtil.checkNotNull(currentGroupAndUserService,
                "Cannot return null from a non-@Nullable component method");
        WebAppUpdatedConsentsService webAppUpdatedConsentsService = provisions.getWebAppUpdatedConsentsService();
        WhereUtil.checkNotNull(webAppUpdatedConsentsService,
                "Cannot return null from a non-@Nullable component method");
        MultiDeviceService multiDeviceService = provisions.getMultiDeviceService();
        WhereUtil.checkNotNull(multiDeviceService,
                "Cannot return null from a non-@Nullable component method");
        SingleDeviceService singleDeviceService = provisions.getSingleDeviceService();
        WhereUtil.checkNotNull(singleDeviceService,
                "Cannot return null from a non-@Nullable component method");
        LogoutHandler logoutHandler = provisions.getLogoutHandler();
        WhereUtil.checkNotNull(logoutHandler,
                "Cannot return null from a non-@Nullable component method");
        FirstTermsService firstTermsService = provisions.getFirstTermsService();
        WhereUtil.checkNotNull(firstTermsService,
                "Cannot return null from a non-@Nullable component method");
        // The arguments follow the constructor's parameter order, which is also the order the
        // services were fetched above.
        return new WebAppConsentPresenter(currentGroupAndUserService, webAppUpdatedConsentsService,
                multiDeviceService, singleDeviceService, logoutHandler, firstTermsService);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        public SdkProvisions provisions;

        /**
         * A null is rejected here at once, so the field is either unset or non-null.
         */
        public Builder sdkProvisions(SdkProvisions provisions) {
            if (provisions == null) {
                throw new NullPointerException();
            }
            this.provisions = provisions;
            return this;
        }

        public WebAppConsentContract.Injector build() {
            // Covers the case where sdkProvisions was never called and the field is still null.
            WhereUtil.checkBuilderRequirements(provisions, SdkProvisions.class);
            return new DaggerWebAppConsentContract_Injector(provisions);
        }
    }

}
