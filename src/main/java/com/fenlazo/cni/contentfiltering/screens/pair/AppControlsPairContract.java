package com.fenlazo.cni.contentfiltering.screens.pair;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.navigator.Action;

import dagger.Module;
import dagger.Provides;

/**
 * Contract for App Controls pair screen
 */
public interface AppControlsPairContract {

    /**
     * Screen side of the pair flow. Dialog answers come back through the presenter callbacks.
     */
    interface View extends ConductorContract.View {
        /**
         * Show that text was sent
         */
        void showTextSent();

        /**
         * Shows or removes the progress indicator
         * @param animate true to show the progress, false to remove it
         */
        void showProgress(boolean animate);

        /**
         * Dismisses the progress indicator
         */
        void dismissProgress();

        /**
         * Dismiss dialog
         */
        void dismissDialog(Throwable throwable);

        /**
         * User is rate limited
         */
        void showTooManyRequestsError();

        /**
         * Show Phone Pairing was partially completed view
         * @param source pairing source
         * @param userId of user to which device belongs
         */
        void showIncompleteView(String source, String userId, String displayName);

        /**
         * Show generic error dialog
         */
        void showGenericError(Throwable throwable);

        /**
         * Send SMS
         *
         * @param number
         *            Recipient number
         * @param text
         *            Text message body
         */
        void sendSms(String number, String text);

        /**
         * Show onboard pairing dialog
         * @param source pairing source
         * @param userId of user to which device belongs
         */
        void showOnboardPairing(String source, String userId, String displayName);

        /**
         * Open direct pair screen
         */
        void openDirectPair();

        /**
         * Shows the activated reminder
         */
        void showReminderSet();

        /**
         * Shows reminder dialog.
         */
        void showReminder(String onboardName);

        /**
         * Shows that preferences are saved.
         */
        void showPrefSaved(String kidName);


        /**
         * Asks the user to turn on notifications. The positive answer opens the system
         * notification settings.
         */
        void showNotificationsDialog();

        /**
         * Shows an invite dialog after clicking on the primary action.
         */
        void showInviteDialog(String kidDisplayName);

        /**
         * Bind initial (non-dialog case) header label to screen
         *
         * @param displayNameLabel Name of child as may be used in the header
         */
        void bindHeader(String displayNameLabel);

        /**
         * Navigate with the given action
         */
        void showAction(Action<?> action);

        /**
         * Show setup view
         */
        void showSetupView(String source, String userId, String displayName);

        /**
         * onboarding is required but invitation is already created
         */
        void showOnboardInvited(String source, String userId, String displayName);
    }

    /**
     * Receives clicks and dialog answers from the view. onReminderAction and
     * onReminderAcknowledged are fed both by dialogs and by snackbar dismissals.
     */
    interface Presenter extends ConductorContract.Presenter<View> {

        /**
         * pair was clicked
         */
        void onPairClicked();

        /**
         * reset filters was clicked
         */
        void onResetFilters();

        /**
         * Show the dialog after the filters action is done.
         */
        void onFiltersSaved();

        /**
         * first button is clicked.
         */
        void onPrimaryClick();

        /**
         * Reminder interaction
         * @param accepted - people accept or decline reminders in the next step
         */
        void onReminderAction(boolean accepted);

        /**
         * Reminder is acknowledged!
         */
        void onReminderAcknowledged();


        /**
         * Cancel requested by user
         */
        void onCancelRequested();
    }

    /**
     * Puts an unqualified boolean into the graph. A second unqualified boolean binding in the same
     * component would conflict.
     */
    @Module
    class IncompleteModule {

        public boolean incomplete;

        public IncompleteModule(boolean incomplete) {
            this.incomplete = incomplete;
        }

        @Provides
        public boolean isIncomplete() {
            // True for the incomplete screen, false for the first pairing screen.
            return incomplete;
        }
    }
}
