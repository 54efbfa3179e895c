/*
 * Drives the send-link screen. When the view shows, it picks basic, premium or image content from
 * the premium flag and a client flag. It then loads the current group's children into the subtitle
 * and logs a landing-view event. Pressing send invite only asks the view to open the device invite
 * screen.
 */
package com.fenlazo.pairall.screen.sendlink

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.user.FilterSortUserService
import com.fenlazo.pairall.PairAllSource
import com.fenlazo.pairall.analytics.FamilyPairEvent
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.clientflags.ClientFlags
import javax.inject.Inject

class SendLinkPresenter @Inject constructor(val currentGroupAndUserService: CurrentGroupAndUserService,
                                            val filterSortUserService: FilterSortUserService,
                                            val pairAllSource: PairAllSource,
                                            val premium: Boolean,
                                            val familyPairEvent: FamilyPairEvent) :
        BasePresenter<SendLinkContract.View>(), SendLinkContract.Presenter {

  enum class ContentType {
    BASIC, PREMIUM, PREMIUM_IMAGE
  }

  /**
   * The image variant needs both premium and PAIR_ALL_PREMIUM_IMAGE. With the flag but no premium,
   * the content stays BASIC.
   */
  private fun getContentType() = when {
    premium && ClientFlags.get().PAIR_ALL_PREMIUM_IMAGE -> ContentType.PREMIUM_IMAGE
    premium -> ContentType.PREMIUM
    else -> ContentType.BASIC
  }

  override fun onSendInviteClicked() {
    view.openInviteDevices()
  }

  override fun onViewShowing() {
    // Qualified with BasePresenter to choose that supertype's implementation.
    super<BasePresenter>.onViewShowing()

    when(getContentType()) {
      ContentType.BASIC -> view.showBasicContent()
      ContentType.PREMIUM -> view.showPremiumContent()
      ContentType.PREMIUM_IMAGE -> view.showImageVariant()
    }

    // Show the names of the group's children as subtitle
    disposables.add(currentGroupAndUserService.currentGroup
            .flatMapSingleElement { group ->
              currentGroupAndUserService.getChildren(group)
                      .compose(filterSortUserService.filterSortTransformer(group))
            }
            .map { users -> users.joinToString(", ") { it.displayName } }
            .observeOn(Rx2Schedulers.mainThread())
            .subscribe({ childNames -> view.setSubtitle(childNames) }, { Log.e(it, "failed loading the children's names") })
    )

    // Fires right away, without waiting for the children's names to load. The view's title is sent
    // as the event type, and the event reports a LOCATION source as PREMIUM.
    familyPairEvent.trackLandingView(pairAllSource, view.title)
  }
}
