/*
 * Conductor controller that turns the presenter's View calls into dialogs and navigation, and
 * turns dialog clicks and permission results back into presenter calls. Its arguments Bundle holds
 * the mode, origin and child id, which the constructor passes through Module into the injector
 * that builds the presenter. Only one dialog is tracked at a time, in dialogFragment, and every
 * show method goes through dismissOldAndShowDialog. Each dialog carries a request code that
 * onDialogPositiveClick, onDialogNegativeClick and onDialogCancel map to presenter methods. The
 * current dialog's tag is saved with the instance state and looked up again on restore.
 */
package com.fenlazo.parent.contacts.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.avast.android.ui.dialogs.BaseDialogBuilder
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.parent.contacts.ParentContactSyncProject
import com.fenlazo.parent.contacts.R
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.ui.DialogListener
import com.fenlazo.ring.navigator.actions.ChildAppUpdateAction
import com.fenlazo.ring.navigator.actions.ChildContactSyncStartedAction
import com.fenlazo.ring.navigator.actions.ParentContactSyncAction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * Screen that hosts the dialogs of the parent contact sync flow.
 */
class ParentContactSyncView : BaseViewController<ParentContactSyncContract.View, ParentContactSyncContract.Presenter>, ParentContactSyncContract.View {

    /**
     * Links dialogFragment back to the fragment in the activity's dialog fragment manager whose
     * tag matches the one saved by onSaveInstanceState. If no fragment matches, or the saved tag
     * was null, the field becomes null.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        with (activity as DialogListener.DelegateActivity) {
            dialogFragment = dialogSupportFragmentManager.fragments. firstOrNull { it.tag == savedInstanceState.getString(CURRENT_DIALOG_TAG) } as? DialogFragment
        }
    }

    /**
     * Built once in the bundle constructor and used only by createPresenterInstance.
     */
    private val injector: Injector
    /**
     * Child id from the arguments; showChildSyncStarted uses it for its route.
     */
    private val userId: String
    /**
     * The dialog most recently shown. dismissCurrentDialog does not clear it, so after a dismissal
     * its tag still counts as current in dismissOldAndShowDialog.
     */
    private var dialogFragment: DialogFragment? = null
    /**
     * Delayed show scheduled by dismissOldAndShowDialog; pendingTag is the tag of the dialog it
     * will show.
     */
    private var pendingShow: Disposable? = null
    private var pendingTag: String? = null

    /**
     * Puts the arguments into a Bundle and delegates to the bundle constructor, so the controller
     * can be rebuilt from its args alone.
     */
    constructor(mode: ParentContactSyncAction.Mode, origin: ParentContactSyncAction.Origin, selectedChildId: String) : this(
            Bundle().apply {
                putSerializable(MODE, mode)
                putSerializable(FROM, origin)
                putString(USER_ID, selectedChildId)
            })

    /**
     * Throws IllegalArgumentException when MODE or FROM is missing from the args or holds a value
     * of the wrong type.
     */
    constructor(bundle: Bundle) : super(bundle) {
        injector = DaggerInjector.builder()
                       .setComponent(ParentContactSyncProject.getMainComponent())
                       .setModule(Module(args.getSerializable(MODE) as? ParentContactSyncAction.Mode
                                                 ?: throw IllegalArgumentException("Bundle has no value for key=$MODE of type ${ParentContactSyncAction.Mode::class.java.simpleName}"),
                                         args.getSerializable(FROM) as? ParentContactSyncAction.Origin
                                                 ?: throw IllegalArgumentException("Bundle has no value for key=$FROM of type ${ParentContactSyncAction.Origin::class.java.simpleName}"),
                                         WhereUtil.getString(args, USER_ID)))
                       .build()
        // Reads the same USER_ID value that was just passed to Module.
        userId = WhereUtil.getString(args, USER_ID)
    }

    companion object {
        private const val MODE = "MODE"
        private const val FROM = "FROM"
        private const val USER_ID = "USER_ID"

        /**
         * Bundle key under which onSaveInstanceState stores the tag of the tracked dialog.
         */
        private val CURRENT_DIALOG_TAG = "current_dialog_tag"
        private const val CHILD_PERMISSION_DIALOG_TAG = "child_permission_dialog_tag"
        private const val CHILD_ACCEPTED_PERMISSION_DIALOG_TAG = "child_accepted_permission_dialog_tag"
        private const val CHILD_DENIED_PERMISSION_DIALOG_TAG = "child_denied_permission_dialog_tag"
        private const val CHILD_COMPLETED_SYNC_DIALOG_TAG = "child_completed_sync_dialog_tag"
        private const val UPDATE_CHILD_DIALOG_TAG = "update_companion_dialog_tag"
        private const val NETWORK_ERROR_DIALOG_TAG = "network_error_dialog_tag"
        private const val GENERIC_ERROR_DIALOG_TAG = "generic_error_dialog_tag"

        // Dialog request codes
        private const val REQUEST_CHILD_PERMISSION = 1
        /**
         * Each request code is set on one dialog builder and is matched again in the click and
         * cancel handlers below.
         */
        private const val UPDATE_COMPANION_SYNC = 2
        private const val CHILD_PERMISSION_RESULT = 3
        private const val RESPONSE_COMPLETED_SYNC = 4
        private const val GENERIC_ERROR = 5
        private const val NETWORK_ERROR = 6
        private const val UPDATE_COMPANION_APP = 7

        /**
         * Checked only in onPermissionsResult; requestContactPermission asks with request code 0.
         */
        private const val REQUEST_CONTACT_SYNC = 26
    }

    /**
     * The presenter comes from the graph built in the constructor from Module's values.
     */
    override fun createPresenterInstance(): ParentContactSyncContract.Presenter {
        return injector.buildPresenter()
    }

    override fun initAppContext() {
        // Stores the application context where the dialogs library reads it. The !! throws if the
        // controller has no context at this point, for example before it is attached.
        com.avast.android.ui.dialogs.DialogsContext.applicationContext = applicationContext!!.applicationContext
    }

    /**
     * Dismisses the tracked dialog before the default back handling so that it does not outlive
     * the screen.
     */
    override fun navigateBack() {
        Log.d("NavigateBack Called")
        dismissCurrentDialog()
        super.navigateBack()
    }

    /**
     * Dismisses the tracked dialog, then closes the screen by rebuilding the back stack without
     * it.
     */
    override fun finish() {
        Log.d("Calling finish")
        dismissCurrentDialog()
        // Remove every instance of this screen from the back stack
        val backStack = router.backstack.filter {
            // Drops every ParentContactSyncView on the stack, not only this one, and keeps all
            // other controllers in their order.
            it.controller() !is ParentContactSyncView
        }.toList()

        // Replaces the whole back stack in one step, with a fade transition.
        router.setBackstack(backStack, FadeChangeHandler())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.e("Created Menu options for dialog")
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Does nothing while the controller is being destroyed, like the dialog methods below.
     */
    override fun requestContactPermission() {
        if (isBeingDestroyed) {
            return
        }
        // Reports the READ_CONTACTS result to the presenter as either granted or denied.
        val permissionsRequester = requestPermissions(0, android.Manifest.permission.READ_CONTACTS).subscribe {
            if (it.isGranted(android.Manifest.permission.READ_CONTACTS)) {
                presenter.onContactPermissionGranted()
            } else {
                presenter.onContactPermissionDenied()
            }
        }
        // Registered so that the subscription is released together with the controller's other
        // disposables.
        addDisposable(permissionsRequester)
    }

    /**
     * Only REQUEST_CONTACT_SYNC is forwarded; results for any other request code are ignored here.
     */
    override fun onPermissionsResult(requestCode: Int, vararg permissions: String) {
        if (requestCode == REQUEST_CONTACT_SYNC) {
            presenter.onContactsPermissionResult()
        }
    }

    override fun showChildPermissionDialog(displayName: String) {
        if (isBeingDestroyed) {
            return
        }
        // Not cancelable, so the only ways out are the two buttons, both mapped through
        // REQUEST_CHILD_PERMISSION.
        val dialogFragment = makeDialog().withTag(CHILD_PERMISSION_DIALOG_TAG)
                                     .setCancelable(false)
                                     .setTitle(getString(R.string.parent_sync_child_dialog_title, displayName))
                                     .setMessage(getString(R.string.parent_sync_child_dialog_message, displayName, displayName, displayName))
                                     .setPositiveButton(R.string.parent_sync_child_dialog_positive)
                                     .setNegativeButton(R.string.parent_sync_child_dialog_negative)
                                     .setRequestCode(REQUEST_CHILD_PERMISSION)

        dismissOldAndShowDialog(dialogFragment, CHILD_PERMISSION_DIALOG_TAG)
    }

    override fun showChildAcceptedDialog(childName: String) {
        if (isBeingDestroyed) {
            return
        }
        // Cancelable: onDialogCancel maps UPDATE_COMPANION_SYNC to onUpdateConfirmed, so
        // dismissing the dialog has the same effect as its only button.
        val dialogFragment = makeDialog().withTag(CHILD_ACCEPTED_PERMISSION_DIALOG_TAG)
                                     .setCancelable(true)
                                     .setTitle(getString(R.string.parent_sync_child_accepted_dialog_title, childName))
                                     .setMessage(getString(R.string.parent_sync_child_accepted_dialog_message, childName))
                                     .setPositiveButton(R.string.parent_sync_child_accepted_dialog_positive)
                                     .setRequestCode(UPDATE_COMPANION_SYNC)

        dismissOldAndShowDialog(dialogFragment, CHILD_ACCEPTED_PERMISSION_DIALOG_TAG)
    }

    override fun showUpdateChildDialog(childName: String) {
        if (isBeingDestroyed) {
            return
        }
        // Positive maps to onUpdateChildResult(true) and negative to onUpdateChildResult(false)
        // through UPDATE_COMPANION_APP.
        val dialogFragment = makeDialog().withTag(UPDATE_CHILD_DIALOG_TAG)
                                     .setCancelable(false)
                                     .setTitle(getString(R.string.parent_sync_update_child_dialog_title, childName))
                                     .setMessage(getString(R.string.parent_sync_update_child_dialog_message, childName, childName, childName))
                                     .setPositiveButton(R.string.parent_sync_update_child_dialog_positive)
                                     .setNegativeButton(R.string.parent_sync_update_child_dialog_negative)
                                     .setRequestCode(UPDATE_COMPANION_APP)

        dismissOldAndShowDialog(dialogFragment, UPDATE_CHILD_DIALOG_TAG)
    }

    /**
     * The route uses the child id from the arguments; the parameter only supplies the displayed
     * name.
     */
    override fun showChildSyncStarted(displayName: String) {
        val route = ChildContactSyncStartedAction(displayName,
                                                  userId)
        navigate(route)
    }

    /**
     * Unlike showChildSyncStarted, this route uses the user id passed by the caller.
     */
    override fun navigateToAppUpdate(userId: String, displayName: String) {
        val route = ChildAppUpdateAction(userId,
                                         displayName)
        navigate(route)
    }

    override fun showChildDeniedDialog(childName: String) {
        if (isBeingDestroyed) {
            return
        }
        // Both buttons report to onChildDeniedResult, with true for positive and false for
        // negative.
        val dialogFragment = makeDialog().withTag(CHILD_DENIED_PERMISSION_DIALOG_TAG)
                                     .setCancelable(false)
                                     .setTitle(getString(R.string.parent_sync_child_denied_dialog_title, childName))
                                     .setMessage(getString(R.string.parent_sync_child_denied_dialog_message, childName))
                                     .setPositiveButton(R.string.parent_sync_child_denied_dialog_positive)
                                     .setNegativeButton(R.string.parent_sync_child_denied_dialog_negative)
                                     .setRequestCode(CHILD_PERMISSION_RESULT)

        dismissOldAndShowDialog(dialogFragment, CHILD_DENIED_PERMISSION_DIALOG_TAG)
    }

    override fun showSyncCompleteDialog(displayName: String) {
        if (isBeingDestroyed) {
            return
        }
        // Cancelable: a cancel calls onSyncCompletedDismissed, the same as the OK button.
        val dialogFragment = makeDialog().withTag(CHILD_COMPLETED_SYNC_DIALOG_TAG)
                                     .setCancelable(true)
                                     .setTitle(R.string.parent_sync_child_completed_dialog_title)
                                     .setMessage(getString(R.string.parent_sync_child_completed_dialog_message, displayName))
                                     .setPositiveButton(R.string.literal_ok)
                                     .setRequestCode(RESPONSE_COMPLETED_SYNC)

        dismissOldAndShowDialog(dialogFragment, CHILD_COMPLETED_SYNC_DIALOG_TAG)
    }

    override fun showNetworkErrorDialog() {
        if (isBeingDestroyed) {
            return
        }
        // Both buttons go to onNetworkErrorResult, with true or false.
        val dialogFragment = makeDialog().withTag(NETWORK_ERROR_DIALOG_TAG)
                                     .setCancelable(false)
                                     .setTitle(R.string.network_error_dialog_title)
                                     .setMessage(R.string.network_error_dialog_message)
                                     .setPositiveButton(R.string.network_error_dialog_positive)
                                     .setNegativeButton(R.string.network_error_dialog_negative)
                                     .setRequestCode(NETWORK_ERROR)

        dismissOldAndShowDialog(dialogFragment, NETWORK_ERROR_DIALOG_TAG)
    }

    override fun showGenericErrorDialog() {
        if (isBeingDestroyed) {
            return
        }
        // Only a positive button; it reports onGenericErrorDismissed.
        val dialogFragment = makeDialog().withTag(GENERIC_ERROR_DIALOG_TAG)
                                     .setCancelable(false)
                                     .setTitle(R.string.generic_error_dialog_title)
                                     .setMessage(R.string.generic_error_dialog_message)
                                     .setPositiveButton(R.string.generic_error_dialog_positive)
                                     .setRequestCode(GENERIC_ERROR)

        dismissOldAndShowDialog(dialogFragment, GENERIC_ERROR_DIALOG_TAG)
    }


    /**
     * Only the tag is stored. onRestoreInstanceState uses it to find the dialog fragment again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(CURRENT_DIALOG_TAG, dialogFragment?.tag)
    }

    /**
     * The layout only holds the screen; all content is shown in dialogs.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        setHasOptionsMenu(false)
        return inflater.inflate(R.layout.view_parent_sync_dialog_holder, container, false)
    }

    /**
     * Logs, then dismisses the tracked dialog only if it is still added, so a dialog that is
     * already gone is skipped.
     */
    fun dismissCurrentDialog() = Log.d("Dismissing current dialog").also {
        dialogFragment?.takeIf { it.isAdded }?.dismiss()
    }

    /**
     * No-op when the requested tag matches the current or pending dialog, so repeated show calls don't stack
     * duplicates.
     */
    fun dismissOldAndShowDialog(dialog: BaseDialogBuilder, tag: String) {
        // pendingTag counts only while the delayed show is still live; otherwise the tracked
        // dialog's tag is compared.
        val pending = pendingShow?.takeIf { !it.isDisposed }?.let { pendingTag }
        // Example: the child permission dialog is showing and the network error dialog is
        // requested. The tags differ, so the current dialog is dismissed and the network error
        // dialog is shown 333 ms later. A second network error request inside that window matches
        // pendingTag and does nothing. A generic error request inside the window disposes the
        // timer and schedules the generic error dialog instead.
        if ((pending ?: dialogFragment?.tag) != tag) {
            pendingShow?.dispose()
            // With no dialog tracked yet, nothing needs to close, so the new dialog is shown at
            // once.
            if (dialogFragment != null) {
                // A call within those 333 ms replaces the dialog still waiting to be shown.
                dismissCurrentDialog()

                // Wait a moment so the old dialog is gone before the new one is shown
                pendingTag = tag
                // The timer result is observed on Rx2Schedulers.ui() before the dialog is shown.
                // The subscription is registered with addDisposable, so it is disposed together
                // with the controller's other disposables.
                pendingShow = Single.timer(333L, TimeUnit.MILLISECONDS).observeOn(Rx2Schedulers.ui()).subscribeBy(onSuccess = {
                    dialogFragment = dialog.show()
                }).also { addDisposable(it) }
            } else {
                dialogFragment = dialog.show()
            }
        }
    }

    /**
     * Maps each dialog's positive button to a presenter call by request code; unknown codes fall
     * through to the base class.
     */
    override fun onDialogPositiveClick(dialogId: Int) = when (dialogId) {
        REQUEST_CHILD_PERMISSION -> presenter.onChildPermissionResult(true)
        UPDATE_COMPANION_SYNC -> presenter.onUpdateConfirmed()
        CHILD_PERMISSION_RESULT -> presenter.onChildDeniedResult(true)
        RESPONSE_COMPLETED_SYNC -> presenter.onSyncCompletedDismissed()
        NETWORK_ERROR -> presenter.onNetworkErrorResult(true)
        GENERIC_ERROR -> presenter.onGenericErrorDismissed()
        UPDATE_COMPANION_APP -> presenter.onUpdateChildResult(true)
        else -> super.onDialogPositiveClick(dialogId)
    }

    /**
     * Negative buttons with the four listed codes are forwarded to the presenter. A negative click
     * with any other code closes the whole screen through finish.
     */
    override fun onDialogNegativeClick(dialogId: Int) = when (dialogId) {
        UPDATE_COMPANION_APP -> presenter.onUpdateChildResult(false)
        REQUEST_CHILD_PERMISSION -> presenter.onChildPermissionResult(false)
        CHILD_PERMISSION_RESULT -> presenter.onChildDeniedResult(false)
        NETWORK_ERROR -> presenter.onNetworkErrorResult(false)
        else -> finish()
    }

    /**
     * Only the two cancelable dialogs are handled here, each mapped to the same call as its
     * positive button.
     */
    override fun onDialogCancel(i: Int) = when (i) {
        RESPONSE_COMPLETED_SYNC -> presenter.onSyncCompletedDismissed()
        UPDATE_COMPANION_SYNC -> presenter.onUpdateConfirmed()
        else -> super.onDialogCancel(i)
    }

}
