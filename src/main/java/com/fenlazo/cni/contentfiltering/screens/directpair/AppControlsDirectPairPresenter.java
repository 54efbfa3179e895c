/*
 * onStart records the pairing view and shows the header for the member's name and source.
 * sendInvite records both call-to-action events, then asks the pairing resolver for a two-step
 * invite action. On the UI thread it either navigates to that action or falls back to the pairing
 * dialog; failures are logged and shown. retryPairing repeats the whole of sendInvite.
 */
package com.fenlazo.cni.contentfiltering.screens.directpair;

import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager;
import com.fenlazo.locator.analytics.DirectPairAnalytics;
import com.fenlazo.locator.analytics.PairingAnalytics;
import com.fenlazo.locator.analytics.SettingsEvents;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.events.CFOnboardingEvents;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;

/**
 * Shows the direct pair header for the source and, on the invite tap, opens the two-step pairing
 * intro when the account uses it, else the dialog that sends the member the pairing link.
 */
public class AppControlsDirectPairPresenter extends BasePresenter<AppControlsDirectPairContract.View>
        implements AppControlsDirectPairContract.Presenter {

    /**
     * The source, member id and name come from the caller and go unchanged into analytics, the
     * header, the resolver and the dialog.
     */
    public final String userId;
    public final String displayName;
    public final String source;
    public final CurrentGroupAndUserService groupAndUserService;
    public final EnrollmentManager enrollmentManager;
    public final EnrollmentStateManager enrollmentStateManager;
    public final SingleDeviceService singleDeviceService;
    public final CFOnboardingEvents cfOnboardingEvents;
    public final DirectPairAnalytics directPairAnalytics;
    public final PairingAnalytics pairingAnalytics;
    public final SettingsEvents settingsEvents;
    public final ResourceProvider resourceProvider;
    public final MeService meService;
    public final PairingActionResolver pairingActionResolver;

    public AppControlsDirectPairPresenter(String userId, String displayName, String source, CurrentGroupAndUserService groupAndUserService,
                                          EnrollmentManager enrollmentManager, EnrollmentStateManager enrollmentStateManager,
                                          SingleDeviceService singleDeviceService, CFOnboardingEvents cfOnboardingEvents,
                                          DirectPairAnalytics directPairAnalytics, PairingAnalytics pairingAnalytics,
                                          SettingsEvents settingsEvents, ResourceProvider resourceProvider, MeService meService,
                                          PairingActionResolver pairingActionResolver) {
        this.userId = userId;
        this.displayName = displayName;
        this.source = source;
        this.groupAndUserService = groupAndUserService;
        this.enrollmentManager = enrollmentManager;
        this.enrollmentStateManager = enrollmentStateManager;
        this.singleDeviceService = singleDeviceService;
        this.cfOnboardingEvents = cfOnboardingEvents;
        this.directPairAnalytics = directPairAnalytics;
        this.pairingAnalytics = pairingAnalytics;
        this.settingsEvents = settingsEvents;
        this.resourceProvider = resourceProvider;
        this.meService = meService;
        this.pairingActionResolver = pairingActionResolver;
    }

    @Override
    public void onStart() {
        // The base start runs first, then the view event is recorded and the header is shown, so
        // each start records one more view.
        super.onStart();
        directPairAnalytics.trackPairingView(userId, source);
        getView().showHeader(displayName, source);
    }

    @Override
    public void sendInvite() {
        // Both call-to-action events are recorded before the resolver runs, so a tap is counted
        // even when resolving fails.
        directPairAnalytics.trackPairingCta(userId, source);
        cfOnboardingEvents.trackOnboardingPairCTA(userId, source);
        // The resolver emits an optional action; the result handling is moved to the UI thread
        // because it touches the view.
        addDisposable(pairingActionResolver.createInviteActionForTwoStepOnly(source, userId, displayName)
                .observeOn(Rx2Schedulers.ui())
                .subscribe(action -> {
                    // An empty result is not an error: it selects the pairing dialog instead of
                    // navigation.
                    if (action.isPresent()) {
                        getView().navigateTo(action.get());
                    } else {
                        // The pairing link dialog takes the source, member and name, in this order.
                        getView().showPairingDialog(source, userId, displayName);
                    }
                }, error -> {
                    // The failure is logged with the member id, then passed to the view.
                    Log.e(error, "Could not start pairing for %s", userId);
                    getView().showError(error);
                }));
    }

    @Override
    public void retryPairing() {
        // Retrying records both call-to-action events again, just as a new tap would.
        sendInvite();
    }
}
