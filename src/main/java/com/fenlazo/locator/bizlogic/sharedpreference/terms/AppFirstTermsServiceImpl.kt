/*
 * Stores terms acceptance as one user-independent flag in the shared terms preference file.
 * acceptTerms writes that flag and then runs the base acceptance chain. shouldShowTerms is derived
 * from hasAcceptedTerms, and the upgrade check never asks for terms again.
 */
package com.fenlazo.locator.bizlogic.sharedpreference.terms

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.app.PostEulaInitializer
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Implementation of [FirstTermsService] persists state to global shared preferences.
 */
class AppFirstTermsServiceImpl
@Inject
constructor(postEulaInitializer: Lazy<PostEulaInitializer>): BaseFirstTermsServiceImpl(postEulaInitializer) {

    override fun shouldShowTermsForUpgrade(): Single<Boolean> {
        return Single.just(false)
    }

    override fun hasAcceptedTerms(): Single<Boolean> {
        return Single.fromCallable { store.getBoolean(KEY_TERMS_ACCEPTED, false) }
    }

    override fun acceptTerms(): Completable {
        // The flag is written before super.acceptTerms runs, so it stays true even if library
        // initialization or event sending then fails.
        return Completable.fromAction { WhereUtil.edit(store) { putBoolean(KEY_TERMS_ACCEPTED, true) } }
                .andThen(super.acceptTerms())
    }

    override fun shouldShowTerms(): Single<Boolean> {
        return WhereUtil.complement(hasAcceptedTerms())
    }

    companion object {
        const val KEY_TERMS_ACCEPTED = "terms_accepted"
    }
}
