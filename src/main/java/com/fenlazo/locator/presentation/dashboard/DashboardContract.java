/*
 * Declares the two sides of the dashboard screen. The View has methods that show and hide the
 * loading, error, empty, upsell, screen time and event sections. It also renders users, groups,
 * check-ins, folders, graphs, links and messages. The Presenter offers loading, refreshing,
 * tracking and upsell dismissal. Both extend CurrentViewModelSetter, so an implementation on
 * either side must also meet that contract.
 */
package com.fenlazo.locator.presentation.dashboard;

import com.fenlazo.locator.events.Source;
import com.fenlazo.locator.presentation.dashboard.actionbar.UserItemViewModel;
import com.fenlazo.locator.presentation.dashboard.upsellpremium.UpsellSource;
import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.entities.CheckIn;
import com.fenlazo.ring.commons.entities.Folder;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.ui.CompoundGraphView;
import com.fenlazo.ring.commons.ui.feedback.ActivityRunner;
import com.fenlazo.ring.navigator.Action;

import org.json.JSONObject;

/**
 * DashboardContract contains the view and presenter interfaces for the Dashboard screen
 */
public interface DashboardContract {

    /**
     * Implementations must also provide everything required by ConductorContract.View,
     * CurrentViewModelSetter and ActivityRunner.
     */
    interface View extends ConductorContract.View, CurrentViewModelSetter, ActivityRunner {

        /**
         * Loading, empty state, error, upsell card, screen time and noteworthy events each have a
         * show and a matching hide method.
         */
        void showLoading();

        void hideLoading();

        void showEmptyState();

        void hideEmptyState();

        void showError();

        void hideError();

        void showUpsellCard();

        void hideUpsellCard();

        void showScreenTime();

        void hideScreenTime();

        void showNoteworthyEvents();

        void hideNoteworthyEvents();

        void showUpsellPremium();

        void dismissUpsell();

        @Override
        void onViewReady();

        void showCardStates(CardStates cardStates);

        void showNewFeature(NewFeatureModel newFeatureModel);

        void showUserItem(UserItemViewModel userModel);

        void showUpsellForUser(UpsellSource upsellSource, User user);

        void showGroupUser(Group group, User user);

        void showGroupUserState(Group group, User user, boolean stateEnabled);

        void showUser(User user);

        void showUserCheckIn(User user, CheckIn checkIn);

        void showUserFolder(User user, boolean isInMannequinFolder, Folder userFolder);

        void runAction(Action<?> action);

        void showEventSource(String type, String description, Source source);

        /**
         * Apart from the graph type, every input is a plain String, including the start date and
         * the data points, so their format is left to caller and implementation.
         */
        void showGraph(String label, String startDate, String dataPoints, CompoundGraphView.GraphType graphType);

        void showStatusFlag(String label, String text, boolean status);

        void showJsonPayload(String label, JSONObject jsonPayload);

        void hideUserItem(UserItemViewModel userModelUpdated);

        void hideGroupUser(Group group, User user);

        void hideEventSource(String type, String description, Source source);

        void hideUser(User user);

        void setUserEnabled(User user, boolean enabled);

        /**
         * showMessage takes the message before the id, while showTitledMessage and showSubtitle
         * take the id first; all are Strings, so a swapped call still compiles.
         */
        void showMessage(String message, String viewModelId);

        void showTitledMessage(String viewModelId, String title, String message);

        void selectUser(User user);

        void showTitle(String message);

        void showLink(String label, String link);

        void showSubtitle(String viewModelId, String subtitle);

        void showWarning(String warning);

        /**
         * The only View method here that returns a value instead of void.
         */
        String getUpsellTitle();

        void showToast(String analyticsLogExportToast);

        void finishScreen();

        void showWebAndAppIntroduction();

        void hideUserActivityCard();

        /**
         * Takes a Conductor Controller named in full rather than through an import.
         */
        void presentController(com.bluelinelabs.conductor.Controller controller);

        void onSurveyCompleted(String filter, String response);
    }

    /**
     * Extending ConductorContract.Presenter<View> binds this presenter to the View interface
     * declared above.
     */
    interface Presenter extends ConductorContract.Presenter<View>, CurrentViewModelSetter {

        void loadDashboard();

        void refreshDashboard();

        void onBasicInfoClicked();

        void trackDashboardViewed();

        void onUpsellDismissed();

        boolean isNoteworthyEventsEnabled();

        boolean isScreenTimeEnabled();
    }
}
