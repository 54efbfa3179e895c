package com.fenlazo.parent.contacts.sync

import com.fenlazo.ring.commons.base.ConductorContract

/**
 * This is the interface for the contract between the View and the Presenter for the parent contact sync.
 */
interface ParentContactSyncContract {

        /**
         * Implemented by ParentContactSyncView. Each dialog call replaces whatever dialog is
         * showing, but does nothing if that same dialog is already current.
         */
        interface View : ConductorContract.View {
                /** Close parent companion screen */
                fun finish()

                /** Initialize application context */
                fun initAppContext()

                /** Request Contact permission from the user */
                fun requestContactPermission()

                /**
                 * Navigate to the Child App Update Screen
                 *
                 * @param userId: String value of child's user id
                 * @param name: String value of child's name
                 */
                fun navigateToAppUpdate(userId: String, name: String)

                /**
                 * Show Start sync dialog for parent
                 *
                 * @param childName: String value of child's name
                 */
                fun showChildPermissionDialog(childName: String)

                /**
                 * Show the dialog asking the parent to update the child's app; both answers come
                 * back through Presenter.onUpdateChildResult.
                 */
                fun showUpdateChildDialog(childName: String)

                /**
                 * Show Start sync started screen
                 *
                 * @param childName: String value of child's name
                 */
                fun showChildSyncStarted(childName: String)

                /**
                 * Show Start sync Success dialog for parent
                 *
                 * @param childName: String value of child's name
                 */
                fun showChildAcceptedDialog(childName: String)

                /**
                 * Show dialog telling the parent that the child denied permission
                 *
                 * @param childName: String value of child's name
                 */
                fun showChildDeniedDialog(childName: String)

                /** Network Error Dialog for companion communication*/
                fun showNetworkErrorDialog()

                /** Generic Error Dialog for companion communication*/
                fun showGenericErrorDialog()

                /**
                 * Show Start sync Complete dialog for parent
                 *
                 * @param childName: String value of child's name
                 */
                fun showSyncCompleteDialog(childName: String)
        }

        /**
         * Each callback is driven by one dialog button or cancel in the view. A negative click on
         * a dialog not listed in the view's negative handler closes the whole flow instead of
         * reaching the presenter.
         */
        interface Presenter : ConductorContract.Presenter<View> {

                /**
                 * Notification from Screen that the user granted permission to read the COntacts
                 */
                fun onContactPermissionGranted()

                /**
                 * Notification from Screen that the user denied permission to the Contacts
                 */
                fun onContactPermissionDenied()

                /**
                 * Notification from Screen that the user acknowledged that they will ask for permission on child's app
                 */
                fun onChildPermissionResult(result: Boolean)

                /**
                 * Reached only for a permission result carrying the contact sync request code. The
                 * runtime contacts request reports through onContactPermissionGranted and
                 * onContactPermissionDenied instead.
                 */
                fun onContactsPermissionResult()

                /**
                 * Notification from Screen that the user acknowledged that the child accepted permission
                 */
                fun onUpdateConfirmed()

                /**
                 * Notification from Screen that the user dismissed the generic error dialog
                 */
                fun onGenericErrorDismissed()

                /**
                 * Answer to the update-child dialog: true for the positive button, false for the
                 * negative one.
                 */
                fun onUpdateChildResult(result: Boolean)

                /**
                 * Notification from Screen that the user dismissed the child syn completion dialog
                 */
                fun onSyncCompletedDismissed()

                /**
                 * Notification from Screen that the user acknowledged that the child denied permission
                 */
                fun onChildDeniedResult(result: Boolean)

                /**
                 * Notification from Screen that the user answered the network error dialog
                 */
                fun onNetworkErrorResult(result: Boolean)
        }
}
