/*
 * Presenter for the unenroll screen. It keeps the user id, display name and source it was built
 * with, and shows the user's banner once the view attaches. A reset click records analytics, loads
 * the current group, unenrolls the user from that group, then either moves on to the dashboard or
 * reports the error to the view.
 */
package com.fenlazo.cni.contentfiltering.screens.unenroll;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.events.CFUnenrollAnalytics;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.events.CFStateChangedEvent;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.commons.base.BasePresenter;

import javax.inject.Inject;

public class AppControlsUnenrollPresenter extends BasePresenter<AppControlsUnenrollContract.View>
                                          implements AppControlsUnenrollContract.Presenter {

    public final String userId;
    public final String displayName;
    public final String source;
    public final ControlsService controlsService;
    public CFUnenrollAnalytics analytics;
    public CurrentGroupAndUserService groupAndUserService;

    @Inject
    public AppControlsUnenrollPresenter(String userId, String displayName, String source,
                                        CurrentGroupAndUserService groupAndUserService,
                                        ControlsService controlsService, CFUnenrollAnalytics analytics) {
        this.userId = userId;
        this.displayName = displayName;
        this.source = source;
        this.controlsService = controlsService;
        this.analytics = analytics;
        this.groupAndUserService = groupAndUserService;
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();
        // The banner goes into the view's container, so it can only be shown once the view is
        // attached.
        getView().showBanner(userId);
    }

    @Override
    public void onMoreInfoClicked() {
        analytics.trackResetCFMoreInfo();
        getView().showMoreInfo(userId, displayName);
    }

    @Override
    public void onResetClicked() {
        analytics.trackResetCFClick();
        // The unenroll call needs the group id, so it runs only after getCurrentGroup emits. The
        // subscription goes through addDisposable, and its result goes to exactly one of the two
        // handlers below.
        addDisposable(groupAndUserService.getCurrentGroup()
                .flatMapCompletable(group -> controlsService.unenroll(group.getId(), userId))
                .compose(Rx2Schedulers.applySchedulers())
                .subscribe(this::onResetSucceeded, this::onResetFailed));
    }

    /**
     * Order matters here. The dashboard replaces this screen first, then CFStateChangedEvent(true,
     * userId) tells bus subscribers the state changed, and the confirmation dialog is shown last.
     */
    public final void onResetSucceeded() {
        getView().navigateToDashboard(source, userId, displayName);
        EventBus.getDefault().post(new CFStateChangedEvent(true, userId));
        getView().showConfirmDialog();
    }

    public final void onResetFailed(Throwable e) {
        getView().showError(e);
    }
}
