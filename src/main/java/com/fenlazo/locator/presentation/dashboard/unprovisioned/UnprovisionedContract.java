/*
 * Defines the two sides of the unprovisioned card. The View methods are what the presenter calls
 * to render one of several card states for a named user. The Presenter callbacks receive the
 * view's button, close and dialog events. Presenter also extends SwappableUserId, so the card's
 * user can change after creation.
 */
package com.fenlazo.locator.presentation.dashboard.unprovisioned;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.navigator.Action;

/**
 * Contracts between the View and Presenter for the Unprovisioned Card
 */
public interface UnprovisionedContract {

    public interface View extends ConductorContract.View {

        void showUnprovisioned(String user);
        void showSecondaryCopy(String user);
        void showSecondaryTitleUpsell(String user);
        void showSecondaryUpsell(String user);
        void showDismissDialog(String user);
        void showPairingAction(final Action<?> action);
        void showDirectPair(String displayName);
        void showInvitedState(boolean isPremium, boolean isEnrolledDevice);
        void setTitle(String stringId);
    }

    public interface Presenter extends ConductorContract.Presenter<View>, SwappableUserId {
        void onPrimaryActionClicked();
        void onDismissConfirmed();
        void onCloseClicked();
    }
}
