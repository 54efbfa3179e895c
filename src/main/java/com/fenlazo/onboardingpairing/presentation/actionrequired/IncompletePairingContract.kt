/*
 * Defines the view and presenter contracts for the incomplete-pairing screen, plus a Dagger
 * component that builds its presenter. Injector.create binds the showNextAction flag and the
 * invited-user strings as instances. It takes the rest of the graph from the stored
 * OnboardingPairingComponent, so that component must already be set.
 */
package com.fenlazo.onboardingpairing.presentation.actionrequired

import com.fenlazo.onboardingpairing.OnboardingPairingComponent
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.ConductorContract
import com.fenlazo.ring.navigator.Action

import dagger.BindsInstance
import dagger.Component

interface IncompletePairingContract {

    interface View : ConductorContract.View {

        override fun closeScreen()

        fun showConnectLaterDialog()

        fun showAction(action: Action<*>)
    }

    interface Presenter : ConductorContract.Presenter<View> {

        fun onFinishLater()

        fun showConnectLaterDialogIfAnyUnpaired()

        fun onGoBack()

    }

    @ActivityScope
    @Component(dependencies = [
        OnboardingPairingComponent::class
    ])
    interface Injector {

        companion object {
            /**
             * Boolean and List<String> are bound without qualifiers, so any other unqualified
             * Boolean or List<String> requested in this graph would receive these same values.
             */
            fun create(showNextAction: Boolean, invitedUsers: List<String>): Injector {
                return DaggerIncompletePairingContract_Injector.builder()
                    .setShowNextAction(showNextAction)
                    .setInvitedUsers(invitedUsers)
                    .setOnboardingPairingComponent(OnboardingPairingComponent.get())
                    .build()
            }
        }

        fun getPresenter(): IncompletePairingPresenter

        @Component.Builder
        interface Builder {

            fun build(): Injector

            @BindsInstance
            fun setInvitedUsers(invitedUsers: List<String>): Builder

            @BindsInstance
            fun setShowNextAction(showNextAction: Boolean): Builder

            /**
             * This is a component dependency, not an instance binding. Its getters supply the
             * presenter's EnrollmentStateManager and OnboardingActionService.
             */
            fun setOnboardingPairingComponent(onboardingPairingComponent: OnboardingPairingComponent): Builder
        }
    }
}
