package com.fenlazo.locator.bizlogic.sharedpreference.terms

import com.fenlazo.locator.app.PostEulaInitializer
import dagger.Lazy
import io.reactivex.Single
import javax.inject.Inject

/**
 * Local shared preference that participates in the first terms class hierarchy, but has a default of "no setup needed"
 */
class NoFirstTermsServiceImpl @Inject constructor(postEulaInitializer: Lazy<PostEulaInitializer>): BaseFirstTermsServiceImpl(postEulaInitializer) {
    override fun shouldShowTermsForUpgrade(): Single<Boolean> {
        return Single.just(false)
    }

    override fun hasAcceptedTerms(): Single<Boolean> {
        return Single.just(true)
    }

    override fun shouldShowTerms(): Single<Boolean> {
        return Single.just(false)
    }
}
