/*
 * onViewShowing fills the subtitle and a placeholder icon, and onBitmapReady keeps the chosen
 * bitmap. saveMember chains user creation, the photo upload, a folder refresh and the
 * router-pairing check, then picks one of four navigations. Every subscription is added to the
 * presenter's disposables.
 */
package com.fenlazo.locator.presentation.addfamily.manual

import android.graphics.Bitmap
import com.fenlazo.android_location.addTo
import com.fenlazo.homenetwork.service.noop.IsRouterPairingNeededService
import com.fenlazo.locator.R
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.folder.FolderService
import com.fenlazo.locator.bizlogic.icon.profile.ProfileBackgroundFactory
import com.fenlazo.locator.bizlogic.icon.profile.ProfileIconGenerator
import com.fenlazo.locator.bizlogic.user.UserCreationService
import com.fenlazo.locator.bizlogic.user.UserImageService
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.locator.presentation.addfamily.adultchildselect.AdultOrChildOption
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import com.fenlazo.ring.commons.entities.MdnSource
import com.fenlazo.ring.commons.entities.User
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import retrofit2.HttpException
import java.io.IOException
import javax.inject.Inject

/**
 * Adds a member by hand: the name (the gateway refuses one the family has) and an optional photo. After saving, a
 * member added without the adult/child choice ends the first-run flow; otherwise a home network
 * that still needs its router paired goes on to the member's devices, a child to the age screen,
 * and an adult finishes the onboarding of the new member.
 */
class ManualAddFamilyPresenter @Inject constructor(
    private val userCreationService: UserCreationService,
    private val userImageService: UserImageService,
    private val profileIconGenerator: ProfileIconGenerator,
    private val resourceProvider: ResourceProvider,
    private val profileBackgroundFactory: ProfileBackgroundFactory,
    private val currentGroupAndUserService: CurrentGroupAndUserService,
    private val adultChildOption: AdultOrChildOption?,
    private val folderService: FolderService,
    private val isRouterPairingNeededService: IsRouterPairingNeededService
) : BasePresenter<ManualAddFamilyContract.View>(), ManualAddFamilyContract.Presenter {

    /** The photo picked for the member, uploaded once the member exists. */
    private var pickedPhoto: Bitmap? = null

    override fun onViewShowing() {
        super.onViewShowing()
        // The subtitle shows only when the current group has at most one member, such as the user
        // alone; an empty result or an error hides it.
        currentGroupAndUserService.getCurrentGroup()
            .map { it.members.size <= 1 }
            .observeOn(Rx2Schedulers.ui())
            .subscribeBy(onError = { view?.showSubtitle(false) },
                onComplete = { view?.showSubtitle(false) },
                onSuccess = { view?.showSubtitle(it) })
            .addTo(disposables)
        // Skipped once a photo was picked, so a re-shown screen does not replace it with the
        // placeholder.
        if (pickedPhoto == null) {
            val size = resourceProvider.getDimenAsPixel(R.dimen.profile_icon_size)
            view?.showProfileImage(profileIconGenerator.generateProfileIcon(
                profileBackgroundFactory.getBackgroundColor(null), size, 0, false, false))
        }
    }

    override fun saveMember(memberName: String, adult: Boolean?) {
        // The chain runs on io. A failed photo upload or folder refresh is swallowed, so the
        // member still counts as added. If the pairing check emits nothing, the result defaults to
        // false. Only user creation and the pairing check can fail the save. adult is null when
        // the adult/child choice was skipped.
        userCreationService.createUser(memberName, MdnSource.MANUAL, adult)
            .flatMap { user -> uploadPhoto(user).toSingleDefault(user) }
            .flatMap { user ->
                folderService.refreshFolders().ignoreElement().onErrorComplete()
                    .andThen(isRouterPairingNeededService.isRouterPairingNeeded().first(false))
                    .map { user to it }
            }
            .subscribeOn(Rx2Schedulers.io())
            .observeOn(Rx2Schedulers.ui())
            .subscribeBy(onError = {
                Log.e(it, "Could not add %s", memberName)
                when {
                    // HTTP 409 means the name is taken, so the name field shows the error; other
                    // HTTP errors fall to the fatal case.
                    it is HttpException && it.code() == HTTP_CONFLICT -> view?.showNameError()
                    it is IOException -> view?.showNetworkError()
                    else -> view?.showFatalError()
                }
            }, onSuccess = { (user, routerPairingNeeded) ->
                when {
                    // Order matters: a null adult wins over pairing, so the first-run flow ends
                    // even when the router still needs pairing. For example, adult=false with
                    // pairing needed goes to add devices, not to the age screen.
                    adult == null -> view?.navigateToPreScoutFinished(user.id)
                    routerPairingNeeded -> view?.navigateToAddDevices(user.id)
                    // The age screen gets the user's display name, or the typed name when that is
                    // null.
                    !adult -> view?.navigateToOnboardAge(user.id, user.displayName ?: memberName)
                    else -> view?.navigateAfterOnboarding(user.id)
                }
            })
            .addTo(disposables)
    }

    private fun uploadPhoto(user: User): Completable =
        pickedPhoto?.let { photo -> userImageService.uploadProfileImage(user, photo).onErrorComplete() } ?: Completable.complete()

    override fun onBitmapReady(bitmap: Bitmap) {
        pickedPhoto = bitmap
        view?.showProfileImage(bitmap)
    }

    override fun onPickerClosed() {}

    override fun onPickerSucceeded() {
        Log.d("Photo picked for the new member")
    }

    companion object {
        /** The family already has a member of that name. */
        private const val HTTP_CONFLICT = 409
    }
}
