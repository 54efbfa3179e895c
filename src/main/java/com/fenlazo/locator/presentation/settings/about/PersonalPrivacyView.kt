/*
 * Shows a single switch for third-party usage analytics. The presenter sets the switch from the
 * stored value through showUsageAnalytics, and each change of the switch goes back to
 * onUsageAnalyticsChanged. The controller is its own view type, so the presenter calls this class
 * directly.
 */
package com.fenlazo.locator.presentation.settings.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.SdkProvisions
import com.fenlazo.ring.commons.base.BaseToolbarController
import com.fenlazo.ring.commons.base.ConductorContract

/**
 * Personal privacy settings: whether usage data may go to third-party analytics.
 */
class PersonalPrivacyView : BaseToolbarController<PersonalPrivacyView, PersonalPrivacyPresenter>(), ConductorContract.View {

    interface Injector {
        fun injectMembers(view: PersonalPrivacyView)
        fun createPresenter(): PersonalPrivacyPresenter
    }

    /**
     * apply calls injectMembers on the built injector while the property is being initialised.
     * this@PersonalPrivacyView names the controller rather than the injector.
     */
    private val injector: Injector = DaggerPersonalPrivacyView_Injector.Builder()
            .setSdkProvisions(SdkProvisions.get())
            .build().apply { injectMembers(this@PersonalPrivacyView) }

    override fun getTitle(): String? = getString(R.string.personal_privacy_title)

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View =
            inflater.inflate(R.layout.view_personal_privacy, container, false)

    override fun createPresenterInstance(): PersonalPrivacyPresenter = injector.createPresenter()

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        view.findViewById<CompoundButton>(R.id.personal_privacy_usage_analytics)
                .setOnCheckedChangeListener { _, checked -> presenter.onUsageAnalyticsChanged(checked) }
    }

    fun showUsageAnalytics(allowed: Boolean) {
        // Uses safe calls, so a value that arrives while no view exists is ignored.
        view?.findViewById<CompoundButton>(R.id.personal_privacy_usage_analytics)?.isChecked = allowed
    }
}
