/*
 * Each setNewUserId and each click adds its own subscription to the presenter's disposables.
 * Results come back on the main thread, and every failure is only logged, leaving the card
 * unchanged.
 */
package com.fenlazo.locator.presentation.dashboard.trustcontact;

import android.util.Pair;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;

import javax.inject.Inject;

/**
 * Presenter of {@link TrustContactCardView}: names the member set through setNewUserId and, on a
 * click, opens that member's trusted contacts in the current group.
 */
public class TrustContactCardPresenter extends BasePresenter<TrustContactCardContract.View>
        implements TrustContactCardContract.Presenter {

    private final CurrentGroupAndUserService currentGroupAndUserService;
    private final UserFinderService userFinderService;
    /** Null until setNewUserId; clicks before it are ignored. */
    private String userId;

    @Inject
    public TrustContactCardPresenter(CurrentGroupAndUserService currentGroupAndUserService,
                                     UserFinderService userFinderService) {
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.userFinderService = userFinderService;
    }

    @Override
    public void setNewUserId(String userId) {
        // Stored before the lookup, so a click works even if the name never loads.
        this.userId = userId;
        addDisposable(userFinderService.getUser(userId)
                .observeOn(Rx2Schedulers.mainThread())
                .subscribe(user -> getView().showUserName(user.getDisplayName()),
                        error -> Log.e(error, "Could not find user %s", userId)));
    }

    @Override
    public void onCardClicked() {
        if (userId == null) {
            Log.w("TrustContact card was clicked - but no userId was set");
            return;
        }
        // Copied so the lambdas use this click's member even if setNewUserId replaces the field
        // before the group loads.
        String id = userId;
        // The current group loads first, then the member; Pair::create joins the group with the
        // member found for it, and the view gets both. If either load fails, nothing opens.
        addDisposable(currentGroupAndUserService.getCurrentGroup()
                .flatMap(group -> userFinderService.getUser(id), Pair::create)
                .observeOn(Rx2Schedulers.mainThread())
                .subscribe(groupAndUser -> getView().showTrustContacts(groupAndUser.first, groupAndUser.second),
                        error -> Log.e(error, "Could not open the trusted contacts of %s", id)));
    }
}
