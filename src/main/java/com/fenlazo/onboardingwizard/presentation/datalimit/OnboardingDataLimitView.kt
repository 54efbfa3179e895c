/*
 * Controller for the onboarding data limit screen that builds its own Dagger injector when
 * constructed. It picks one of two layouts based on the experimentalOnboardingEnabled client flag
 * and wires the customize, save and not-now actions to the presenter. The presenter calls back to
 * open customization, navigate, or show a save error dialog whose OK button triggers a retry.
 */
package com.fenlazo.onboardingwizard.presentation.datalimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.avast.android.ui.view.AnchoredButton
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingDataLimitCustomizeAction
import com.fenlazo.onboardingwizard.FamilyOnboardingWizard
import com.fenlazo.onboardingwizard.R
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.navigator.Action

class OnboardingDataLimitView(bundle: Bundle): BaseToolbarController<OnboardingDataLimitContract.View, OnboardingDataLimitContract.Presenter>(bundle),
                                               OnboardingDataLimitContract.View{

    /**
     * The injector is built in a property initializer so the init block below can use it; Kotlin
     * runs initializers and init blocks in declaration order, so placing init above this would
     * reach a null injector.
     */
    val injector: OnboardingDataLimitContract.Injector =
            DaggerOnboardingDataLimitContract_Injector.builder()
                    .setComponent(FamilyOnboardingWizard.getComponent())
                    .build()

    init {
        injector.inject(this)
    }

    /**
     * The no-argument constructor passes an empty Bundle as the controller's args.
     */
    constructor(): this(Bundle())

    override fun createPresenterInstance(): OnboardingDataLimitContract.Presenter = injector.getPresenter()

    private val displayName
      get() = WhereUtil.getString(args, "DISPLAY_NAME")

    override fun shouldShowUpArrow() = false

    override fun getTitle(): String = getString(R.string.set_data_limit)

    override fun handleBack(): Boolean {
        // With no previous screen, returning true reports the back press as handled and does
        // nothing else, so back cannot leave the first wizard screen.
        if (hasPreviousScreen()) {
            return super.handleBack()
        } else {
            return true
        }
    }

    /**
     * The flag is read again in onViewCreated, and both reads must agree because each layout uses
     * different view ids for its buttons.
     */
    override fun createView(inflater: LayoutInflater, group: ViewGroup): View =
            if (ClientFlags.provider.get().experimentalOnboardingEnabled) {
                inflater.inflate(R.layout.screen_data_limit_experimental, group, false)
            } else {
                inflater.inflate(R.layout.screen_data_limit, group, false)
            }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        if (ClientFlags.provider.get().experimentalOnboardingEnabled) {
            // The experimental layout holds all three actions in one AnchoredButton: secondary
            // opens customize, primary saves, and the secondary text button skips.
            view.findViewById<AnchoredButton>(R.id.screen_data_limit_anchored_buttons).apply {
                setSecondaryButtonOnClickListener { presenter.onCustomizeClicked() }
                setPrimaryButtonOnClickListener { presenter.onSaveClicked() }
                setSecondaryTextButtonOnClickListener { presenter.onNotNowClicked() }
                addShadowProxyView(this)
            }
        } else {
            view.findViewById<Button>(R.id.customize_button).setOnClickListener { presenter.onCustomizeClicked() }
            view.findViewById<Button>(R.id.save_button).setOnClickListener { presenter.onSaveClicked() }
            view.findViewById<Button>(R.id.not_now_button).setOnClickListener { presenter.onNotNowClicked() }
        }
    }

    override fun onPositiveButtonClicked(status: Int) {
        super.onPositiveButtonClicked(status)
        // 1 is the request code of the save error dialog
        if (status == 1) {
            presenter.onRetry()
        }
    }

    override fun openCustomize() {
        navigate(OnboardingDataLimitCustomizeAction())
    }

    override fun navigateTo(action: Action<*>) {
        navigate(action)
    }

    override fun showSaveError() {
        makeDialog().also {
            it.setTitle(R.string.onboarding_save_error_title)
            it.setMessage(R.string.onboarding_save_error_message)
            // Request code 1 must match the check in onPositiveButtonClicked; because the dialog
            // is not cancelable, the user has to press OK, which retries the save.
            it.setPositiveButton(R.string.literal_ok).setRequestCode(1)
            it.setCancelable(false)
        }.show()
    }
}
