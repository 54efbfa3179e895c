/*
 * Keeps the view's usage analytics switch in line with the stored setting and writes the user's
 * changes back. While the screen shows, each value the settings service emits is delivered to the
 * view on the ui scheduler. The subscription is added to the presenter's disposables.
 */
package com.fenlazo.locator.presentation.settings.about

import com.fenlazo.locator.bizlogic.personalprivacysettings.PersonalPrivacySettingsService
import com.fenlazo.locator.bizlogic.personalprivacysettings.exportdelete.ExportDeletePersonalDataService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BasePresenter
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * Shows and changes the user's consent to third-party usage analytics.
 */
class PersonalPrivacyPresenter(
        private val personalPrivacySettingsService: PersonalPrivacySettingsService,
        private val exportDeletePersonalDataService: ExportDeletePersonalDataService
) : BasePresenter<PersonalPrivacyView>() {

    override fun onViewShowing() {
        super.onViewShowing()
        personalPrivacySettingsService.observeUsageAnalytics()
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onNext = { view.showUsageAnalytics(it) })
                .addTo(disposables)
    }

    /**
     * Only stores the choice; it does not update the view itself.
     */
    fun onUsageAnalyticsChanged(allowed: Boolean) {
        personalPrivacySettingsService.set3rdPartyUsageAnalytics(allowed)
    }
}
