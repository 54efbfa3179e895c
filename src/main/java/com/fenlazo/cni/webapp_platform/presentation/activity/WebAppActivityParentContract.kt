/*
 * Defines the parent activity screen's view and presenter types, which add a more-info action. It
 * also defines a Dagger graph that supplies the user id by name and binds the presenter interface
 * to its concrete class.
 */
package com.fenlazo.cni.webapp_platform.presentation.activity

import com.fenlazo.cni.webapp_platform.di.WebAppComponent
import com.fenlazo.cni.webapp_platform.presentation.base.BaseActivityParentContract
import com.fenlazo.ring.common.dagger.ScreenScope
import javax.inject.Named

interface WebAppActivityParentContract {

    interface View : BaseActivityParentContract.View {
        fun showMoreInfo()
    }

    interface Presenter : BaseActivityParentContract.Presenter<View> {
        fun onMoreInfoClick()
    }

    @dagger.Module
    class Module(val userId: String) {
        @dagger.Provides
        @Named("USER_ID")
        fun provideUserId(): String {
            return userId
        }

        @dagger.Provides
        fun providePresenter(impl: WebAppActivityParentPresenter): WebAppActivityParentContract.Presenter {
            return impl
        }

    }

    @ScreenScope
    @dagger.Component(dependencies = [WebAppComponent::class], modules = [Module::class])
    interface Injector {
        fun getPresenter(): Presenter
    }
}
