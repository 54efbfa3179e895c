/*
 * Sets out the view and presenter contract for the usage activity parent screen, and the Dagger
 * wiring that builds the presenter. The module takes the user id, group id and starting tab at
 * construction and provides each under a name from the presenter's companion. Those names must
 * match the @Named qualifiers on the presenter's constructor for injection to resolve. The
 * screen-scoped injector exposes the presenter and a navigator.
 */
package com.fenlazo.cni.verizon.activity.presentation

import com.fenlazo.ring.common.dagger.ScreenScope
import com.fenlazo.cni.verizon.activity.presentation.base.BaseActivityParentContract
import com.fenlazo.cni.verizon.activity.presentation.usage.TabStateInteractor
import com.fenlazo.ring.commons.cni.models.limits.RestrictionType
import com.fenlazo.ring.navigator.Navigator
import com.fenlazo.ring.navigator.actions.ParentContactSyncAction
import dagger.Provides
import javax.inject.Named

interface UsageActivityParentContract {

    interface View : BaseActivityParentContract.View {
        fun showRestrictionEditor(restrictionType: RestrictionType, groupId: String, userId: String)
        fun showContactSyncDialog(mode: ParentContactSyncAction.Mode)
        fun showContactDetail(userId : String, groupId : String, contactId : String)
        fun refresh()
    }

    interface Presenter : BaseActivityParentContract.Presenter<View> {
        fun onMenuItemSelected(itemId: Int)
    }

    /**
     * Instances are built per screen with fixed ids, so a new module is needed for another user or
     * group.
     */
    @dagger.Module
    class Module(
            private val userId: String,
            private val groupId: String,
            private val selectedTab: TabStateInteractor.Tab
    ) {

        @Provides
        fun providePresenter(impl: UsageActivityParentPresenter): Presenter = impl

        @Provides
        @Named(UsageActivityParentPresenter.USER_ID)
        fun getUserId(): String = userId

        @Provides
        @Named(UsageActivityParentPresenter.GROUP_ID)
        fun getGroupId(): String = groupId

        @Provides
        @Named(UsageActivityParentPresenter.TAB)
        fun getSelectedTab(): TabStateInteractor.Tab = selectedTab
    }

    /**
     * Within one screen scope, scoped bindings are shared between the presenter and the navigator.
     */
    @ScreenScope
    interface Injector {
        fun presenter(): Presenter
        fun navigator(): Navigator
    }
}
