/*
 * Drives the contacts card on the dashboard, using the user id received through setNewUserId for
 * both the card's subtitle and its click. For the subtitle, the user's kids-plan status is
 * queried; a true result shows the kids-plan text, while false, an error or a missing id shows the
 * default contacts text. A click loads the current group and then the user for the stored id, and
 * posts both in a RequestContactsViewEvent on the default EventBus. Every subscription is
 * registered through addDisposable.
 */
package com.fenlazo.locator.presentation.dashboard.controls.contacts;

import android.util.Pair;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.events.RequestContactsViewEvent;
import com.fenlazo.locator.presentation.dashboard.controls.BaseControlsContract;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.locator.rx2.Rx2Functions;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;

import javax.inject.Inject;

/**
 * The presenter for the contacts controls
 *
 */
public class ContactsWidgetPresenter extends BasePresenter<BaseControlsContract.View>
        implements BaseControlsContract.Presenter {

    private final UserFinderService userFinderService;
    private final CurrentGroupAndUserService currentGroupAndUserService;
    /**
     * The id is null until setNewUserId runs; while it is null, clicks are only logged and the
     * subtitle keeps the default text.
     */
    private String userId;
    private final ResourceProvider resourceProvider;

    @Inject
    public ContactsWidgetPresenter(UserFinderService userFinderService,
                            CurrentGroupAndUserService currentGroupAndUserService,
                            ResourceProvider resourceProvider) {
        this.userFinderService = userFinderService;
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public void onCardClicked() {
        // Without a user there is no payload to build, so the click is logged and ignored.
        if (userId == null) {
            Log.w("ContactsWidget card was clicked - but no userId was set (?)");
            return;
        }
        // The payload is a (Group, User) pair
        // get user from userId.
        addDisposable(currentGroupAndUserService
                .getCurrentGroup()
                .flatMap(group -> userFinderService.getUser(userId), Pair::create)
                .subscribe((groupUserPair -> EventBus.getDefault().post(new RequestContactsViewEvent(groupUserPair.first, groupUserPair.second))),
                        error -> Log.e(error, "Could not find user %s", userId)));
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();

        // Refreshing on attach shows a subtitle on the new view even when the user id was set
        // before the view existed.
        updateDescription();
    }

    /**
     * Updates the card description depending on whether the user is on the kids plan
     */
    private void updateDescription() {
        if (userId != null) {
            addDisposable(currentGroupAndUserService.isKidsPlanChild(userId)
                    .compose(Rx2Schedulers.<Boolean>defaultSchedulers())
                    .subscribe(isKidsPlan -> {
                        // A kids-plan child gets the kids-plan text with status 0, which the card
                        // renders in its normal, unaccented style.
                        if (isKidsPlan) {
                            showSubtitle(resourceProvider.getString(R.string.controls_list_kids_plan_contacts_description), 0);
                        } else {
                            // Keep default description
                            showDefaultDescription();
                        }
                    },
                            error -> {
                                Log.e(error, "Could not get Kids plan info");
                                // Keep default description
                                showDefaultDescription();
                            }));
        } else {
            // Keep default description
            showDefaultDescription();
        }
    }

    private void showDefaultDescription() {
        String description = resourceProvider.getString(R.string.controls_list_contacts_description);
        Rx2Functions.runAction(() -> getView().setSubtitleAndStatus(description, 0));
    }

    @Override
    public void setNewUserId(String userId) {
        // Each call replaces the stored id and starts a new subtitle query for it.
        this.userId = userId;
        // Refresh the description for the new user.
        updateDescription();
    }

    private void showSubtitle(String text, int color) {
        Rx2Functions.runAction(() -> getView().setSubtitleAndStatus(text, color));
    }
}
