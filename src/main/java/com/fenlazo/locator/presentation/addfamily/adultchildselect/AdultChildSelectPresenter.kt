/*
 * Chooses the adult-or-child screen's subtitle each time its view is shown. It loads the current
 * group, maps it to whether the group has exactly one member, and hands the result to the view on
 * the UI scheduler. An error or an empty result falls back to the next-member subtitle, and the
 * subscription is added to the presenter's disposables.
 */
package com.fenlazo.locator.presentation.addfamily.adultchildselect

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.Group
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class AdultChildSelectPresenter @Inject constructor(val currentGroupAndUserService: CurrentGroupAndUserService): BasePresenter<AdultChildSelectContract.View>(), AdultChildSelectContract.Presenter {

    override fun onViewShowing() {
        super<BasePresenter>.onViewShowing()

        // One member maps to true and shows the first-member subtitle; three members map to false
        // and show the next-member subtitle. onComplete runs when no group is emitted and also
        // shows the next-member subtitle.
        val subscription = currentGroupAndUserService.getCurrentGroup()
            .map { isSingleMember(it) }
            .observeOn(Rx2Schedulers.ui())
            .subscribeBy(
                onError = { onSubtitleError(it) },
                onComplete = { view.updateSubtitle(false) },
                onSuccess = { applySubtitle(it) }
            )
        // Adding the subscription to disposables ties its cancellation to whenever that collection
        // is cleared.
        WhereUtil.disposeBy(subscription, disposables)
    }

    private fun isSingleMember(group: Group) = group.members.size == 1

    private fun applySubtitle(isNoExistingMemberSubtitleVisible: Boolean) {
        view.updateSubtitle(isNoExistingMemberSubtitleVisible)
    }

    private fun onSubtitleError(throwable: Throwable) {
        Log.e(throwable, "error loading subtitle: ${throwable.message}")
        // fall back to the default subtitle
        view.updateSubtitle(false)
    }


}
