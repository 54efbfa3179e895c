/*
 * Declares the two sides of the web user-activity dashboard card: a View that renders error,
 * loading, upsell, no-activity and row states and performs navigation, and a Presenter that reacts
 * to the card's buttons and can be switched to another user through SwappableUserId.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.web;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.ui.epoxy.UsageActivityRow;
import com.fenlazo.ring.navigator.Action;

import java.util.List;

public interface UserActivityCardWebContract {

    interface View extends ConductorContract.View {
        void showErrorState(String title);

        void showLoadingState(String title);

        void showUpsell(String title);

        void navigate(Action<?> onClick);

        void showNoActivity(String title);

        void setActivityRows(List<UsageActivityRow> activityRows, boolean isLoading);
    }

    interface Presenter extends ConductorContract.Presenter<View>, SwappableUserId {

        /**
         * Action to take when the user clicks View Activity button
         */
        void onViewActivityClicked();

        void onUpsellClicked();
    }
}
