/*
 * Loads the line's model each time the view shows and keeps the image choice across showings. On
 * submit it checks the name, then either reports a duplicate or selects the line. The photo
 * callbacks only update the two fields that onNameSubmitted passes on.
 */
package com.fenlazo.locator.presentation.addfm.editmember

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.fenlazo.locator.bizlogic.icon.profile.ProfileIconGenerator
import com.fenlazo.locator.dagger.ResourceProvider
import com.fenlazo.locator.presentation.addfm.services.AddFMService
import com.fenlazo.locator.verizon_common.R
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.locator.util.FinderPhoneNumberUtil
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.base.BasePresenter
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * Presenter for naming a chosen line (by mdn). Submitting a name no other line has selects the line
 * with that name and photo and closes the screen.
 */
class EditMemberPresenter @Inject constructor(private val mdn: String,
                                              private val addFMService: AddFMService,
                                              private val resourceProvider: ResourceProvider,
                                              private val profileIconGenerator: ProfileIconGenerator)
    : BasePresenter<EditMemberContract.View>(), EditMemberContract.Presenter {

    /**
     * Null until a model or a pick supplies an image.
     */
    private var image: Bitmap? = null
    private var hasUserUploadedImage = false

    override fun onViewShowing() {
        super.onViewShowing()
        // A load error is only logged, and the view keeps what it shows. An unnamed line shows its
        // formatted number as the display name, while the edit field gets the empty name, which
        // the view leaves untouched.
        disposables.add(addFMService.getFamilyMemberModel(mdn)
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(
                        onError = { Log.w(it, "No line to edit") },
                        onSuccess = { model ->
                            if (image == null) {
                                // Read from the model only while no image is set, so a photo
                                // picked earlier survives a re-show. If the model has no image,
                                // the next load reads it again.
                                image = model.image
                                hasUserUploadedImage = model.hasUserUploadedImage
                            }
                            val number = FinderPhoneNumberUtil.formatPhoneNumber(model.member.mdn)
                            view.setMemberDetails(number, if (model.name.isEmpty()) number else model.name, model.name)
                            view.showProfileImage(image ?: genericImage())
                        }))
    }

    /**
     * Fallback icon in the primary black colour at the profile icon size, used when neither the
     * model nor a pick gives an image.
     */
    private fun genericImage(): Bitmap = profileIconGenerator.generateProfileIcon(
            ContextCompat.getColor(context, R.color.vzw_primary_black),
            resourceProvider.getDimenAsPixel(R.dimen.profile_icon_size), 0, false, false)

    override fun onPickerSucceeded() {
        hasUserUploadedImage = true
    }

    override fun onPhotoSelected(bitmap: Bitmap) {
        image = bitmap
        view.showProfileImage(bitmap)
    }

    override fun onNameSubmitted(name: String) {
        // A taken name short-circuits to true without selecting. Otherwise selectMember runs and
        // the result becomes false. True then shows the duplicate error and false closes the
        // screen. Errors are only logged.
        disposables.add(addFMService.hasMemberNamed(mdn, name)
                .flatMap { taken ->
                    if (taken) io.reactivex.Single.just(true)
                    else addFMService.selectMember(mdn, name, image, hasUserUploadedImage).toSingleDefault(false)
                }
                .observeOn(Rx2Schedulers.ui())
                .subscribeBy(
                        onError = { Log.e(it, "Could not select the line") },
                        onSuccess = { taken -> if (taken) view.showDuplicateNameError() else view.closeScreen() }))
    }
}
