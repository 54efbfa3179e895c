/*
 * Declares the MVP contract for the parent web activity screen and its screen-scoped Dagger
 * injector. The injector depends on WebAppActivityV2Component for services. It uses Module to add
 * the user id, named USER_ID, and to bind the Presenter interface to
 * WebAppActivityParentPresenter.
 */
package com.fenlazo.cni.activity_v2.presentation.activity

import com.fenlazo.ring.common.dagger.ScreenScope
import com.fenlazo.cni.activity_v2.dagger.WebAppActivityV2Component
import com.fenlazo.cni.activity_v2.presentation.base.BaseActivityParentContract

import dagger.Component

import javax.inject.Named

interface WebAppActivityParentContract {

    interface Presenter : BaseActivityParentContract.Presenter<View> {
        fun onMoreInfoClick()
        fun isParent(): Boolean
    }

    interface View : BaseActivityParentContract.View {
        fun showNonCancelableDialog()
        fun showCancelableDialog()
    }

    @ScreenScope
    @Component(
        dependencies = [WebAppActivityV2Component::class],
        modules = [WebAppActivityParentContract.Module::class]
    )
    interface Injector {
        fun getPresenter(): WebAppActivityParentContract.Presenter
    }

    @dagger.Module
    class Module(val userId: String) {
        @dagger.Provides
        @Named("USER_ID")
        fun provideUserId() = userId

        /**
         * Binding the interface to the implementation lets the view request only the contract
         * type.
         */
        @dagger.Provides
        fun providePresenter(impl: WebAppActivityParentPresenter): WebAppActivityParentContract.Presenter {
            return impl
        }
    }

}
