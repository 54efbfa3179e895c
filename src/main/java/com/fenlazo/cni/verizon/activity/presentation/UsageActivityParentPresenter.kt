/*
 * Drives the usage activity parent screen. Construction stores the starting tab. Attaching the
 * view reads enrollment states once and loads contacts, opening the sync dialog when any contacts
 * exist. When the highest priority enrollment state is paired and working, the presenter polls
 * states and shows a generic error when tampering appears. Event bus handlers and menu selections
 * route to view actions: toasts, contact detail, sync dialog modes, the restriction editor and
 * refresh.
 */
package com.fenlazo.cni.verizon.activity.presentation

import android.widget.Toast
import com.fenlazo.cni.verizon.activity.R
import com.fenlazo.cni.verizon.activity.analytics.ActivityAnalytics
import com.fenlazo.cni.verizon.activity.events.RequestContactDetailView
import com.fenlazo.cni.verizon.activity.presentation.base.BaseActivityParentPresenter
import com.fenlazo.cni.verizon.activity.presentation.usage.TabStateInteractor
import com.fenlazo.locator.bizlogic.contacts.ContactsService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.cni.models.limits.RestrictionType
import com.fenlazo.ring.commons.entities.EnrollmentState
import com.fenlazo.ring.commons.entities.event.ContactSyncEvent
import com.fenlazo.ring.commons.ui.events.ContactSyncClickedEvent
import com.fenlazo.ring.commons.ui.events.ContactSyncStartedEvent
import com.fenlazo.ring.navigator.actions.ParentContactSyncAction
import com.fenlazo.util.java.StrUtil
import io.reactivex.Flowable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.NoSuchElementException
import javax.inject.Inject
import javax.inject.Named

class UsageActivityParentPresenter @Inject constructor(
        userFinderService: UserFinderService,
        tabStateInteractor: TabStateInteractor,
        @Named(USER_ID) private val userId: String,
        @Named(GROUP_ID) private val groupId: String,
        @Named(TAB) private val selectedTab: TabStateInteractor.Tab,
        private val enrollmentStateManager: EnrollmentStateManager,
        private val activityAnalytics: ActivityAnalytics,
        private val contactsService: ContactsService)
    : BaseActivityParentPresenter<UsageActivityParentContract.View>(userId, userFinderService), UsageActivityParentContract.Presenter {

    /**
     * Runs at construction, so the interactor holds the chosen tab before onViewAttached.
     */
    init {
        tabStateInteractor.selectedTab = selectedTab
    }

    override fun isUsingEvents(): Boolean  = true

    override fun onViewAttached() {
        super.onViewAttached()

        getEnrollmentState()

        // An empty contact list leaves the screen unchanged. A load error is only logged. The
        // subscription joins the shared disposables.
        contactsService.getContacts(userId, groupId)
                .compose(bindUiWithProgressSingle())
                .subscribeBy(onError = { Log.w(it, "Error loading contacts for user") }, onSuccess = {
                    if (it.isNotEmpty()) {
                        view.showContactSyncDialog(ParentContactSyncAction.Mode.DEFAULT)
                    }
                })
                .addTo(disposables)
    }

    private fun handleEnrollmentState(enrollmentState: EnrollmentState) {
        // Polling starts only when the one-shot reading is PairedAndWorking. Any other state stops
        // here.
        if (enrollmentState.isPairedAndWorking()) {
            // With an empty user id the stream completes at once, so nothing is polled or shown.
            val enrollmentStates = if (StrUtil.isEmpty(userId)) {
                Flowable.empty<EnrollmentState>()
            } else {
                // distinctUntilChanged drops a state equal to the one before it. For example, a
                // polled sequence of Tampered, Tampered, PairedAndWorking, Tampered reaches the
                // subscriber as Tampered, PairedAndWorking, Tampered.
                enrollmentStateManager.pollEnrollmentStates(userId)
                        .map { pickPriorityState(it) }
                        .distinctUntilChanged()
            }

            addDisposable(enrollmentStates
                    .observeOn(Rx2Schedulers.ui())
                    .subscribe({
                        // Every state other than Tampered is ignored here.
                        if (it is EnrollmentState.Tampered) {
                            hideProgress()
                            view.showGenericError()
                        }
                    }, { Log.e(it, "Error %s", it.message) }))
        }
    }

    private fun getEnrollmentState() {
        // If the list is empty, pickPriorityState throws inside map, and the error goes to
        // logError rather than handleEnrollmentState.
        enrollmentStateManager.getEnrollmentStates(userId).map { pickPriorityState(it) }
        .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onError = ::logError, onSuccess = ::handleEnrollmentState)
                .addTo(disposables)
    }

    private fun logError(e: Throwable) {
        Log.e(e, "Error %s", e.message)
    }

    // Paired and working wins over tampered, which wins over any other state.
    private fun pickPriorityState(enrollmentStates: List<EnrollmentState>): EnrollmentState {

        // A lower score means a higher priority.
        fun scoreByState(enrollmentState: EnrollmentState): Int {
            return when (enrollmentState) {
                is EnrollmentState.PairedAndWorking -> 0
                is EnrollmentState.Tampered -> 1
                else -> 2
            }
        }

        // minBy keeps the first lowest score, so [Tampered, PairedAndWorking] yields
        // PairedAndWorking. An empty list gives null, and the code throws.
        return enrollmentStates.minBy { scoreByState(it) } ?: throw  NoSuchElementException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ContactSyncStartedEvent) {
        Toast.makeText(context, R.string.syncing_contacts, Toast.LENGTH_SHORT).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RequestContactDetailView) {
        view.showContactDetail(event.userId, event.groupId, event.contactId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ContactSyncClickedEvent) {
        Log.d("Tamper Link Clicked Showing Sync Dialog")
        // A tamper click asks for a tamper-fixing sync. Any other click restarts the child sync.
        view.showContactSyncDialog(
                if (event.isTamperState) ParentContactSyncAction.Mode.FIX_TAMPER_CHILD_SYNC else ParentContactSyncAction.Mode.RESTART_CHILD_SYNC
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ContactSyncEvent) {
        Log.d("Received ContactSyncEvent cat - ${event.category}")
        // Sync events for other users are ignored.
        if (userId == event.userId) {
            view.showContactSyncDialog(ParentContactSyncAction.Mode.DEFAULT)
        }

    }

    override fun onMenuItemSelected(itemId: Int) {

        // Any id other than edit_school_hours maps to NIGHT_HOURS. The when below calls this only
        // for the two edit ids.
        fun getRestrictionType(itemId: Int): RestrictionType {
            return if (itemId == R.id.edit_school_hours) RestrictionType.SCHOOL_HOURS
            else RestrictionType.NIGHT_HOURS
        }

        when (itemId) {
            R.id.edit_school_hours, R.id.edit_night_hours -> {
                val restrictionType = getRestrictionType(itemId)
                view.showRestrictionEditor(restrictionType, groupId, userId)
                // Analytics are recorded after the editor is requested, using the same restriction
                // type.
                activityAnalytics.trackEditRestriction(restrictionType)
            }
            // Ids other than the three handled ids do nothing.
            R.id.refresh -> {
                view.refresh()
            }
        }
    }

    /**
     * These keys qualify both the module's providers and this constructor's parameters, so
     * renaming one side breaks injection.
     */
    companion object {
        const val USER_ID = "USER_ID"
        const val GROUP_ID = "GROUP_ID"
        const val TAB = "TAB"
    }

}
