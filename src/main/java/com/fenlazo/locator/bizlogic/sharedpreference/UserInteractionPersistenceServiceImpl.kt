/*
 * Persists card dismissals by writing true flags through SharedPreferenceStore. Each write is
 * wrapped in Completable.fromAction, so nothing is written until the Completable is subscribed,
 * and subscribing twice writes twice. An exception from the store arrives as onError.
 */
package com.fenlazo.locator.bizlogic.sharedpreference

import com.fenlazo.locator.data.stores.SharedPreferenceStore
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Keeps the dashboard cards the user dismissed in the SharedPreferenceStore.
 */
class UserInteractionPersistenceServiceImpl @Inject constructor(
        private val sharedPreferenceStore: SharedPreferenceStore) : UserInteractionPersistenceService {

    override fun markUpsellPremiumDismissed(): Completable =
            Completable.fromAction { sharedPreferenceStore.setUpsellPremiumDismissed(true) }

    override fun dismissUnprovisionedCard(userId: String): Completable =
            Completable.fromAction { sharedPreferenceStore.setUnprovisionedCardDismissed(userId, true) }
}
