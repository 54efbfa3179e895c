/*
 * Declares the more-info screen's view and presenter types, plus a Dagger component built on
 * WebAppComponent.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity

import com.fenlazo.cni.webapp_platform.di.WebAppComponent
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract

/**
 * The contract between the More Info View and Presenter.
 */
interface WebAppActivityMoreInfoContract {

    interface View : ConductorContract.View


    interface Presenter : ConductorContract.Presenter<View> {

    }

    @ActivityScope
    @dagger.Component(dependencies = [WebAppComponent::class])
    interface Injector {
        fun inject(view: View)

        /**
         * Returns the concrete presenter class rather than the Presenter interface, so no module
         * binding is needed.
         */
        fun getPresenter(): WebAppActivityMoreInfoPresenter
    }

}
