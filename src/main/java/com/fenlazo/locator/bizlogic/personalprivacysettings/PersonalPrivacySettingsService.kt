package com.fenlazo.locator.bizlogic.personalprivacysettings

import io.reactivex.Observable

/**
 * The user's consent to third-party usage analytics.
 */
interface PersonalPrivacySettingsService {

    fun set3rdPartyUsageAnalytics(allowed: Boolean)

    fun observeUsageAnalytics(): Observable<Boolean>
}
