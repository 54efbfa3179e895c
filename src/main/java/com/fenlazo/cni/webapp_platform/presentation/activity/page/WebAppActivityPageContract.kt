/*
 * Declares the Dagger wiring and the view and presenter contract for a page of one user's weighted
 * domains for a chosen day. The module puts the user id and day offset into the graph as named
 * values and binds Presenter to WebAppActivityPagePresenter, which the injector then hands out.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity.page

import com.fenlazo.ring.common.dagger.ScreenScope
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.entities.webapp.DomainSummary
import com.fenlazo.ring.commons.entities.webapp.WeightedDomain
import dagger.Provides
import javax.inject.Named

interface WebAppActivityPageContract {

    @ScreenScope
    interface Injector {

        fun providePresenter(): Presenter
    }

    @dagger.Module
    class Module(val userId: String, val dayOffSet: Int) {

        @Provides
        @Named("USER_ID")
        fun provideUserId() = userId

        @Provides
        @Named("ACTIVITY_DAY_OFFSET")
        fun provideActivityDayOffset() = dayOffSet

        @Provides
        fun providePresenter(impl: WebAppActivityPagePresenter): Presenter = impl
    }

    interface View : ConductorContract.View {
        fun showLoading()
        fun showDomainSummary(domainSummary: DomainSummary, domains: Map<WeightedDomain, Boolean>)
        fun addDomain(domain: WeightedDomain)
        fun removeDomain(domain: WeightedDomain)
        fun showEmpty()
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onResume()
        fun onDomainAdded(domain: WeightedDomain)
        fun onDomainRemoved(domain: WeightedDomain)
        fun onDaySelected(dayIndex: Int)
        fun isParent(): Boolean
    }
}
