package com.fenlazo.limits.screens.alllimits;

import com.fenlazo.ring.common.dagger.ScreenScope;
import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.base.moreinfo.data.MoreInfoContent;

/**
 * Limit edit screen
 */
public interface LimitsEditContract {

    /**
     * View
     */
    interface View extends ConductorContract.View {

        /**
         * Triggers cancel action
         */
        void onCancel();

        /**
         * Disables save.
         */
        void disableSave();

        /**
         * Sets keyboard visible.
         *
         * @param visible visibility of the keyboard.
         */
        void setKeyboardVisible(boolean visible);

        /**
         * Clears the error
         */
        void clearError();

        /**
         * Displays the save confirmation dialog with {@code message} inserted
         * into the save message.
         *
         * @param message The value for the save message.
         */
        void showSaveConfirmation(String message);

        /**
         * Displays the more info screen.
         *
         * @param name name of the child
         * @param moreInfoContent the limit content to be shown
         */
        void showMoreInfo(MoreInfoContent moreInfoContent, String name);

        /**
         * Displays the error dialog.
         * @param throwable error thrown.
         */
        void showError(Throwable throwable);

        /**
         * Displays the remove confirmation dialog.
         */
        void showRemoveConfirmation();

        /**
         * The header title becomes getHeaderString formatted with name.
         */
        void setChildName(String name);

        /**
         * Disables the save button
         */
        void disableSaveButton();

        /**
         * Shows to the user that their limit exceeded a threshold.
         */
        void showLimitExceededError();

        /**
         * Called after the limit is saved. The edit views then hide the keyboard and close.
         */
        void onSaveSuccess();

        /**
         * Unboxed by the check box, so null throws.
         */
        void setCheckBox(Boolean isChecked);

        /**
         * Shows visibility of left button
         *
         * @param visibility visibility of left button
         */
        void setLeftButtonVisibility(boolean visibility);

        /**
         * Shown using the view's NumberFormat and then reported back through onLimitChanged with
         * '$' and ',' removed.
         */
        void setLimitThreshold(Double limitThreshold);
    }

    /**
     * Presenter
     */
    interface Presenter extends ConductorContract.Presenter<View> {

        /**
         * Save limit changes.
         *
         * @param limitThreshold
         *  The value in the limit text field.
         * @param checkBoxChecked
         *  The state of the check box
         */
        void onSaveRequested(final String limitThreshold, boolean checkBoxChecked);

        /**
         * Look for More Info for the resource
         */
        void onMoreInfoRequested();

        /**
         * Display the remove dialog.
         */
        void onRemoveRequested();

        /**
         * Receives every focus change of the limit input.
         */
        void onFocusChanged(boolean hasFocus);

        /**
         * Called by the view on a repeated back press.
         */
        void onResume();

        /**
         * Called when the remove confirmation dialog returns request code 2.
         */
        boolean onRestartRequested();

        /**
         * Called when the save confirmation dialog returns request code 3.
         */
        boolean onNextRequested();

        /**
         * value has '$' and ',' removed and may be empty. The shown views ignore the result.
         */
        boolean onLimitChanged(String value);
    }

    @ScreenScope
    interface Subcomponent {

        Presenter getPresenter();

        /**
         * Only DataLimitView is injected. CallLimitView only takes its presenter.
         */
        void inject(DataLimitView dataLimitView);
    }

    /**
     * Carries the screen arguments into the edit subcomponent. Its factories reject a null limit
     * type, group id, user id or display name.
     */
    class Module {

        public Integer limitType;

        public String groupId;

        public String userId;

        public String displayName;

        /**
         * Stays false unless the five-argument constructor is used.
         */
        public boolean isKidsPlan = false;

        public Module(Integer limitType, String groupId, String userId, String displayName) {
            this.limitType = limitType;
            this.groupId = groupId;
            this.userId = userId;
            this.displayName = displayName;
        }

        public Module(Integer limitType, String groupId, String userId, String displayName, boolean isKidsPlan) {
            this.limitType = limitType;
            this.groupId = groupId;
            this.userId = userId;
            this.displayName = displayName;
            this.isKidsPlan = isKidsPlan;
        }

        /**
         * Binds LimitsEditPresenter as the contract's Presenter by returning it unchanged.
         */
        public Presenter presenterFor(LimitsEditPresenter presenter) {
            return presenter;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isKidsPlan() {
            return isKidsPlan;
        }

        public Integer getLimitType() {
            return limitType;
        }
    }

}
