/*
 * Drives the pairing screen. onStart records a screen-view event and shows the display name, and
 * onPairClicked records a click event and then navigates to a pairing action resolved
 * asynchronously. The incomplete-pairing flag picks which pair of events is used, and only the
 * incomplete variants carry a localized type string resolved from the source.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.pair;

import com.fenlazo.cni.util.SourceUtil;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.events.CFOnboardingEvents;
import com.fenlazo.ring.commons.base.BasePresenter;

import javax.inject.Inject;

public class OnboardingPairPresenter extends BasePresenter<OnboardingPairContract.View> implements OnboardingPairContract.Presenter {
    public final String userId;
    public final String displayName;
    public final String source;
    public final boolean pairIsIncomplete;
    public final CFOnboardingEvents events;
    public final PairingActionResolver actionResolver;
    public final ResourceProvider resourceProvider;

    @Inject
    public OnboardingPairPresenter(String userId, String displayName, String source, boolean pairIsIncomplete, CFOnboardingEvents events, PairingActionResolver actionResolver, ResourceProvider resourceProvider) {
        this.userId = userId;
        this.displayName = displayName;
        this.source = source;
        this.pairIsIncomplete = pairIsIncomplete;
        this.events = events;
        this.actionResolver = actionResolver;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Maps the source to a string resource through SourceUtil, then looks up the text through the
     * resource provider; only the incomplete-pairing events use it.
     */
    private String getType() {
        return this.resourceProvider.getString(SourceUtil.getTypeStringRes(this.source));
    }

    @Override // com.fenlazo.cni.contentfiltering.screens.onboarding.pair.OnboardingPairContract.Presenter
    public void onPairClicked() {
        if (this.pairIsIncomplete) {
            this.events.trackOnboardingPairAction(this.userId, this.source, getType());
        } else {
            this.events.trackOnboardingPairCTA(this.userId, this.source);
        }
        // The subscription is registered through addDisposable. The view is fetched only when the
        // action arrives, not at click time.
        addDisposable(this.actionResolver.getPairingAction(this.source, this.userId, this.displayName).subscribe(action -> {
            getView().showAction(action);
        }));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The event is recorded before the name is shown, once per onStart call.
        if (this.pairIsIncomplete) {
            this.events.trackOnboardingPairActionView(this.userId, this.source, getType());
        } else {
            this.events.trackOnboardingPairView(this.userId, this.source);
        }
        getView().showDisplayName(this.displayName);
    }
}
