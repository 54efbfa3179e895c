package com.fenlazo.locator.presentation.dashboard.upsellpremium;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;

/**
 * Contract for Premium Upsell View.
 *
 */
public interface UpsellPremiumContract {

    /**
     * Presenter for this view.
     */
    interface Presenter extends ConductorContract.Presenter<View>, SwappableUserId {

        /**
         * Only records analytics. The card is dismissed later, by onDismissConfirmed.
         */
        void trackDismissClicked();

        void onDismissConfirmed();

        void onPurchaseClicked();
    }

    /**
     * View for this view.
     */
    interface View extends ConductorContract.View {

        /**
         * This title is the analytics label for the dismiss and purchase events.
         */
        String getUpsellTitle();
    }
}
