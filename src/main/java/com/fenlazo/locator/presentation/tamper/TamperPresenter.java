/*
 * Drives the tamper screen for one user. Its integer tamperState picks the analytics events and
 * the dialog to show. onStart logs a state-specific event. onResume loads the current group to
 * decide on the tablet message. Retry and connection changes reload the device names and show
 * either the names or a load failure. onDeviceDetached fetches the device, removes it and closes
 * the screen. Every subscription is kept through addDisposable, and most are also bound to the
 * view lifecycle.
 */
package com.fenlazo.locator.presentation.tamper;

import com.google.android.gms.common.util.Strings;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.location.LastKnownLocationService;
import com.fenlazo.ring.common.analytics.BaseAnalytics;
import com.fenlazo.ring.common.analytics.TamperAnalytics;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.cni.models.Device;

import io.reactivex.Completable;

import javax.inject.Inject;

public class TamperPresenter extends BasePresenter<TamperContract.View> implements TamperContract.Presenter {

    public final LastKnownLocationService lastKnownLocationService;
    public final TamperAnalytics analytics;
    public final CurrentGroupAndUserService currentGroupAndUserService;

    public final SingleDeviceService singleDeviceService;
    public final String userId;
    /**
     * The code branches on 1, 2, 3 and 4. Any other value falls through to the default paths.
     */
    public int tamperState;

    @Inject
    public TamperPresenter(String userId, int tamperState, LastKnownLocationService lastKnownLocationService, TamperAnalytics trackerLog, SingleDeviceService singleDeviceService,
                           CurrentGroupAndUserService currentGroupAndUserService) {
        this.userId = userId;
        this.tamperState = tamperState;
        this.lastKnownLocationService = lastKnownLocationService;
        this.singleDeviceService = singleDeviceService;
        this.analytics = trackerLog;
        this.currentGroupAndUserService = currentGroupAndUserService;
    }

    /**
     * Turns tamperState into two flags. State 1 sets tamper only, state 2 sets both, state 4 sets
     * settings only, and 3 or any other value sets neither. For example, state 2 with source
     * "text" sends tamper=true and settings=true.
     */
    public final void trackTamperSource(String source) {
        boolean tamper = false;
        boolean settings = false;
        switch (tamperState) {
            case 1:
                tamper = true;
                break;
            case 2:
                tamper = true;
                settings = true;
                break;
            case 4:
                settings = true;
                break;
        }
        analytics.trackTamperAlertWithType(userId, BaseAnalytics.SOURCE.DASHBOARD, tamper, settings, source);
    }

    @Override
    public void onActionClicked() {
        // Only state 3 gets the fix dialog. States 1, 2, 4 and any other value get the alternate
        // dialog.
        if (tamperState == 3) {
            getView().showFixDialog();
        } else {
            getView().showAlternateDialog();
        }

    }

    @Override
    public void onLearnMoreClicked() {

        analytics.trackParentRestoreRemove(userId);
        getView().openHelp();
    }

    @Override
    public void onRetryRequested() {
        trackTamperSource("text");
        // The second argument is always false here. onConnectionChanged passes true when the state
        // is 3.
        addDisposable(singleDeviceService.getDeviceNames(userId, false)
                .compose(bindToLifecycle())
                .subscribe(namePair -> {
                    // The pair's first value decides the result. A blank first name shows a load
                    // failure, and both values are still passed on.
                    if (!Strings.isEmptyOrWhitespace(namePair.first)) {
                        getView().showDeviceInfo(namePair.first, namePair.second);
                    } else {
                        getView().showLoadFailure(namePair.first, namePair.second);
                    }
                }, e -> getView().showConnectionError()));
    }

    @Override
    public void onCloseRequested() {

        getView().closeScreen();
    }

    @Override
    public void onResume() {
        analytics.trackParentRestoreMoreInfo(userId);
        // Unlike the device-name loads, this subscription is not bound to the lifecycle. It is
        // observed on the UI thread before touching the view.
        addDisposable(currentGroupAndUserService.getCurrentGroup()
                .observeOn(Rx2Schedulers.ui())
                .subscribe(group -> {
                    // A user missing from the group counts as not a tablet, so the lookup runs a
                    // second time only when the first finds a member.
                    boolean tabletMember = group.getGroupMember(userId) != null && group.getGroupMember(userId).isTablet();
                    getView().showTabletMessage(tabletMember);
                }));

    }

    @Override
    public void onConnectionChanged(boolean blocked) {
        // The text-sent event is logged on every connection change, blocked or not.
        analytics.trackParentRestoreTextSent(userId);
        if (!blocked) {
            trackTamperSource("reconnect");
        }
        boolean cappedRetry = (tamperState == 3);
        addDisposable(singleDeviceService.getDeviceNames(userId, cappedRetry)
                .compose(bindToLifecycle())
                .subscribe(namePair -> {
                    if (!Strings.isEmptyOrWhitespace(namePair.first)) {
                        getView().showDeviceInfo(namePair.first, namePair.second);
                    } else {
                        getView().showLoadFailure(namePair.first, namePair.second);
                    }
                }, e -> getView().showConnectionError()));
    }

    /**
     * Reads the user's last known location settings and logs a restore-view event with three of
     * their flags. An error or an empty result is only logged.
     */
    public final void trackLastKnownSettings(boolean offlineDetached) {
        addDisposable(lastKnownLocationService.getLastKnownInfo(userId)
                .subscribe(lastKnownInfo -> {
                    analytics.trackParentRestoreView(userId, BaseAnalytics.SOURCE.DASHBOARD, false, offlineDetached, true,
                            lastKnownInfo.getLastKnownLocationSettings().getAppAuthorized(), lastKnownInfo.getLastKnownLocationSettings().getLocationServiceEnabled(),
                            lastKnownInfo.getLastKnownLocationSettings().getBackgroundRefreshEnabled()
                    );
                }, e -> Log.e(e, "error getting LastKnownInfo"), () -> Log.e("empty LastKnownInfo")));
    }

    @Override
    public void onStart() {
        super.onStart();
        // State 1 tracks settings with offlineDetached=true and state 4 with false. State 2 logs a
        // tamper alert. State 3 and all other values log nothing.
        switch (tamperState) {
            case 1:
                trackLastKnownSettings(true);
                break;
            case 2:
                analytics.trackTamperAlert(userId, BaseAnalytics.SOURCE.DASHBOARD, true);
                break;
            case 4:
                trackLastKnownSettings(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeviceDetached() {
        analytics.trackParentRestoreRemoveConfirm(userId);
        // Gets the device on the io scheduler, then chains its removal. On failure, doOnError
        // shows the connection error first and the subscribe error callback then logs it. On
        // success the screen closes.
        addDisposable(singleDeviceService.getDevice(userId)
                .subscribeOn(Rx2Schedulers.io())
                .flatMapCompletable(device -> removeDevice(device))
                .compose(bindCompletableToLifecycle())
                .doOnError(e -> getView().showConnectionError())
                .subscribe(() -> getView().closeScreen(), e -> Log.e(e, "error removing device")));
    }

    /**
     * Passes straight through to singleDeviceService, so removal happens only when the returned
     * Completable is subscribed.
     */
    public final Completable removeDevice(Device device) {
        return singleDeviceService.removeDevice(device);
    }
}
