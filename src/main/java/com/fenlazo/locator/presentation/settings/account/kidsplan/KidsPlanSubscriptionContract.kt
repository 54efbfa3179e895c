/*
 * Declares the view and presenter pair for the kids plan subscription screen, plus a Dagger
 * component that takes its dependencies from SdkProvisions and a module binding
 * KidsPlanSubscriptionPresenter as the Presenter it returns.
 */
package com.fenlazo.locator.presentation.settings.account.kidsplan

import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract

interface KidsPlanSubscriptionContract {
    interface View : ConductorContract.View {
        fun openSubscriptionPage()
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onSubscribeClicked()
    }

    @ActivityScope
    @dagger.Component(modules = arrayOf(Module::class), dependencies = arrayOf(SdkProvisions::class))
    interface Injector {
        fun getPresenter(): Presenter
    }

    @dagger.Module
    interface Module {
        @dagger.Binds
        fun bindPresenter(presenter: KidsPlanSubscriptionPresenter): Presenter
    }
}
