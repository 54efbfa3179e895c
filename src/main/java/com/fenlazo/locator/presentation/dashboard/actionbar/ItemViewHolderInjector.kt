package com.fenlazo.locator.presentation.dashboard.actionbar

import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.common.dagger.ActivityScope
import dagger.Component

/**
 * Injects the user bar's entries (their profile image getter) from the app's provisions.
 */
@ActivityScope
@Component(dependencies = [SdkProvisions::class])
interface ItemViewHolderInjector {
    fun injectMembers(instance: UserSelectionAdapter.UserItemViewHolder)
}
