/*
 * Decides which rows the Contacts landing screen shows for one user, and reports a feedback event
 * when the user comes back to it. When the view shows, it makes two independent queries: one to
 * the admin service and one to the current group and user service. Each result is observed on the
 * UI scheduler and turned into a call to one of the view's show methods. Both subscriptions are
 * registered through addDisposable, so they follow the presenter's lifecycle rather than being
 * held here.
 */
package com.fenlazo.cni.verizon.contacts.presentation;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.ui.feedback.FeedbackEvent;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import javax.inject.Inject;

public class ContactsLandingPresenter extends BasePresenter<ContactsLandingContract.View> implements ContactsLandingContract.Presenter {

    public final String userId;
    public final AdminService adminService;
    public final CurrentGroupAndUserService currentGroupAndUserService;
    public final FeedbackService feedbackService;

    @Inject
    public ContactsLandingPresenter(String userId,
                                    AdminService adminService,
                                    CurrentGroupAndUserService currentGroupAndUserService,
                                    FeedbackService feedbackService) {
        this.userId = userId;
        this.adminService = adminService;
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.feedbackService = feedbackService;
    }

    @Override
    public void onViewShowing() {
        super.onViewShowing();

        // Only a false admin result reveals the rankings row. An admin result, or a failed lookup
        // that is only logged, leaves the row as the layout defined it.
        addDisposable(adminService.isAdmin(userId)
                .observeOn(Rx2Schedulers.ui())
                .subscribe(isAdmin -> {
                    if (!isAdmin) {
                        getView().showContactRankingsItem();
                    }
                }, throwable -> Log.e(throwable, "Could not get admin info")));

        addDisposable(currentGroupAndUserService.isKidsPlanChild(userId)
                .observeOn(Rx2Schedulers.ui())
                .subscribe(isKidsPlan -> {
                    // A kids-plan child gets the trusted-contacts row relabelled and pointed at
                    // the kids-plan list. Every other user gets the block-contacts row revealed
                    // instead.
                    if (isKidsPlan) {
                        getView().showKidsPlanTrustedContacts();
                    }
                    else {
                        getView().showBlockContactsItem();
                    }
                }, throwable -> {
                    // On failure the code falls back to the non-kids-plan branch, so the block row
                    // still appears.
                    Log.e(throwable, "Could not get Kids Plan info");
                    getView().showBlockContactsItem();
                }));
    }

    @Override
    public void onBackPressed() {
        // The view calls this on each re-show of the screen, not only on a hardware back press.
        feedbackService.trackEvent(getContext(), FeedbackEvent.CONTACTS_BACK);
    }
}
