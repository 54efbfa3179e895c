/*
 * Shows the critical error screen with a header message and one button that calls the presenter's
 * clearAppData. The presenter comes from a Dagger component with no modules. onViewCreated fills
 * in the texts with the app name and uses a client flag to pick which button widget to use.
 */
package com.fenlazo.locator.presentation.signup.criticalerror

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.avast.android.ui.view.AnchoredButton
import com.fenlazo.locator.R
import com.fenlazo.ring.common.dagger.ActivityScope
import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.clientflags.ClientFlags
import com.fenlazo.ring.commons.ui.ScreenHeaderView
import dagger.Component

/**
 * This is shown when there's a 403 client error and so the app is to be cleared.
 *
 */
class CriticalErrorView : BaseViewController<CriticalErrorContract.View, CriticalErrorContract.Presenter>(){

    override fun createPresenterInstance(): CriticalErrorContract.Presenter {
        // Dagger generates DaggerCriticalErrorView_Injector from Injector; each call builds a new
        // component and therefore a new presenter.
        return DaggerCriticalErrorView_Injector.builder().build().presenter()
    }

    @ActivityScope
    @Component
    interface Injector {
        fun presenter(): CriticalErrorPresenter
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.view_critical_error, container, false)
    }

    lateinit var anchoredButton: AnchoredButton
    lateinit var screenHeaderView: ScreenHeaderView
    lateinit var button: TextView

    lateinit var appName: String
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        appName = getString(R.string.app_name)

        screenHeaderView = view.findViewById(R.id.header_view)
        // The body and button format strings both take the app name as their argument.
        screenHeaderView.subtitle = getString(R.string.critical_error_body, appName)
        val buttonText = getString(R.string.critical_error_button, appName)

        // Only the widget chosen here is assigned, so the other of anchoredButton and button stays
        // uninitialized, and reading it throws UninitializedPropertyAccessException.
        if (ClientFlags.Companion.get().useAnchoredButton) {
            anchoredButton = view.findViewById(R.id.critical_error_anchored_button)
            anchoredButton.setPrimaryButtonText(buttonText)
            anchoredButton.setPrimaryButtonOnClickListener { presenter.clearAppData() }
        } else {
            button = view.findViewById(R.id.critical_error_button)
            button.setOnClickListener { presenter.clearAppData() }
            button.text = buttonText
        }
    }
}
