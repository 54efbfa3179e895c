/*
 * Controller for the onboarding time-restriction screen. It builds its Dagger injector from the
 * wizard component, injects itself when constructed, and takes its presenter from that same
 * injector. The experimental onboarding client flag decides three things: which layout is
 * inflated, how the buttons are wired, and whether the toolbar divider shows. Button clicks and
 * the dialog's positive result go to the presenter, and navigation requests go through the base
 * controller's navigate.
 */
package com.fenlazo.onboardingwizard.presentation.timerestriction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import com.avast.android.ui.view.AnchoredButton
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingTimeRestrictionCustomizeAction
import com.fenlazo.onboardingwizard.FamilyOnboardingWizard
import com.fenlazo.onboardingwizard.R
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.navigator.Action

/**
 * Request code attached to the dialog from showLoading, so that onPositiveButtonClicked reacts
 * only to that dialog's OK button.
 */
private const val SAVE_ERROR_DIALOG_REQUEST_CODE = 1

class OnboardingTimeRestrictionView(args: Bundle) : BaseToolbarController<OnboardingTimeRestrictionContract.View,
        OnboardingTimeRestrictionContract.Presenter>(args), OnboardingTimeRestrictionContract.View {

    constructor() : this(Bundle())

    /**
     * Built once per instance, this single injector serves both the member injection in init and
     * createPresenterInstance.
     */
    private val injector: OnboardingTimeRestrictionContract.Injector = DaggerOnboardingTimeRestrictionContract_Injector
            .builder()
            .setComponent(FamilyOnboardingWizard.getComponent())
            .build()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the injector property or it would see an uninitialized injector.
     */
    init {
        injector.inject(this)
    }

    override fun showLoading() {
        createDialogBuilder().setTitle(R.string.onboarding_save_error_title)
                .setMessage(R.string.onboarding_save_error_message)
                .setPositiveButtonText(R.string.literal_ok)
                .setRequestCode(SAVE_ERROR_DIALOG_REQUEST_CODE)
                .setCancelable(false)
                .show()
    }

    override fun handleBack(): Boolean {
        // With no previous screen, the back press is reported as handled (true) without delegating
        // to the base class.
        return if (hasPreviousScreen()) {
            super.handleBack()
        } else {
            true
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view ids looked up in each branch exist only in the layout that createView inflated
        // under the same flag value, so both methods must read the same flag.
        if (ClientFlags.get().experimentalOnboardingWizard) {
            val anchoredButton = view.findViewById<AnchoredButton>(R.id.screen_time_restriction_anchored_buttons)
            anchoredButton.setSecondaryButtonOnClickListener { presenter.onScreenShown() }
            anchoredButton.setPrimaryButtonOnClickListener { presenter.onCustomizeClicked() }
            anchoredButton.setSecondaryTextButtonOnClickListener { presenter.onCancelClicked() }
            addShadowOverlay(anchoredButton)
        } else {
            view.findViewById<Button>(R.id.customize_button).setOnClickListener({ presenter.onScreenShown() })
            view.findViewById<Button>(R.id.save_button).setOnClickListener({ presenter.onCustomizeClicked() })
            view.findViewById<Button>(R.id.not_now_button).setOnClickListener({ presenter.onCancelClicked() })
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): android.view.View {
        return if (ClientFlags.get().experimentalOnboardingWizard) {
            inflater.inflate(R.layout.view_time_restriction_wizard_experimental, container, false)
        } else {
            inflater.inflate(R.layout.view_time_restriction_wizard, container, false)
        }
    }

    override fun navigateTo(action: Action<*>) {
        navigate(action)
    }

    override fun shouldShowUpArrow(): Boolean = true

    /**
     * The divider is shown only with the non-experimental layout.
     */
    override fun shouldShowDivider(): Boolean = !ClientFlags.get().experimentalOnboardingWizard

    override fun getTitle(): String {
        return getString(R.string.time_restriction_toolbar_title)
    }

    override fun showError() {
        navigate(OnboardingTimeRestrictionCustomizeAction())
    }

    /**
     * Handles the result of the save error dialog shown by [showLoading].
     */
    override fun onPositiveButtonClicked(resultId: Int) {
        super.onPositiveButtonClicked(resultId)
        // Results from any other request code are passed only to super.
        if (resultId == SAVE_ERROR_DIALOG_REQUEST_CODE) {
            presenter.onDoneClicked()
        }
    }

    override fun createPresenterInstance(): OnboardingTimeRestrictionContract.Presenter = injector.getPresenter()

}
