/*
 * Defines both sides of the smart alert card: the view shows a suggestion, a dismiss dialog and a
 * username, and opens add-place, while the presenter handles add, close, ignore and confirmed
 * dismissal and accepts user id swaps.
 */
package com.fenlazo.locator.presentation.dashboard.smartalerts;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.entities.PlaceSuggestion;

public interface SmartAlertContract {
    interface View extends ConductorContract.View {

        void showSuggestion(PlaceSuggestion suggestion);

        void showDismissDialog();

        void setUsername(String displayName);

        void openAddPlace(String lastCurrentUserId, PlaceSuggestion suggestion, String source);
    }

    interface Presenter extends ConductorContract.Presenter<View>, SwappableUserId {

        void onAddClicked(PlaceSuggestion suggestion);

        void ignoreSuggestion();

        void onCloseClicked();

        void confirmDismiss();
    }
}
