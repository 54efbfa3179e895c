/*
 * Dagger component that builds the account screen's presenter from the dependencies exposed by
 * SdkProvisions.
 */
package com.fenlazo.locator.presentation.myaccount

import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.locator.bizlogic.SdkProvisions
import dagger.Component

@Component(dependencies = [(SdkProvisions::class)])
@ActivityScope
interface MyAccountInjector {
    fun getPresenter(): MyAccountPresenter
}
