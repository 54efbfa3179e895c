/*
 * Exposes the prohibited-country operations by passing each call unchanged to
 * ProhibitedCountriesBlockDataManagerImpl, so results, caching, errors and mock-IP behaviour all
 * come from that class.
 */
package com.fenlazo.locator.bizlogic.pcb.impl

import com.fenlazo.locator.bizlogic.pcb.ProhibitedCountriesBlockService
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Takes the concrete class because checkProhibitedCountry, reportBlocked and hasCachedStatus are
 * declared there, not as overrides.
 */
class ProhibitedCountriesBlockServiceImpl @Inject constructor(private val prohibitedCountriesBlockDataManager: ProhibitedCountriesBlockDataManagerImpl) : ProhibitedCountriesBlockService {
    override fun checkProhibitedCountry(): Single<Boolean> {
        return prohibitedCountriesBlockDataManager.checkProhibitedCountry()
    }

    override fun reportBlocked(): Completable {
        return prohibitedCountriesBlockDataManager.reportBlocked()
    }

    override fun hasCachedStatus(): Boolean {
        return prohibitedCountriesBlockDataManager.hasCachedStatus()
    }

    override fun isProhibitedCountryCached(): Boolean = prohibitedCountriesBlockDataManager.isProhibitedCountryCached

    override fun getMockIp(): String = prohibitedCountriesBlockDataManager.mockIp

    override fun setMockIp(mockIp: String) {
        prohibitedCountriesBlockDataManager.mockIp = mockIp
    }
}
