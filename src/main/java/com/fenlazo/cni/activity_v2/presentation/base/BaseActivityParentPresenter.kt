/*
 * Drives the parent screen of the day-by-day activity pager. On attach it loads the user's display
 * name, then pushes the stored offset to the view and selects that page. Each page change comes
 * back through onPageSelected, which stores the offset, notifies the page and refreshes the
 * header.
 */
package com.fenlazo.cni.activity_v2.presentation.base

import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.ui.feedback.FeedbackService
import com.fenlazo.util.android.FormatUtil

open class BaseActivityParentPresenter<V: BaseActivityParentContract.View>(
    protected val userId: String,
    private val userFinderService: UserFinderService,
    private val feedbackService: FeedbackService
): BasePresenter<V>(), BaseActivityParentContract.Presenter<V> {

    /**
     * The selected pager position, kept here so that reattaching a view to this presenter restores
     * the same page.
     */
    private var currentOffset = 0

    override fun onViewAttached() {
        super.onViewAttached()

        addDisposable(userFinderService.findUser(userId).observeOn(Rx2Schedulers.ui()).subscribe { user ->
            view.setUserName(user.displayName)
        })
        updateDateText()

        // The view installs its adapter and page listener in setCurrentOffset, so this call comes
        // before onPageSelected asks it to select a page.
        view.setCurrentOffset(currentOffset)
        onPageSelected(currentOffset)

        feedbackService.onWebAndAppListViewed(context)
    }

    fun updateDateText() {
        val formattedDate = FormatUtil.formatDayLabel(context, currentOffset, true)
        view.setDateText(formattedDate)

        // Offsets run from 0 to 6, matching the seven pages the view keeps. At offset 0 only
        // previous is enabled, and at offset 6 only next is enabled.
        val hasPrevious = currentOffset < 6
        val hasNext = currentOffset > 0
        view.setControlsEnabled(hasPrevious, hasNext)
    }

    override fun onPageSelected(position: Int) {
        currentOffset = position
        view.selectPage(currentOffset)
        updateDateText()
    }
}
