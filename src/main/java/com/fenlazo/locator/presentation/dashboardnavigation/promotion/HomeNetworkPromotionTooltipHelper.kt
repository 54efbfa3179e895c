package com.fenlazo.locator.presentation.dashboardnavigation.promotion

import com.fenlazo.locator.bizlogic.FeaturesService
import com.fenlazo.ring.commons.clientflags.ClientFlags

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

/**
 * Whether the dashboard shows the tooltip that promotes the home network: while the app promotes
 * it, the family has not switched it on, and the user has not dismissed the tooltip.
 */
class HomeNetworkPromotionTooltipHelper(private val featuresService: FeaturesService) {

    private val dismissed = BehaviorSubject.createDefault(false)

    fun shouldShowTooltip(): Flowable<Boolean> =
            Flowable.combineLatest(
                    featuresService.isHomeNetworkEnabled().onErrorReturnItem(false).toFlowable(),
                    dismissed.toFlowable(BackpressureStrategy.LATEST),
                    BiFunction { enabled: Boolean, dismissedTooltip: Boolean ->
                        ClientFlags.get().PROMOTE_HOME_NETWORK && !enabled && !dismissedTooltip
                    })

    fun dismissTooltip() {
        dismissed.onNext(true)
    }
}
