/*
 * Drives the day-paged activity screen. On start it loads the user's display name into the view,
 * returns the pager to the stored page and reports the list as viewed. Each page selection stores
 * the position and asks the view to refresh for it.
 */
package com.fenlazo.cni.webapp_platform.presentation.base

import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.ui.feedback.FeedbackService

open class BaseActivityParentPresenter<V : BaseActivityParentContract.View>(private val userId: String,
                                                                                private val userFinderService: UserFinderService,
                                                                                private val feedbackService: FeedbackService)
    : BasePresenter<V>(),
      BaseActivityParentContract.Presenter<V> {

    /**
     * Page offset kept across restarts of this presenter, starting at 0.
     */
    private var currentPage = 0

    override fun onStart() {
        super.onStart()
        // The name lookup is tracked as a disposable and any error is ignored, so the subtitle
        // stays empty when it fails.
        addDisposable(userFinderService.getUser(userId).compose(Rx2Schedulers.applySchedulers()).subscribe({ user -> view.setUserName(user.displayName) }, { }))
        view.setCurrentOffset(currentPage)
        onPageSelected(currentPage)

        feedbackService.onWebAndAppListViewed(context)
    }

    override fun onPageSelected(position: Int) {
        currentPage = position
        view.updateForPage(currentPage)
    }

}
