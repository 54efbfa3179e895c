package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.commons.entities.User
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Decides whether the dashboard shows its "new feature" dialog, and with what content.
 */
interface NewFeatureService {

    /** Whether the dialog is still waiting to be shown (cleared once the user has seen it). */
    var hasPendingDashboardFeatureDialog: Boolean

    fun shouldShowDashboardFeatureDialog(): Single<Boolean>

    fun getNewFeatureModel(user: User): Maybe<NewFeatureModel>
}
