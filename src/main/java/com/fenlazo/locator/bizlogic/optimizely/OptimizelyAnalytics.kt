/*
 * Records the user's assigned A/B variant as a single user property named "experiment".
 */
package com.fenlazo.locator.bizlogic.optimizely

import com.fenlazo.ring.common.analytics.BaseAnalytics
import com.fenlazo.ring.commons.entities.optimizely.ABKey
import javax.inject.Inject

class OptimizelyAnalytics @Inject constructor() : BaseAnalytics() {

    fun trackExperimentVariant(key: ABKey, variantKey: String) {
        // Joins the key and variant with a colon; for example, an ABKey whose key is "onb" with
        // variant "b" gives "onb:b".
        trackUserProperty("experiment", "${key.key}:$variantKey")
    }
}
