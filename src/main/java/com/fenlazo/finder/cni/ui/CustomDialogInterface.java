package com.fenlazo.finder.cni.ui;

/**
 * Interface for custom dialogs, giving access to their info and error display.
 */
public interface CustomDialogInterface {

    /**
     * Listener for dialog button clicks.
     *
     */
    interface OnClickListener {

        /**
         * On click.
         *
         * @param dialog the dialog
         * @param which the button that was clicked
         * @return true to dismiss the dialog
         */
        boolean onClick(CustomDialogInterface dialog, int which);
    }

    /**
     * Cancellation behavior.
     *
     */
    interface OnCancelListener {

        /**
         * Called when the dialog is cancelled.
         */
        void onCancel();
    }


    /**
     * generic method to return any extra info associated with the Dialog.
     * @return the dialog info
     */
    CustomDialogInfo getDialogInfo();

    /**
     * Show error on the dialog.
     *
     * @param error the error
     */
    void showError(String error);
}
