/*
 * Combines two Boolean streams into one that is true only when the premium and
 * below7FeaturesEnabled inputs are both true.
 */
package com.fenlazo.locator.presentation.dashboard

import io.reactivex.functions.BiFunction

/**
 *
 * Inner zip function combining premium, below7FeaturesEnabled.
 *
 */
internal object LastCheckinZip : BiFunction<Boolean, Boolean, Boolean> {
    override fun apply(premium: Boolean, below7FeaturesEnabled: Boolean): Boolean {
        return premium && below7FeaturesEnabled
    }
}
