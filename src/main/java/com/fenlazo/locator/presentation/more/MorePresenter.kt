/*
 * Presenter of the More tab. Each time the tab shows, it loads the current user and shows the name
 * at once without a photo. It then shows the info again with the photo each time the image getter
 * emits one. Row taps pass straight to the matching view navigation.
 */
package com.fenlazo.locator.presentation.more

import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * Shows the signed-in user with their photo and hands each row's tap to the view's navigation.
 */
class MorePresenter(
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val profileImageGetter: ProfileImageGetter,
        private val resourceProvider: ResourceProvider
) : BasePresenter<MoreContract.View>(), MoreContract.Presenter {

    override fun onViewShowing() {
        super.onViewShowing()
        // Both subscriptions go into disposables, so leaving the screen drops any pending user or
        // photo result. A null display name shows as empty text. A photo error is logged and
        // leaves the photo-less info in place. The photo is requested at profile_photo_size in
        // pixels.
        currentGroupAndUserService.currentUser
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(onError = { Log.e(it, "Failed to load the user") }, onSuccess = { user ->
                    view.showUserInfo(null, user.displayName ?: "")
                    profileImageGetter.forUser(user)
                            .withSize(resourceProvider.getDimenAsPixel(R.dimen.profile_photo_size))
                            .getProfileImage()
                            .observeOn(Rx2Schedulers.ui())
                            .subscribeBy(onError = { Log.e(it, "Failed to load the user's photo") },
                                    onNext = { view.showUserInfo(it, user.displayName ?: "") })
                            .addTo(disposables)
                })
                .addTo(disposables)
    }

    /**
     * This and each click handler below only forward to the view and keep no state.
     */
    override fun onMyAccountClicked() = view.openMyAccount()

    override fun onAboutClicked() = view.openAbout()

    override fun onMoreAppsClicked() = view.navigateToMoreAppsScreen()

    override fun onHelpClicked() = view.openHelp()

    override fun onRateUsClicked() = view.navigateToRatingScreen()

    override fun onSettingsClicked() = view.openSettings()
}
