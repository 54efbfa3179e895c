/*
 * Shows the introduction screen and, when the presenter reports a next-button click, navigates to
 * the consent step with the Uri it was created with. The Uri is kept in the controller bundle
 * under INTENT_DATA and read back into intentData. The Dagger injector is built and applied in
 * init before the presenter is requested.
 */
package com.fenlazo.locator.presentation.webandapp

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.locator.presentation.splash.navigation.WebAndAppConsentAction
import com.fenlazo.ring.commons.base.BaseToolbarController
import kotlinx.android.synthetic.main.view_web_app_introduce.*

class WebAppIntroductionView(bundle: Bundle) : BaseToolbarController<WebAppIntroductionContract.View, WebAppIntroductionContract.Presenter>(bundle), WebAppIntroductionContract.View {
    private val intentData: Uri? = bundle.getParcelable(INTENT_DATA)

    private val injector: WebAppIntroductionContract.Injector = DaggerWebAppIntroductionContract_Injector.builder()
            .sdkProvisions(SdkProvisions.get())
            .build()

    init {
        injector.inject(this)
    }

    // Stores the Uri in a bundle for the primary constructor; a null Uri leaves intentData null.
    constructor(uri: Uri?) : this(Bundle().apply {
        putParcelable(INTENT_DATA, uri)
    })

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_web_app_introduce, container, false)
    }

    override fun openConsent() {
        // Forwards intentData unchanged to the consent step.
        navigate(WebAndAppConsentAction(intentData))
    }

    override fun createPresenterInstance(): WebAppIntroductionContract.Presenter = injector.providePresenter()

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        web_app_introduce_next
                .setPrimaryButtonOnClickListener(View.OnClickListener { presenter.onNextClicked() })
    }

    companion object {
        private const val INTENT_DATA = "intentData"
    }
}
