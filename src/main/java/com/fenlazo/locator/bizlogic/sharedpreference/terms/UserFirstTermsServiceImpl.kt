/*
 * Keys terms acceptance by the current user's id, while the accepted version is kept in one key
 * shared by all users. Both hasAcceptedTerms and acceptTerms first resolve the current user and
 * then read or write that user's flag. acceptTerms also stamps the version before chaining into
 * the base acceptance. shouldShowTerms always returns false, so a prompt can come only from the
 * upgrade check.
 */
package com.fenlazo.locator.bizlogic.sharedpreference.terms

import android.util.Log
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.app.PostEulaInitializer
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.ring.common.locator.data.stores.TokensStore
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Implementation of [FirstTermsService] persists state to user specific shared preferences.
 */
class UserFirstTermsServiceImpl
@Inject
constructor(tokensStore: TokensStore,
            private val currentGroupUserService: CurrentGroupAndUserService,
            postEulaInitializer: Lazy<PostEulaInitializer>): BaseFirstTermsServiceImpl(postEulaInitializer) {
    override fun shouldShowTermsForUpgrade(): Single<Boolean> {

        // A missing version defaults to CURRENT_VERSION, which gives false. A stored 81705015 is
        // lower, which gives true.
        val upgradeCheck = Single.fromCallable { store.getInt(TERMS_VERSION_KEY, CURRENT_VERSION) }
                .map { CURRENT_VERSION > it } // Stored accepted version is older than the current one
                .doOnSuccess { Log.d(TAG, "Show terms based on version upgrade $it") }
        return WhereUtil.and(upgradeCheck, hasAcceptedTerms())
    }

    override fun hasAcceptedTerms(): Single<Boolean> {
        // For user id 42 the key is "accepted_terms_42". If there is no current user, toSingle
        // fails with an error rather than emitting false.
        return currentGroupUserService.getCurrentUser()
                .map { store.getBoolean(ACCEPTED_TERMS_KEY.format(it.id), false) }
                .toSingle()
                .doOnSuccess { Log.d(TAG, "Show terms based on acceptance $it") }
    }

    // With no current user, ignoreElement completes without writing anything, and
    // super.acceptTerms still runs.
    override fun acceptTerms(): Completable {
        return currentGroupUserService.getCurrentUser()
                .doOnSuccess { store.edit()
                        .putBoolean(ACCEPTED_TERMS_KEY.format(it.id), true)
                        .putInt(TERMS_VERSION_KEY, CURRENT_VERSION)
                        .apply() }
                .ignoreElement()
                .andThen(super.acceptTerms())
    }

    override fun shouldShowTerms(): Single<Boolean> {
        return Single.just(false)
    }

    companion object {
        private const val TAG = "UserFirstTermsService"
        const val ACCEPTED_TERMS_KEY = "accepted_terms_%s"
        /**
         * Shared across users, so one user's acceptance updates the version checked for everyone.
         */
        const val TERMS_VERSION_KEY = "terms_accepted_version"
        const val CURRENT_VERSION = 81705016
    }
}
