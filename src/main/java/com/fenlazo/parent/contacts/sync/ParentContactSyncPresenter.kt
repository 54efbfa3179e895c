/*
 * Runs the parent-side contact-sync screen for one child, choosing which dialog to show and
 * recording the parent's answers. When the view shows, a secondary parent gets nothing and the
 * view finishes. Otherwise dispatchMode starts a chain set by Mode: it checks the local contacts
 * permission, uploads the parent's contacts, checks the child's enrollment, fetches the child's
 * sync result, and maps that result to a State. showState renders each State, and persisted
 * per-dialog "dismissed" flags in the sync status service keep a dialog from reappearing once
 * answered. The fields state and childSyncStatus carry results between these async steps.
 */
package com.fenlazo.parent.contacts.sync

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contacts.ContactSyncService
import com.fenlazo.locator.bizlogic.contacts.ContactsService
import com.fenlazo.locator.bizlogic.contacts.child.sync.ChildSyncResult
import com.fenlazo.locator.bizlogic.contacts.child.sync.ChildSyncStatus
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService
import com.fenlazo.locator.bizlogic.contacts.child.sync.DismissableDialog
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.parent.contacts.AppUpdateType
import com.fenlazo.parent.contacts.ContactSyncChildStatusType
import com.fenlazo.parent.contacts.SyncAnalytics
import com.fenlazo.parent.contacts.sync.permissions.Permission
import com.fenlazo.parent.contacts.sync.permissions.PermissionService
import com.fenlazo.parent.contacts.sync.permissions.PermissionStatus
import com.fenlazo.ring.common.EventBus
import com.fenlazo.ring.common.analytics.OsPermissionAction
import com.fenlazo.ring.common.analytics.PermissionEvents
import com.fenlazo.ring.common.analytics.PermissionType
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.event.ContactSyncEvent
import com.fenlazo.ring.commons.ui.events.ContactSyncFinishedEvent
import com.fenlazo.ring.navigator.actions.ParentContactSyncAction.Mode
import com.fenlazo.ring.navigator.actions.ParentContactSyncAction.Origin
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException
import java.net.UnknownHostException
import javax.inject.Inject

/**
 * origin is used only to pick updateType for analytics, and userFinderService only to build
 * selectedChild, so neither is kept as a field.
 */
class ParentContactSyncPresenter @Inject constructor(
        userFinderService: UserFinderService,
        origin: Origin,
        private val selectedChildId: String,
        private val mode: Mode,
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val enrollmentStateManager: EnrollmentStateManager,
        private val contactsService: ContactsService,
        private val syncService: ContactSyncService,
        private val syncStatusService: ContactSyncStatusService,
        private val events: PermissionEvents,
        private val permissionService: PermissionService,
        private val analytics: SyncAnalytics
) : BasePresenter<ParentContactSyncContract.View>(), ParentContactSyncContract.Presenter {

    /**
     * Maps the screen origin to the analytics update type reported by the app-update dialog
     * events; this when is an expression, so it must stay exhaustive over Origin.
     */
    private val updateType =
            when (origin) {
                Origin.CONTACT_LIST -> AppUpdateType.CONTACT_LIST
                Origin.TEXT_ACTIVITY -> AppUpdateType.TEXT_ACTIVITY
                Origin.CALL_ACTIVITY -> AppUpdateType.CALL_ACTIVITY
            }

    /**
     * cache() runs the child lookup once, on first subscription, and replays that outcome to every
     * later showState and to onUpdateChildResult.
     */
    private val selectedChild = userFinderService.getUser(selectedChildId).toSingle().cache()
    /**
     * Last State passed to showState; it starts as null, so the first showState call always
     * renders.
     */
    private var state: State? = null
    /**
     * Set by handleChildSyncResult and read by startChildSyncRequest. It stays null when
     * FIX_TAMPER_CHILD_SYNC calls startChildSyncRequest before any result is fetched, and null
     * takes the requestSync branch.
     */
    private var childSyncStatus: ChildSyncStatus? = null
    /**
     * Reports that this presenter uses events; onEvent at the bottom is its subscriber.
     */
    override fun isUsingEvents() = true

    /**
     * Secondary parents and lookup errors both end in State.NoAction, which finishes the view.
     * Only a primary parent reaches dispatchMode.
     */
    override fun onViewShowing() {
        super<BasePresenter>.onViewShowing()
        currentGroupAndUserService.isSecondaryParent()
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(
                        onError = {
                            Log.e(it, "Error starting contact sync dialog ")
                            showState(State.NoAction)
                        },
                        onSuccess = {
                            if (!it)
                                dispatchMode()
                            else
                                showState(State.NoAction)
                        }
                )
                .addTo(disposables)
    }

    /**
     * Starts the local contacts upload in the background and then checks the child's enrollment at
     * once; the child flow does not wait for the upload.
     */
    override fun onContactPermissionGranted() {
        events.trackPromptAction(PermissionType.CONTACTS, OsPermissionAction.APPROVED)
        syncLocalContacts()
        checkPairedStep()
    }

    /**
     * A denial skips only the local upload; the child flow continues through checkPairedStep.
     */
    override fun onContactPermissionDenied() {
        events.trackPromptAction(PermissionType.CONTACTS, OsPermissionAction.DENIED)
        checkPairedStep()
    }

    /**
     * Records only that the OS prompt was viewed; the outcome arrives in
     * onContactPermissionGranted or onContactPermissionDenied.
     */
    override fun onContactsPermissionResult() {
        events.trackPromptView(PermissionType.CONTACTS)
    }

    /**
     * Gives the view a chance to set up its app context before the upload starts. It rechecks the
     * secondary-parent flag because this can be reached from the permission callback as well as
     * from dispatchMode. Errors are only logged and the screen flow is not affected.
     */
    private fun syncLocalContacts() {
        view.initAppContext()

        currentGroupAndUserService.isSecondaryParent()
                .flatMapCompletable {
                    if (it) {
                        Completable.complete()
                                .andThen(Completable.fromAction { Log.i("secondary parent, not syncing contacts") })
                    } else {
                        // Uploads this parent's contacts for the selected child, passing false as
                        // the second argument.
                        syncService.syncContacts(selectedChildId, false)
                    }
                }
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                // The upload is not tied to the screen: it goes on after the screen closes.
                .subscribeBy(onError = { e -> Log.w(e, "error syncing contacts") })
    }

    /**
     * filter turns the enrollment lookup into a Maybe: a paired, working or tampered first state
     * emits and goes on to the child sync result, while any other state completes empty and shows
     * NoAction, which finishes the view. Only the first element of the returned list is looked at,
     * and an error finishes the view.
     */
    private fun checkPairedStep() {
        enrollmentStateManager.getEnrollmentStates(selectedChildId)
                .filter { it[0].isPairedAndWorkingOrTampered() }
                .subscribeBy(
                        onError = { th ->
                            Log.w(th, "error getting enrollment state for $selectedChildId")
                            view.finish()
                        },
                        onComplete = {
                            Log.d("$selectedChildId is not paired, no sync attempt")
                            showState(State.NoAction)
                        },
                        onSuccess = { updatedChildAppStep() }
                )
                .addTo(disposables)
    }

    /**
     * Entry point for each run. It is called from onViewShowing, from a network-error retry, and
     * from a ContactSyncEvent for this child.
     */
    private fun dispatchMode() {
        when (mode) {
            Mode.RESTART_CHILD_SYNC -> {
                // Resets the ChildNeedsUpdate flag to not dismissed so a restart can show the
                // update dialog again. If the write fails, only a log line results and the view
                // stays open.
                syncStatusService.setDialogDismissed(selectedChildId, DismissableDialog.ChildNeedsUpdate, false)
                        .subscribeBy(
                                onError = { th -> Log.e("Couldn't start restart flow - ${th.message}") },
                                onComplete = { checkPairedStep() }
                        )
                        .addTo(disposables)
            }
            // Skips the permission and enrollment checks and sends the sync request directly.
            Mode.FIX_TAMPER_CHILD_SYNC -> startChildSyncRequest()
            Mode.DEFAULT -> {
                // Reads the READ_CONTACTS status synchronously, with no Rx step.
                val status = permissionService.getPermissionStatus(context, Permission.READ_CONTACTS)
                when (status) {
                    is PermissionStatus.Granted -> {
                        syncLocalContacts()
                        checkPairedStep()
                    }
                    is PermissionStatus.Denied -> {
                        // If the OS prompt was already answered, the parent is not asked again and
                        // the flow goes straight to the child result. Otherwise
                        // RequestContactPermission asks the view to prompt, and the answer comes
                        // back through the permission callbacks. Both the Denied and Blocked paths
                        // skip checkPairedStep.
                        val hasAskedSystemAlready = status.explicitlyAsked
                        if (hasAskedSystemAlready) {
                            updatedChildAppStep()
                        } else {
                            showState(State.RequestContactPermission)
                        }
                    }
                    is PermissionStatus.Blocked -> updatedChildAppStep()
                }
            }
        }
    }

    /**
     * Marks the sync-completed notice as dismissed so onChildRespondedFlow stops showing it. The
     * view finishes whether or not the write succeeds, and the subscription is not added to
     * disposables.
     */
    override fun onSyncCompletedDismissed() {
        syncStatusService.setDialogDismissed(selectedChildId, DismissableDialog.ChildSyncCompleted, true)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(
                        onError = { th ->
                            Log.w(th, "Error Dismissing Completed dialog")
                            view.finish()
                        },
                        onComplete = { view.finish() }
                )
    }

    override fun onGenericErrorDismissed() {
        view.finish()
    }

    /**
     * A retry reruns the whole mode dispatch, including the permission and enrollment checks, not
     * just the failed request.
     */
    override fun onNetworkErrorResult(shouldRetry: Boolean) {
        if (shouldRetry) {
            dispatchMode()
        } else {
            view.finish()
        }
    }

    /**
     * When the parent declines, the sync state is set to false and only then is the request dialog
     * marked dismissed. Because the two writes are joined with andThen, a failed state update
     * leaves the flag untouched, and the view finishes either way.
     */
    override fun onChildPermissionResult(allow: Boolean) {
        if (allow) {
            analytics.trackContactSyncCta(selectedChildId)
            startChildSyncRequest()
            return
        }
        analytics.trackContactSyncDismiss(selectedChildId)
        syncStatusService.updateSyncState(selectedChildId, false)
                .andThen(syncStatusService.setDialogDismissed(selectedChildId, DismissableDialog.ChildSyncRequest, true))
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(
                        onError = { th ->
                            Log.e(th, "Error saving dismissed child sync")
                            view.finish()
                        },
                        onComplete = { view.finish() }
                )
                .addTo(disposables)
    }

    /**
     * The denied notice is marked dismissed before any retry, so it will not be shown again for
     * this denial. If the write fails, the view finishes even when tryAgain is true. This chain
     * has no subscribeOn, so the write runs on the calling thread.
     */
    override fun onChildDeniedResult(tryAgain: Boolean) {
        syncStatusService.setDialogDismissed(selectedChildId, DismissableDialog.ChildRespondedDenied, true)
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(
                        onError = { th ->
                            Log.e(th, "Error saving dismissed child sync")
                            view.finish()
                        },
                        onComplete = {
                            if (tryAgain) {
                                startChildSyncRequest()
                            } else {
                                view.finish()
                            }
                        }
                )
                .addTo(disposables)
    }

    /**
     * After this flag is set, onChildRespondedFlow no longer shows the accepted notice; it shows
     * only the completed notice once the sync is no longer pending.
     */
    override fun onUpdateConfirmed() {
        syncStatusService.setDialogDismissed(selectedChildId, DismissableDialog.ChildRespondedAccepted, true)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(
                        onError = { th ->
                            Log.w(th, "Error dismissing Child Accepted Dialog")
                            view.finish()
                        },
                        onComplete = { view.finish() }
                )
                .addTo(disposables)
    }

    override fun onUpdateChildResult(updateChild: Boolean) {
        // This Completable is built once and does nothing until subscribed; each branch below
        // subscribes to it exactly once, so the flag is written on both paths.
        val updateDialogSeen = syncStatusService.setDialogDismissed(selectedChildId, DismissableDialog.ChildNeedsUpdate, true)
        if (updateChild) {
            analytics.trackAppUpdateCta(updateType)
            // The flag write comes first and the cached child lookup second, so navigation to the
            // app update only happens after the update dialog is recorded as seen.
            updateDialogSeen
                    .andThen(selectedChild)
                    .subscribeOn(Rx2Schedulers.io())
                    .observeOn(Rx2Schedulers.ui())
                    .subscribeBy(
                            onError = { th ->
                                Log.w(th, "Error confirming child update")
                                view.finish()
                            },
                            onSuccess = { user ->
                                view.navigateToAppUpdate(user.id, user.displayName)
                            }
                    )
                    .addTo(disposables)
        } else {
            // Declining also marks the update dialog dismissed, so the UpdateChildDialog state
            // turns into NoAction on later runs until restart mode clears the flag.
            analytics.trackAppUpdateDismiss(updateType)
            updateDialogSeen
                    .observeOn(Rx2Schedulers.ui())
                    .subscribe({ view.finish() }, { th ->
                        Log.w(th, "Error dismissing update dialog")
                        view.finish()
                    })
                    .addTo(disposables)
        }
    }

    /**
     * A child with status New gets its sync state turned on with updateSyncState; any other
     * status, or none, goes through requestSync. The request dialog is then marked dismissed so it
     * is not offered again.
     */
    private fun startChildSyncRequest() {
        val syncAction = when (childSyncStatus) {
            is ChildSyncStatus.New -> syncStatusService.updateSyncState(selectedChildId, true)
            else -> syncStatusService.requestSync(selectedChildId, true)
        }
        // The dismissed flag is written only after the sync action succeeds. On success the
        // instructions screen is shown; on failure the error is routed to handleSyncError.
        syncAction.andThen(syncStatusService.setDialogDismissed(selectedChildId, DismissableDialog.ChildSyncRequest, true))
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(
                        onError = { th -> handleSyncError(th) },
                        onComplete = { showState(State.SyncStartedScreen) }
                )
                .addTo(disposables)
    }

    /**
     * Network-type failures show a dialog whose answer comes back through onNetworkErrorResult.
     * Any other error, or null, shows the generic dialog, whose dismissal finishes the view.
     */
    private fun handleSyncError(err: Throwable?) {
        Log.e("Error during contact sync check " + err?.message)
        if (err is IOException || err is UnknownHostException) {
            view.showNetworkErrorDialog()
        } else {
            view.showGenericErrorDialog()
        }
    }

    /**
     * A result counts as a failure only when it has no status and does carry an error. A result
     * with neither goes on to handleChildSyncResult with a null status.
     */
    private fun updatedChildAppStep() {
        syncStatusService.fetchSyncResult(selectedChildId)
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(
                        onError = { th ->
                            Log.w(th, "Contact Sync RxError")
                            handleSyncError(th)
                        },
                        onSuccess = {
                            if (it.syncStatus == null && it.error != null) {
                                handleSyncError(it.error)
                            } else {
                                handleChildSyncResult(it)
                            }
                        }
                )
                .addTo(disposables)
    }

    /**
     * The order of the branches matters. New, UpgradeNeeded and ChildAccepted win over the mode.
     * In restart mode, any other status, including ChildDenied or null, shows the restart dialog.
     * For example, RESTART_CHILD_SYNC with ChildDenied gives ContactDetailRestartDialog, not the
     * denied notice.
     */
    private fun handleChildSyncResult(result: ChildSyncResult) {
        Log.i("sync result: $result")
        childSyncStatus = result.syncStatus
        when {
            // true here makes showChildSyncPermissionDialog reset the request flag, so a child
            // that is New is always offered the request.
            childSyncStatus == ChildSyncStatus.New -> showState(State.SyncChildDialog(true))
            childSyncStatus == ChildSyncStatus.UpgradeNeeded -> showState(State.UpdateChildDialog)
            childSyncStatus == ChildSyncStatus.ChildAccepted -> onChildRespondedFlow(State.ChildAcceptedDialog)
            mode == Mode.RESTART_CHILD_SYNC -> showState(State.ContactDetailRestartDialog)
            childSyncStatus == ChildSyncStatus.ChildDenied ||
                    childSyncStatus == ChildSyncStatus.ChildTamperDenied -> onChildRespondedFlow(State.ChildDeniedDialog)
            else -> showState(State.SyncChildDialog(false))
        }
    }

    /**
     * The new state is recorded before the async lookup, so a second call with an equal state is
     * skipped even while the first is still waiting. Every branch needs the child's display name
     * from the cached lookup.
     */
    private fun showState(state: State) {
        if (state == this.state) {
            Log.d("$state already shown, not showing")
            return
        }
        Log.d("Showing state $state")
        this.state = state

        selectedChild
                .subscribeOn(Rx2Schedulers.io())
                .observeOn(Rx2Schedulers.ui())
                .map { it.displayName }
                .subscribeBy(
                        onSuccess = { childName ->
                            when (state) {
                                // NoAction is the common exit path: it closes the screen when
                                // there is nothing to show.
                                State.NoAction -> view.finish()
                                State.SyncStartedScreen -> {
                                    analytics.trackInstructionView(selectedChildId)
                                    view.showChildSyncStarted(childName)
                                }
                                is State.SyncChildDialog -> {
                                    showChildSyncPermissionDialog(childName, selectedChildId, state.clearFlags)
                                }
                                State.RequestContactPermission -> view.requestContactPermission()
                                State.UpdateChildDialog -> {
                                    // The update dialog shows only while ChildNeedsUpdate is not
                                    // dismissed. Restart mode clears that flag in dispatchMode,
                                    // which lets the dialog appear again.
                                    syncStatusService.isDialogDismissed(selectedChildId, DismissableDialog.ChildNeedsUpdate)
                                            .observeOn(Rx2Schedulers.ui())
                                            .subscribeBy(
                                                    onSuccess = {
                                                        if (!it) {
                                                            analytics.trackAppUpdateView(updateType)
                                                            view.showUpdateChildDialog(childName)
                                                        } else {
                                                            // The dedup check lets this through, because the
                                                            // recorded state at this point is UpdateChildDialog.
                                                            showState(State.NoAction)
                                                        }
                                                    },
                                                    onError = {
                                                        view.finish()
                                                    }
                                            )
                                            .addTo(disposables)
                                }
                                State.ContactDetailRestartDialog -> {
                                    // No flag reset is done here; showChildSyncPermissionDialog
                                    // still shows the dialog in restart mode even when the request
                                    // flag is set.
                                    showChildSyncPermissionDialog(childName, selectedChildId, false)
                                }
                                State.ChildDeniedDialog -> {
                                    analytics.trackChildStatusView(ContactSyncChildStatusType.PERMISSION_REJECTED)
                                    view.showChildDeniedDialog(childName)
                                }
                                State.ChildAcceptedDialog -> {
                                    analytics.trackChildStatusView(ContactSyncChildStatusType.PERMISSION_APPROVED)
                                    view.showChildAcceptedDialog(childName)
                                }
                                // Before showing the completion notice, the child is removed from
                                // the current group's contacts. The notice and the
                                // ContactSyncFinishedEvent are posted only if that removal
                                // succeeds; otherwise the view finishes.
                                State.ChildSyncCompleteDialog -> {
                                    analytics.trackChildStatusView(ContactSyncChildStatusType.SUCCESS)
                                    currentGroupAndUserService.getCurrentGroup()
                                            .flatMapCompletable {
                                                contactsService.removeContact(it.id, selectedChildId)
                                            }
                                            .observeOn(Rx2Schedulers.ui())
                                            .subscribeBy(
                                                    onError = { th ->
                                                        Log.w(th, "Error removing synced child contact")
                                                        view.finish()
                                                    },
                                                    onComplete = {
                                                        view.showSyncCompleteDialog(childName)
                                                        EventBus.getDefault().post(ContactSyncFinishedEvent(false))
                                                    }
                                            )
                                            .addTo(disposables)
                                }
                            }
                        }
                )
                .addTo(disposables)
    }

    /**
     * With clearFlags, the ChildSyncRequest flag is reset to not dismissed before it is read, so
     * the read runs after the reset. Example: clearFlags false and a flag of true in DEFAULT mode
     * give NoAction, while RESTART_CHILD_SYNC shows the dialog anyway.
     */
    private fun showChildSyncPermissionDialog(childName: String, childId: String, clearFlags: Boolean) {
        val flagCompletable = if (clearFlags) {
            syncStatusService.setDialogDismissed(childId, DismissableDialog.ChildSyncRequest, false)
        } else {
            Completable.complete()
        }
        flagCompletable.andThen(syncStatusService.isDialogDismissed(childId, DismissableDialog.ChildSyncRequest))
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(
                        onError = { view.finish() },
                        onSuccess = { dismissed ->
                            if (!dismissed || mode == Mode.RESTART_CHILD_SYNC) {
                                analytics.trackContactSyncView(childId)
                                view.showChildPermissionDialog(childName)
                            } else {
                                showState(State.NoAction)
                            }
                        }
                )
                .addTo(disposables)
    }

    /**
     * Both the denied and the accepted branch check persisted flags before showing anything;
     * states other than these two do nothing here.
     */
    private fun onChildRespondedFlow(state: State) {
        if (state == State.ChildDeniedDialog) {
            // The denied notice shows until onChildDeniedResult marks it dismissed.
            syncStatusService.isDialogDismissed(selectedChildId, DismissableDialog.ChildRespondedDenied)
                    .subscribeOn(Rx2Schedulers.io())
                    .observeOn(Rx2Schedulers.ui())
                    .subscribeBy(
                            onError = { err ->
                                Log.w(err, "Error getting pref for user state $state")
                                view.finish()
                            },
                            onSuccess = {
                                if (!it) {
                                    showState(State.ChildDeniedDialog)
                                } else {
                                    showState(State.NoAction)
                                }
                            }
                    )
                    .addTo(disposables)
        } else if (state == State.ChildAcceptedDialog) {
            val confirmationDismissed = syncStatusService.isDialogDismissed(selectedChildId, DismissableDialog.ChildRespondedAccepted)
            val syncPlayDismissed = syncStatusService.isDialogDismissed(selectedChildId, DismissableDialog.ChildSyncCompleted)
            // Sync counts as completed when nothing is pending, so a pending value of false gives
            // true here.
            val hasSyncCompleted = syncStatusService.isSyncPending(selectedChildId).map { !it }

            // The three lookups are combined, and any one error finishes the view. Example: if
            // confirmation is true, sync is false and syncCompleted is false, the parent has
            // closed the accepted notice but the sync is not done, so nothing is shown. Once
            // syncCompleted turns true, the completion notice appears.
            Single.zip(confirmationDismissed, syncPlayDismissed, hasSyncCompleted, { confirmation, sync, syncCompleted -> Triple(confirmation, sync, syncCompleted) })
                    .subscribeOn(Rx2Schedulers.io())
                    .observeOn(Rx2Schedulers.ui())
                    .subscribeBy(
                            onError = { err ->
                                Log.w(err, "Error getting pref for user state $state")
                                view.finish()
                            },
                            onSuccess = {
                                val (confirmation, sync, syncCompleted) = it
                                // Accepted notice until it is dismissed or the sync completes,
                                // then the completed notice until that one is dismissed.
                                if (!confirmation && !syncCompleted) {
                                    showState(State.ChildAcceptedDialog)
                                } else if (syncCompleted && !sync) {
                                    showState(State.ChildSyncCompleteDialog)
                                } else {
                                    showState(State.NoAction)
                                }
                            }
                    )
                    .addTo(disposables)
        }
    }

    /**
     * Delivered on the main thread. A sync event for another child is ignored. For this child it
     * reruns dispatchMode without the secondary-parent check, and a state equal to the one last
     * shown is not rendered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ContactSyncEvent) {
        if (selectedChildId == event.userId) {
            dispatchMode()
        }
    }

}
