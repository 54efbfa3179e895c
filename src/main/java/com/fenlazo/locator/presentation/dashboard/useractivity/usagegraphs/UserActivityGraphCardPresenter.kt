package com.fenlazo.locator.presentation.dashboard.useractivity.usagegraphs

import com.fenlazo.android_location.addTo
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics
import com.fenlazo.ring.common.locator.bizlogic.phoneactivity.PhoneActivityService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.cni.models.PhoneActivityAggregatesEntity
import com.fenlazo.ring.commons.entities.UserRole
import com.fenlazo.ring.commons.entities.util.GroupUtil
import com.fenlazo.ring.commons.ui.CompoundGraphView

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Presenter for the usage phone activity graphs.
 */
class UserActivityGraphCardPresenter @Inject constructor(
        private val groupService: CurrentGroupAndUserService,
        private val phoneActivityService: PhoneActivityService,
        private val dashboardAnalytics: DashboardAnalytics,
        private val graphType: CompoundGraphView.GraphType
) : BasePresenter<UserActivityGraphCardContract.View>(), UserActivityGraphCardContract.Presenter {

    /**
     * userId is set on every swap. groupId and timezone are cleared on every swap and stay empty
     * until a group passes the child filter.
     */
    private var userId: String = ""
    private var groupId: String = ""
    private var timezone: String = ""
    private var aggregatesDisposable: Disposable? = null

    //analytics types that correspond to the graph type.
    private val activityType = when(graphType) {
        // Only TEXTS and CALLS map. Any other graph type throws while the presenter is
        // constructed.
        CompoundGraphView.GraphType.TEXTS -> DashboardAnalytics.ActivityType.TEXT
        CompoundGraphView.GraphType.CALLS -> DashboardAnalytics.ActivityType.CALL
        else -> throw InvalidAnalyticsGraphType(graphType)
    }
    private val moreInfoType = when(graphType) {
        CompoundGraphView.GraphType.TEXTS -> DashboardAnalytics.ActivityMoreInfoType.TEXT
        CompoundGraphView.GraphType.CALLS -> DashboardAnalytics.ActivityMoreInfoType.CALL
        else -> throw InvalidAnalyticsGraphType(graphType)
    }

    /**
     * Uses whichever group, user and timezone were last stored.
     */
    override fun onMoreClicked() {
        view.openMoreInfo(groupId, userId, timezone)
        dashboardAnalytics.trackActivityMoreInfo(moreInfoType)
    }

    override fun setNewUserId(userId: String) {
        this.userId = userId
        groupId = ""
        timezone = ""
        aggregatesDisposable?.dispose()

        // If the user is not a child in the current group, the Maybe completes empty and no
        // aggregates arrive, so the empty state replaces the loading shown on subscribe.
        groupService.currentGroup
                .filter { GroupUtil.getUserRole(it, userId) == UserRole.CHILD } // display only for child users.
                .flatMapObservable {
                    // Stored before the fetch, so a later onMoreClicked opens this group's data.
                    timezone = it.timezone
                    groupId = it.id
                    phoneActivityService.getPhoneActivityAggregates(it.id, userId, 0)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Rx2Schedulers.schedulerForThread())
                .doOnSubscribe { view.showLoadingData() }
                .subscribeBy(onError = ::handleError, onNext = ::handleAggregates,
                        onComplete = { if (groupId.isEmpty()) view.showEmptyState() })
                .also { aggregatesDisposable = it }
                .addTo(disposables)
    }

    private fun handleAggregates(aggregates: PhoneActivityAggregatesEntity) {
        Log.d("load up the graph with these aggregates: $aggregates")
        // Analytics is tracked for both empty and non-empty aggregates.
        if (aggregates.isEmpty()) {
            view.showEmptyState()
        } else {
            view.showAggregates(aggregates)
        }
        dashboardAnalytics.trackActivityAggregates(aggregates, activityType)
    }

    /**
     * Errors are logged, and the view shows its empty state.
     */
    private fun handleError(error: Throwable) {
        Log.e(error, "Error ${error.message}")
        view.showEmptyState()
    }

    class InvalidAnalyticsGraphType(graphType: CompoundGraphView.GraphType)
        : Exception("GraphType = $graphType does not have an associated AnalyticsType.")
}
