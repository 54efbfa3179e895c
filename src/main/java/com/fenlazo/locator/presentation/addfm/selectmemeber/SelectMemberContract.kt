/*
 * Defines the two-way contract for the screen where the user picks members to add, plus the Dagger
 * component that builds its presenter. The presenter drives the view through the display, dialog
 * and navigation methods, and the view reports clicks and dialog answers back through the
 * presenter methods. Injector.create passes the app-wide provisions and the same two flags the
 * view reads from its arguments into the component, so the presenter's graph sees matching values.
 */
package com.fenlazo.locator.presentation.addfm.selectmemeber

import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.locator.app.di.VerizonAppProvisions
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.commons.ui.recyclerview.adapter.AddFMViewModel
import com.fenlazo.ring.navigator.Action
import dagger.Component

interface SelectMemberContract {

    interface View: ConductorContract.View {
        fun showEditMember(mdn: String)

        fun navigateToAction(action: Action<*>)

        fun navigateToDashboard()

        override fun closeScreen()

        fun showFinishedSigningUpDialog()

        fun showBasicSignUpDialog()

        fun showPotentialMembers(addFMViewModels: List<AddFMViewModel>)

        /**
         * atLeastOneChild only selects which message text the continue dialog shows.
         */
        fun showContinueDialog(atLeastOneChild: Boolean)

        fun showAddLineError()

        fun setAddButtonEnabled(enabled: Boolean)

        fun showChildVsParentInfo()
    }

    interface Presenter : ConductorContract.Presenter<View> {
        fun onDialogResult(fromSignUp: Boolean)

        /**
         * Receives the number of all listed candidates together with the ones the user selected,
         * so the presenter can compare the two.
         */
        fun onAddMembersClicked(totalCandidates: Int, selectedItems: List<AddFMViewModel>)

        fun onSignUpDialogConfirmed()

        fun onContinueConfirmed()

        fun onMemberAdded(calledFromSignup: Boolean, mdn: String, isChild: Boolean)

        fun onChildVsParentClicked()
    }

    @ActivityScope
    @Component(modules = [SelectMemberModule::class], dependencies = [VerizonAppProvisions::class])
    interface Injector {
        fun presenter(): SelectMemberPresenter

        @Component.Builder
        interface Builder {
            fun provisions(provisions: VerizonAppProvisions): Builder
            fun signUp(signUp: Boolean): Builder
            fun fromSettings(fromSettings: Boolean): Builder
            fun build(): Injector
        }

        companion object {
            /**
             * Each call builds a new component, so every call to presenter() on a fresh Injector
             * yields a presenter from a separate ActivityScope graph.
             */
            fun create(signUp: Boolean, fromSettings: Boolean): Injector {
                return DaggerSelectMemberContract_Injector
                        .builder()
                        .provisions(VerizonAppProvisions.get())
                        .signUp(signUp)
                        .fromSettings(fromSettings)
                        .build()
            }
        }
    }
}
