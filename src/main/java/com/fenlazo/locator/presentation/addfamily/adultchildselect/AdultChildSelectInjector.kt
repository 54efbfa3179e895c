/*
 * Dagger component that creates the adult-or-child presenter, drawing its dependencies from an
 * SdkProvisions instance that must be set on the builder before build is called.
 */
package com.fenlazo.locator.presentation.addfamily.adultchildselect

import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.dagger.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(SdkProvisions::class))
interface AdultChildSelectInjector {

    fun getPresenter(): AdultChildSelectPresenter

    @Component.Builder
    interface Builder {
        fun setSdkProvisions(sdkProvisions: SdkProvisions): Builder
        fun build(): AdultChildSelectInjector
    }

}
