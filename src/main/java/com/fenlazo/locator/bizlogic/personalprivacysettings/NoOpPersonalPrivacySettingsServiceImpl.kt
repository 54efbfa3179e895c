/*
 * Discards every setting and emits a single false, so usage analytics always reads as off.
 */
package com.fenlazo.locator.bizlogic.personalprivacysettings

import io.reactivex.Observable

class NoOpPersonalPrivacySettingsServiceImpl : PersonalPrivacySettingsService {
    override fun set3rdPartyUsageAnalytics(allowed: Boolean) {
    }

    override fun observeUsageAnalytics(): Observable<Boolean> {
        return Observable.just(false)
    }
}
