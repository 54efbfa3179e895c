/*
 * Sets up the All Controls section for the member given to setNewUserId. It looks up the member,
 * titles the section with the display name and then asks whether the member is the signed-in user,
 * hiding the section if so. If the lookup completes without a member, the section is hidden. In
 * parallel it reads the member's home network enrollment and shows the content filtering card only
 * for ENROLLED, while the usage limits, location alerts and contacts cards are always shown.
 */
package com.fenlazo.locator.presentation.dashboard.controls;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollment;
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;

import javax.inject.Inject;

/**
 * Presenter of {@link AllControlsView}: titles the section with the selected member's name, hides
 * it for the signed-in user and for an unknown member, and shows the content filtering card only
 * for a member whose devices are enrolled in the home network's content filtering.
 */
public class AllControlsPresenter extends BasePresenter<AllControlsContract.View> implements AllControlsContract.Presenter {

    private final CurrentGroupAndUserService currentGroupAndUserService;
    private final HomeNetworkEnrollmentService homeNetworkEnrollmentService;
    private final UserFinderService userFinderService;

    @Inject
    public AllControlsPresenter(CurrentGroupAndUserService currentGroupAndUserService,
                                HomeNetworkEnrollmentService homeNetworkEnrollmentService,
                                UserFinderService userFinderService) {
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.homeNetworkEnrollmentService = homeNetworkEnrollmentService;
        this.userFinderService = userFinderService;
    }

    @Override
    public void setNewUserId(String userId) {
        // Stops the previous member's lookups, including any pending current-user check added by
        // showUnlessCurrentUser, so an answer for an old member cannot change the section.
        clearDisposables();
        addDisposable(userFinderService.getUser(userId)
                .observeOn(Rx2Schedulers.mainThread())
                .subscribe(user -> {
                            getView().setSectionTitle(user.getDisplayName());
                            showUnlessCurrentUser(userId);
                        },
                        error -> {
                            Log.e(error, "Could not find user %s", userId);
                            // A failed lookup keeps the previous title but still decides
                            // visibility from whether the id is the signed-in user's.
                            showUnlessCurrentUser(userId);
                        },
                        () -> getView().setViewVisible(false)));
        // Any error in the enrollment lookup counts as not enrolled, which hides only the content
        // filtering card.
        addDisposable(homeNetworkEnrollmentService.getHomeNetworkEnrollment(userId)
                .map(enrollment -> enrollment == HomeNetworkEnrollment.ENROLLED)
                .onErrorReturnItem(false)
                .observeOn(Rx2Schedulers.mainThread())
                .subscribe(enrolled -> getView().setContainerVisibilities(true, enrolled, true, true)));
    }

    private void showUnlessCurrentUser(String userId) {
        // An error counts as not the current user, so the section stays visible; the disposable
        // joins the presenter's set, so the next setNewUserId clears it too.
        addDisposable(currentGroupAndUserService.isCurrentUser(userId)
                .onErrorReturnItem(false)
                .observeOn(Rx2Schedulers.mainThread())
                .subscribe(isCurrentUser -> getView().setViewVisible(!isCurrentUser)));
    }
}
