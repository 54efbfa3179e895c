/*
 * Creates AppControlsPresenterImpl by passing every argument through in the constructor's own
 * order. Five of the arguments are strings, so swapping two of them still compiles but mixes up
 * the member's id, name, source, category and policy. Only categoryId and policyId may be null.
 * The other parameters are non-null in Kotlin, so a null there throws when the constructor runs.
 */
package com.fenlazo.cni.contentfiltering;

import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.cni.models.UiStateHandler;

/**
 * Builds the content-filter activity's presenter from the values of its conductor module and the
 * app's services; the injector calls newInstance with its providers' values.
 */
public final class AppControlsPresenterImpl_Factory {

    /**
     * Holds only the static method, so it has no instances.
     */
    private AppControlsPresenterImpl_Factory() {
    }

    public static AppControlsPresenterImpl newInstance(String assetId, String displayName, String source, String categoryId,
                                                       String policyId, UiStateHandler uiStateHandler,
                                                       SingleDeviceService singleDeviceService, UserFinderService userFinderService,
                                                       EnrollmentStateManager enrollmentStateManager, OnboardingHelper onboardingHelper,
                                                       HomeNetworkEnrollmentService homeNetworkEnrollmentService,
                                                       PairingActionResolver pairingActionResolver) {
        return new AppControlsPresenterImpl(assetId, displayName, source, categoryId, policyId, uiStateHandler,
                singleDeviceService, userFinderService, enrollmentStateManager, onboardingHelper,
                homeNetworkEnrollmentService, pairingActionResolver);
    }
}
