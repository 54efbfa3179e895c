package com.fenlazo.locator.presentation.splash.base

import com.fenlazo.ring.commons.base.ConductorContract

/**
 * The contract of a splash: the presenter runs the start checks (upgrade, login, overview,
 * prohibited country, consents) and the view shows the upgrade prompts and errors.
 */
interface BaseSplashContract {

    interface View : ConductorContract.View {
        fun showForcedUpgrade(copy: String)

        /** [nonUpgradeAction] runs when the user declines the upgrade. */
        fun showUpgradeSuggestion(nonUpgradeAction: () -> Unit, copy: String)

        fun showPlayServicesError(errorCode: Int)

        fun showGoToPlayStoreFailedDialog()

        fun showFatalError(throwable: Throwable)

        fun showSplashContent()

        fun finishSplash()

        /** The back key, handed on by the hosting activity. */
        fun handleBackPress()
    }

    interface Presenter<V : View> : ConductorContract.Presenter<V> {
        /** The splash starts presenting (each time its view shows). */
        fun startPresenting() {}

        fun onSplashShown()

        fun onSplashFinished()

        fun resetProviderInstallFlag()

        fun reportProviderInstallError(recoverable: Boolean, errorCode: Int)

        /** The user declined a suggested upgrade; [nonForcedAction] carries on with the start. */
        fun runNonForcedAction(nonForcedAction: () -> Unit)

        fun onUpgradeDialogDismissed()

        fun onBackPressed()
    }
}
