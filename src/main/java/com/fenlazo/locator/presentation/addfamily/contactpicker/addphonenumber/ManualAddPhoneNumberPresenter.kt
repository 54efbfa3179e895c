/*
 * Loads the display name of the injected user id and pushes it to the view once the view is
 * showing. The lookup goes through UserFinderService, is mapped to its display name, switched to
 * the UI scheduler, and its subscription is added to the presenter's disposables.
 */
package com.fenlazo.locator.presentation.addfamily.contactpicker.addphonenumber

import com.fenlazo.locator.bizlogic.user.UserFinderService
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.commons.base.BasePresenter

import javax.inject.Inject

/**
 * Presenter for manual phone number entry.
 */
class ManualAddPhoneNumberPresenter @Inject constructor(private val userId: String,
                                                        private val userFinderService: UserFinderService)
    : BasePresenter<ManualAddPhoneNumberContract.View>(), ManualAddPhoneNumberContract.Presenter {

    override fun onViewShowing() {
        super<BasePresenter>.onViewShowing()

        // The error handler is empty, so if the lookup fails the title is simply never filled in.
        val getUserNameRx = userFinderService.findUser(userId)
                .map {
                    it.displayName
                }
                .observeOn(Rx2Schedulers.ui())
                .subscribe({ name ->
                    view.showContactName(name)
                }, { })

        disposables.add(getUserNameRx)
    }

}
