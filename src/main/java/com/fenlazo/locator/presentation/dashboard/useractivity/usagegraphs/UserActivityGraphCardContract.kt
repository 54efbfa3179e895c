/*
 * Defines the usage graph card's contract. The view can show loading, an empty state or
 * aggregates, and can open details for a group, user and timezone. The presenter is also
 * SwappableUserId, so the parent card can forward user swaps to it. The Module carries the graph
 * type chosen by the parent and binds the Presenter interface to UserActivityGraphCardPresenter.
 */
package com.fenlazo.locator.presentation.dashboard.useractivity.usagegraphs

import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId
import com.fenlazo.ring.commons.cni.models.PhoneActivityAggregatesEntity
import com.fenlazo.ring.commons.ui.CompoundGraphView
import dagger.Provides

interface UserActivityGraphCardContract {
    interface View : ConductorContract.View {
        fun showLoadingData()
        fun showEmptyState()
        fun showAggregates(aggregates: PhoneActivityAggregatesEntity)
        /**
         * The presenter passes an empty groupId and timezone until the current group shows the
         * user as a child.
         */
        fun openMoreInfo(groupId: String, userId: String, timezone: String)
    }

    interface Presenter : ConductorContract.Presenter<View>, SwappableUserId {
        fun onMoreClicked()
    }

    @ActivityScope
    interface Injector {
        fun presenter(): Presenter
    }

    @dagger.Module
    class Module(private val defaultGraphType: CompoundGraphView.GraphType) {
        @Provides
        fun getGraphType() = defaultGraphType

        @Provides
        fun providePresenter(impl: UserActivityGraphCardPresenter): UserActivityGraphCardContract.Presenter {
            return impl
        }
    }
}
