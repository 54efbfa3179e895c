/*
 * Defines the view, presenter and Dagger wiring for a page listing web domains for a user on one
 * day. The presenter also implements the list adapter's callbacks, so row events from the adapter
 * reach it directly. The module binds WebAppActivityPagePresenter as the Presenter and exposes the
 * user ID and day offset under names. A screen-scoped component that depends on
 * WebAppActivityV2Component builds it.
 */
package com.fenlazo.cni.activity_v2.presentation.activity.page

import com.fenlazo.ring.common.dagger.ScreenScope
import com.fenlazo.cni.activity_v2.dagger.WebAppActivityV2Component
import com.fenlazo.cni.activity_v2.presentation.activity.page.adapter.WebAppUsagePageListAdapter
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.entities.webapp.DomainSummary
import com.fenlazo.ring.commons.entities.webapp.WeightedDomain
import dagger.Component
import dagger.Provides
import javax.inject.Named

interface WebAppActivityPageContract {
    interface View : ConductorContract.View {
        fun showLoading()
        fun showEmpty()
        fun showDomain(domain: WeightedDomain)
        fun showDomainDetails(domain: WeightedDomain)
        fun showDomainSummary(summary: DomainSummary, map: Map<WeightedDomain, Boolean>)
        fun showBlockedDomain(domain: WeightedDomain)
        fun showAllowedDomain(domain: WeightedDomain)
        fun showDomainRemoved(domain: WeightedDomain)

        fun showDomainError(name: WeightedDomain)
        fun showDialog(title: String, message: String, positiveButton: String?)
    }

    /**
     * Extends the adapter callbacks, so the adapter can take this presenter as its listener.
     */
    interface Presenter : ConductorContract.Presenter<View>, WebAppUsagePageListAdapter.AdapterCallbacks {
        fun onDomainClicked(domain: WeightedDomain)
        fun onDayChanged(day: Int)
        fun isParent(): Boolean

    }

    @dagger.Module
    class Module(val userId: String, val dayOffSet: Int) {

        @Provides
        fun presenter(impl: WebAppActivityPagePresenter): Presenter = impl

        @Named("USER_ID")
        @Provides
        fun provideUserId() = userId

        @Named("ACTIVITY_DAY_OFFSET")
        @Provides
        fun provideDayOffset() = dayOffSet
    }

    @ScreenScope
    @Component(modules = [Module::class], dependencies = [(WebAppActivityV2Component::class)])
    interface Injector {
        fun presenter(): Presenter
    }

}
