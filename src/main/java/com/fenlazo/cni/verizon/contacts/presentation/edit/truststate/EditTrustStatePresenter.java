/*
 * Loads the contact and the user's display name when the view attaches. While the user toggles
 * between regular and watchlist, the chosen trust state is kept in memory. On save, the presenter
 * records an analytics detail type, sends the state through EditContactPresenterHelper and tells
 * the view the save succeeded. trustState gates both the setters and the save.
 */
package com.fenlazo.cni.verizon.contacts.presentation.edit.truststate;

import com.fenlazo.cni.verizon.contacts.analytics.ContactAnalytics;
import com.fenlazo.cni.verizon.contacts.presentation.edit.EditContactPresenterHelper;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.cni.models.ContactTrustState;
import com.fenlazo.ring.commons.cni.models.ContactTrustStateType;

import javax.inject.Inject;

public class EditTrustStatePresenter extends BasePresenter<EditTrustStateContract.View> implements EditTrustStateContract.Presenter {
    public final EditContactPresenterHelper helper;
    public final String userId;
    public final UserFinderService userFinderService;
    /**
     * Null until the contact loads; after that it holds either the regular or the watchlist state.
     */
    public ContactTrustState trustState;
    public ContactAnalytics analytics;

    @Inject
    public EditTrustStatePresenter(EditContactPresenterHelper helper,
                                   String userId,
                                   UserFinderService userFinderService,
                                   ContactAnalytics analytics) {
        this.helper = helper;
        this.userId = userId;
        this.userFinderService = userFinderService;
        this.analytics = analytics;
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // The user lookup only fills the watchlist description, and its error handler is empty, so
        // a failed lookup leaves the subtitle unchanged.
        addDisposable(userFinderService.getUser(userId)
            .observeOn(Rx2Schedulers.ui())
            .subscribe(user -> getView().setUserName(user.getDisplayName()), throwable -> { }));
        addDisposable(helper.getContact()
            .compose(bindMaybeDefault())
            .observeOn(Rx2Schedulers.ui())
            .subscribe(contact -> {
                // Storing the loaded state here is what turns on the setters and save; before it
                // they do nothing. A contact with no trust state counts as regular.
                trustState = contact.getTrustState() != null ? contact.getTrustState()
                        : ContactTrustStateType.REGULAR.getTrustState();
                getView().showContact(contact);
            }));
    }

    @Override
    public void setRegularTrustState() {
        // Example: if the user picks regular before the contact has loaded, trustState is still
        // null, so the choice is dropped and the loaded value is used instead.
        if (trustState != null) {
            trustState = ContactTrustStateType.REGULAR.getTrustState();
        }
    }

    @Override
    public void setWatchlistTrustState() {
        if (trustState != null) {
            trustState = ContactTrustStateType.WATCHLIST.getTrustState();
        }
    }

    @Override
    public void saveTrustState() {
        if (trustState == null) {
            return;
        }

        if (trustState != null) {
            if (trustState.isWatchlist()) {
                // Analytics records "watchlist" for a watchlist state and "none" for any other
                // state, before the update is sent.
                analytics.trackDetailType("watchlist");
            } else {
                analytics.trackDetailType("none");
            }
        }

        // The update result is delivered on the UI thread, and on completion control passes to the
        // view, which closes the screen.
        addDisposable(helper.updateTrustState(trustState)
                .compose(bindCompletableDefault())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(() -> getView().onSaveSuccess())
        );
    }
}
