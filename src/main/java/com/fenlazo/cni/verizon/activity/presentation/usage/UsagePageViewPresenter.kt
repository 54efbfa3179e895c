/*
 * Supplies one day's calls or texts for a child's usage page, in the tab chosen through the shared
 * TabStateInteractor. Each refresh combines four sources into one stream: contact count, activity
 * events with contact details filled in, aggregates and contact-sync state. Each emission rebuilds
 * activityRows for the current tab and sends them to the view with the night-hours restriction
 * window, or shows the no-data state when no rows are left. Stream errors go to handleError, which
 * looks up the user so the network error can show their name. Analytics are sent at most once per
 * tab change or day selection, and every subscription is added to the presenter's disposables.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage

import android.content.Context
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.cni.verizon.activity.analytics.ActivityAnalytics
import com.fenlazo.cni.verizon.activity.data.PhoneActivityDataProvider
import com.fenlazo.cni.verizon.activity.events.RequestContactDetailView
import com.fenlazo.cni.verizon.activity.presentation.usage.data.ActivityModel
import com.fenlazo.cni.verizon.activity.presentation.usage.data.UsageDataHolder
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.contacts.ContactsService
import com.fenlazo.locator.bizlogic.contacts.child.sync.ChildSyncStatus
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService
import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.EventBus
import com.fenlazo.finder.cni.util.PhoneNumberUtils
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.locator.util.FinderPhoneNumberUtil
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.cni.models.Contact
import com.fenlazo.ring.commons.cni.models.PhoneActivityAggregatesEntity
import com.fenlazo.ring.commons.cni.models.PhoneActivityEventsEntity
import com.fenlazo.ring.commons.cni.models.limits.RestrictionType
import com.fenlazo.ring.commons.entities.event.ContactSyncEvent
import com.fenlazo.ring.commons.ui.ContactSyncState
import com.fenlazo.ring.commons.ui.epoxy.UsageActivityRow
import com.fenlazo.ring.commons.ui.events.ContactSyncClickedEvent
import com.fenlazo.ring.commons.ui.events.ContactSyncFinishedEvent
import com.fenlazo.ring.limits.LimitsService
import com.fenlazo.util.android.FormatUtil
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * Presenter that acts as a data provider for EpoxyRecyclerView in UsagePageView
 */
class UsagePageViewPresenter @Inject constructor(
    val userId: String,
    val groupId: String,
    private val day: Int,
    timeZone: String,
    private val tabStateInteractor: TabStateInteractor,
    private val contactsService: ContactsService,
    private val phoneActivityDataProvider: PhoneActivityDataProvider,
    private val userFinderService: UserFinderService,
    private val activityAnalytics: ActivityAnalytics,
    private val contactSyncStatusService: ContactSyncStatusService,
    private val currentGroupAndUserService: CurrentGroupAndUserService,
    private val enrollmentStateManager: EnrollmentStateManager,
    private val limitsService: LimitsService
) : BasePresenter<UsagePageViewContract.View>(), UsagePageViewContract.Presenter {

    /**
     * Last pager offset passed to selectDay, compared with this page's day before analytics are
     * sent; it starts at 0, so a day-0 page counts as selected before any selectDay call.
     */
    private var selectedDay = 0
    /**
     * Converted once from the id string and used to format each event's time of day in
     * handleUsageData.
     */
    private val timeZone: TimeZone = TimeZone.getTimeZone(timeZone)

    /**
     * Tab order defines positions for onTabPositionSelected: position 0 is CALLS and position 1 is
     * TEXT.
     */
    private val tabSet = arrayListOf(
        TabStateInteractor.Tab.CALLS,
        TabStateInteractor.Tab.TEXT
    )

    /**
     * Local copy of the shared selection, re-read from tabStateInteractor in onViewShowing and
     * refreshTab because the interactor holds the real state.
     */
    private var currentTab = tabStateInteractor.selectedTab

    /**
     * Events from the last emission; getCallTextActivity shows the loading indicator only while
     * this has no records, so refreshing over existing data does not flash it.
     */
    private var activityEvents = PhoneActivityEventsEntity()
    private var aggregate: PhoneActivityAggregatesEntity = PhoneActivityAggregatesEntity()
    /**
     * Cleared and refilled on each emission; this same list instance is handed to the view as
     * callAndTextData.
     */
    private val activityRows = ArrayList<UsageActivityRow>()

    /**
     * Written by getContactSyncState on each result and read by showNoActivityView.
     */
    private var contactSyncState = ContactSyncState.HIDE
    /**
     * Set by tab changes and selectDay, cleared once analytics are sent; it starts true so the
     * first data for the selected day is tracked.
     */
    private var triggerRefresh = true

    override fun isUsingEvents(): Boolean {
        return true
    }

    /**
     * Neither CALLS nor TEXT supports paging, so this does nothing for every tab.
     */
    override fun loadMore() {
       when (currentTab) {
           TabStateInteractor.Tab.TEXT, TabStateInteractor.Tab.CALLS -> {
               // Loading more activity is not supported for these tabs
           }
           else -> {}
       }
    }

    override fun onRetryClicked() {
        Log.debug("Retrying data fetch tab - %s", currentTab)
        refreshTab()
    }

    override fun onInfoIconClicked() {
        view.showUncountedMessagesDialog()
    }

    /**
     * Re-reads the tab from the interactor before building tabs, so a selection changed elsewhere
     * is shown, then loads data for it.
     */
    override fun onViewShowing() {
        super.onViewShowing()
        Log.debug("View Showing")
        currentTab = tabStateInteractor.selectedTab
        view.setTabs(tabSet, currentTab)
        refreshTab()
    }

    /**
     * Out-of-range positions and reselecting the current tab are ignored; for example, position 1
     * while TEXT is selected returns without a refresh.
     */
    override fun onTabPositionSelected(position: Int) {
        if (position >= tabSet.size || position < 0) {
            return
        }
        val selectedTab = tabSet[position]
        if (selectedTab == tabStateInteractor.selectedTab) {
            return
        }

        triggerRefresh = true
        tabStateInteractor.selectedTab = selectedTab
        refreshTab()
    }

    /**
     * Each call subscribes a new combined stream through getCallTextActivity and adds it to
     * disposables.
     */
    fun refreshTab() {
        currentTab = tabStateInteractor.selectedTab
        view.selectTab(currentTab)

        when (currentTab) {
            TabStateInteractor.Tab.TEXT, TabStateInteractor.Tab.CALLS -> {
                getCallTextActivity()
            }
            else -> {}
        }
    }

    override fun onContactSyncClicked(isContactsClicked: Boolean) {
        EventBus.getDefault().post(ContactSyncClickedEvent(isContactsClicked))
    }

    /**
     * Runs when the combined stream completes; the no-activity view is shown only if no rows were
     * built.
     */
    fun onDataChecked() {
        Log.debug("Finished data check")
        if(activityRows.isEmpty()){
            showNoActivityView()
        }
    }

    /**
     * refreshTab runs before selectedDay and triggerRefresh are updated, so an emission handled
     * synchronously inside it is checked against the previous selectedDay.
     */
    override fun selectDay(selectedDay: Int) {
        Log.debug("Pager selected offset - $selectedDay")
        refreshTab()

        this.selectedDay = selectedDay
        triggerRefresh = true
    }

    /**
     * findContact gives at most one contact; if none is found, nothing is posted, otherwise the
     * contact's id goes in the detail request.
     */
    override fun onContactClicked(mdn: String) {
        Log.debug("about to show contact %s...", mdn)
        addDisposable(contactsService.findContact(userId, mdn)
            .compose(bindUiWithProgressMaybe())
            .subscribe { contact: Contact ->
                Log.debug("showing contact %s!", mdn)
                EventBus.getDefault().post(RequestContactDetailView(userId, groupId, contact.id))
            }
        )
    }

    /**
     * Both sync events are handled on the main thread and trigger a full refresh, so sync state
     * and contact names are reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ContactSyncFinishedEvent) {
        Log.debug("On Contacts Synced")
        refreshTab()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ContactSyncEvent) {
        Log.debug("On Contacts Sync event category ${event.category}")
        refreshTab()
    }

    /**
     * The view is updated only when the restriction fetch succeeds; the model carries no rows or
     * aggregate, just the sync state, the graph type and the night-hours window.
     */
    private fun showNoActivityView() {
        // The night-hours restriction supplies the graph's start and end times; both are null
        // when the child has none.
        val disposable = limitsService.getRestrictions(groupId, userId)
            .observeOn(Rx2Schedulers.ui())
            .subscribeBy (
                onSuccess = { restrictions ->
                    val schoolHours = restrictions.firstOrNull { it.tag == RestrictionType.NIGHT_HOURS.tag }
                    view.setActivityViewData(
                        ActivityModel.GraphAndActivityModel(
                            contactSyncState = contactSyncState,
                            graphType = currentTab.graphType,
                            schoolHoursStartTime = schoolHours?.startTime,
                            schoolHoursEndTime = schoolHours?.endTime,
                            selectedDayOffset = day)
                    )
                    view.showNoData()
                }
            )
        disposable.addTo(disposables)
    }

    /**
     * combineLatest emits only after all four sources have emitted once, then again on each later
     * emission from any of them; it fails on the first source error and completes when all
     * complete.
     */
    private fun getCallTextActivity() {
        val usageObservable = Observables.combineLatest(
            contactsService.getContactCount(groupId, userId).toObservable(),
            getPhoneActivity(),
            getPhoneActivityAggregate(),
            getContactSyncState()) { contacts, activityEvents, aggregate, contactSyncState ->
            UsageDataHolder(contacts, activityEvents, aggregate, contactSyncState)}

        val disposable = usageObservable
            .observeOn(Rx2Schedulers.mainThread())
            .doOnSubscribe {
                // Shown only on a first load; later refreshes keep the current rows on screen.
                if (activityEvents.activityRecords.isEmpty()) {
                    view.showLoading()
                }
            }.doOnTerminate {
                // doOnTerminate runs on both completion and error, so loading is hidden either
                // way.
                view.hideLoading()
            }
            .subscribeBy (
                onError = {
                    handleError(it)
                },
                onNext = {
                    handleUsageData(it)
                },
                onComplete = {
                    onDataChecked()
                }
            )
        disposable.addTo(disposables)
    }

    /**
     * Yields exactly one state. For a non-child current user whose first enrollment state is
     * paired and working or tampered, it maps the sync result; a child user, no states or an
     * unpaired state leave it empty and give HIDE, and the error fallback also returns HIDE.
     */
    private fun getContactSyncState(): Observable<ContactSyncState> {
        return WhereUtil.onErrorReturnWithTag(currentGroupAndUserService.isCurrentUserChild()
            .filter {
                !it
            }
            .flatMapSingleElement {
                // Only the first enrollment state in the returned list is checked.
                enrollmentStateManager.getEnrollmentStates(userId)
            }.flattenAsObservable {
                it
            }.firstElement()
            .filter {
                it.isPairedAndWorkingOrTampered()
            }
            .flatMap {
                contactSyncStatusService.fetchSyncResult(userId)
                    .map {
                        val sync = it
                        val err = sync.error
                        // A sync error is rethrown so it becomes a stream error and goes to the
                        // HIDE fallback.
                        if (err != null) throw err

                        // ChildTamperPending and ChildTamperDenied map to TAMPER, ChildAccepted to
                        // ONGOING, and any other status to NEW.
                        val result = when (sync.syncStatus) {
                            ChildSyncStatus.ChildTamperPending, ChildSyncStatus.ChildTamperDenied -> ContactSyncState.TAMPER
                            ChildSyncStatus.ChildAccepted -> ContactSyncState.ONGOING
                            else -> ContactSyncState.NEW
                        }
                        result
                    }.toMaybe()
            }, "UsagePageView.getContactSyncState") { ContactSyncState.HIDE }
            .defaultIfEmpty(ContactSyncState.HIDE)
            .doOnSuccess { state ->
                contactSyncState = state
            }.toObservable()
    }

    /**
     * Each events entity from the provider is passed on only after its records are updated with
     * contact details.
     */
    private fun getPhoneActivity(): Observable<PhoneActivityEventsEntity> {
        Log.debug("get call activity, groupId: %s", groupId)

        return phoneActivityDataProvider.getPhoneActivityEvents(userId, groupId, day)
            .flatMapSingle { recordsWithUpdatedVariables(it) }
    }

    private fun getPhoneActivityAggregate(): Observable<PhoneActivityAggregatesEntity> {
        return phoneActivityDataProvider.getPhoneActivityAggregates(userId, groupId, day)
    }

    /**
     * Looks up a contact for each record and mutates the records in place through updateVariables,
     * leaving records with no contact as they are. It emits the same entity once every lookup
     * finishes, at once for an empty list, and fails if any lookup fails.
     */
    private fun recordsWithUpdatedVariables(events: PhoneActivityEventsEntity): Single<PhoneActivityEventsEntity> {
        return Observable.fromIterable(events.activityRecords)
            .flatMapMaybe { event ->
                contactsService.findContact(userId, event.contactMdn).doOnSuccess { contact ->
                    event.updateVariables(contact)
                }
            }
            .ignoreElements()
            .toSingleDefault(events)
    }

    /**
     * Stores this emission's aggregate and events in the fields that later refreshes and analytics
     * read.
     */
    private fun handleUsageData(usageDataHolder: UsageDataHolder) {
        aggregate = usageDataHolder.aggregate
        activityEvents = usageDataHolder.activityEvents
        val contactSyncStatus = usageDataHolder.childContactSyncStatus
        // Formats times such as "3:05 PM" in the page's time zone, with Locale.US fixing the AM/PM
        // text.
        val timeFormat = SimpleDateFormat("h:mm a", Locale.US)
        timeFormat.timeZone = timeZone

        activityRows.clear()

        for (event in activityEvents.activityRecords) {
            // Calls appear only on CALLS, and texts or MMS only on TEXT; a record that is none of
            // these passes on either tab.
            if (event.isCall && currentTab != TabStateInteractor.Tab.CALLS) {
                continue
            } else if ((event.isText || event.isMms) && currentTab != TabStateInteractor.Tab.TEXT) {
                continue
            }

            val context: Context = context
            val direction = event.getDirectionString(context)
            val nameOrPhone: String
            val number = event.nameOrNumber
            // Values that parse as phone numbers are normalized and then formatted; names are
            // shown as they are.
            if (PhoneNumberUtils.isPhoneNumber(number)) {
                // It's a number, format it!
                nameOrPhone = FinderPhoneNumberUtil.formatPhoneNumber(PhoneNumberUtils.normalizePhoneNumber(number))
            } else {
                nameOrPhone = number
            }

            val icon = event.icon

            val timeStamp = timeFormat.format(Date(event.timestamp))

            // A null duration becomes an empty string.
            val duration = event.duration?.let {
                FormatUtil.formatDuration(it)
            } ?: ""

            val mdn = event.contactMdn
            val firstTime = event.isFirstTime
            val showChildIcon = event.showChildIcon


            // Each row is built with movable set to true.
            val model = UsageActivityRow(
                epoxyRowType = direction,
                phone = nameOrPhone,
                timeStamp = timeStamp,
                duration = duration,
                icon = icon,
                movable = true,
                contactMdn = mdn,
                firstTime = firstTime,
                showChildIcon = showChildIcon
            )
            activityRows.add(model)
        }

        // if the activity rows are empty, then no calls/texts. So let's just show the no logs view
        if (activityRows.isEmpty()) {
            // With no rows, the no-activity view uses the contactSyncState field rather than this
            // emission's status.
            showNoActivityView()
            // otherwise, we've got some activity rows so let's show them
        } else {
            // An empty aggregate is only logged; it is still passed to the view.
            if (aggregate.isEmpty) {
                Log.info("not using graph data")
            }

            // Restrictions are fetched again on each non-empty emission, and the first one tagged
            // NIGHT_HOURS supplies the start and end times; the view is updated only on success.
            val disposable = limitsService.getRestrictions(groupId, userId)
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy (
                    onSuccess = { restrictions ->
                        val schoolHours = restrictions.firstOrNull { it.tag == RestrictionType.NIGHT_HOURS.tag }
                        view.setActivityViewData(
                            ActivityModel.GraphAndActivityModel(
                                callAndTextData = activityRows,
                                aggregate = aggregate,
                                contactSyncState = contactSyncStatus,
                                graphType = currentTab.graphType,
                                schoolHoursStartTime = schoolHours?.startTime,
                                schoolHoursEndTime = schoolHours?.endTime,
                                selectedDayOffset = day)
                        )
                    }
                )
            disposable.addTo(disposables)
        }

        // if day is still selected and it needs analytics then send analytics
        if (day == selectedDay && triggerRefresh) {
            if (currentTab == TabStateInteractor.Tab.TEXT) {
                activityAnalytics.trackUsageViewed(
                    currentTab,
                    day,
                    aggregate.textHistogramSum,
                    aggregate.schoolHoursSmsMms,
                    aggregate.nightHoursSmsMms
                )
            } else {
                activityAnalytics.trackUsageViewed(
                    currentTab,
                    day,
                    aggregate.callHistogramSum,
                    aggregate.schoolHoursCalls,
                    aggregate.nightHoursCalls
                )
            }
            // Cleared only after sending, so repeated emissions for the same selection are not
            // tracked twice.
            triggerRefresh = false
        }
    }

    /**
     * Logs the error and looks up the user, whose display name goes into the network error
     * message.
     */
    private fun handleError(error: Throwable) {
        Log.error(error, "Error in UsageViewHolderPresenterImpl %s", error.message)

        val errorDisposable = userFinderService.getUser(userId)
            .observeOn(Rx2Schedulers.mainThread())
            .subscribe({ user ->
                view.setActivityViewData(ActivityModel.EmptyModel)
                // If the user lookup fails instead, the view only gets the empty model, with no
                // error message.
                view.showNetworkError(user.displayName, currentTab, error)
            }, { userError ->
                Log.error(userError, "Error fetching user in UsageViewHolderPresenterImpl %s", userError.message)
                view.setActivityViewData(ActivityModel.EmptyModel)
            })

        disposables.add(errorDisposable)
    }


}
