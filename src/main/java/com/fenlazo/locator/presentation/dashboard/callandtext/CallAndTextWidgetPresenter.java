/*
 * Turns call and text clicks into view actions by looking up the phone number of the current user.
 * setNewUserId must run first; until then userSubject is an empty Maybe and clicks do nothing.
 */
package com.fenlazo.locator.presentation.dashboard.callandtext;

import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.entities.User;

import io.reactivex.Maybe;

import javax.inject.Inject;

public class CallAndTextWidgetPresenter extends BasePresenter<CallAndTextWidgetContract.View> implements CallAndTextWidgetContract.Presenter {

    public final UserFinderService userFinderService;

    @Inject
    public CallAndTextWidgetPresenter(UserFinderService userFinderService) {
        this.userFinderService = userFinderService;
    }

    /**
     * Replaced on every setNewUserId; each click subscribes to whichever lookup is current at that
     * moment.
     */
    public Maybe<User> userSubject = Maybe.empty();

    @Override
    public void onCallClicked() {
        // Errors are caught by the empty handler, so a failed lookup leaves the click without
        // effect instead of crashing.
        addDisposable(userSubject.map(User::getMdn)
                .observeOn(Rx2Schedulers.mainThread())
                .subscribe(mdn -> getView().dial(mdn), throwable -> { })
        );
    }

    @Override
    public void setNewUserId(String userId) {
        // cache() makes the lookup run once per id, so later clicks reuse the first result rather
        // than querying again.
        userSubject = userFinderService.getUser(userId).cache();
    }

    @Override
    public void onTextClicked() {
        addDisposable(userSubject.map(User::getMdn)
                .observeOn(Rx2Schedulers.mainThread())
                .subscribe(mdn -> getView().composeSms(mdn), throwable -> { })
        );
    }

}
