/*
 * Drives the basic info card for one member at a time. Each setNewUserId call drops the previous
 * member's streams and resets the battery line to unknown. It then starts three independent
 * lookups: the member's name, whether the member is a parent, and the member's battery state. Each
 * answer is delivered on the main thread and pushed straight to the view, so the three parts of
 * the card fill in separately and in any order. A failing lookup is only logged and leaves its
 * part of the card as it was.
 */
package com.fenlazo.locator.presentation.dashboard.basicinfo;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.battery.BatteryService;
import com.fenlazo.locator.bizlogic.battery.BatteryStateModel;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.presentation.analytics.DashboardAnalytics;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;

import javax.inject.Inject;

/**
 * Presenter of {@link BasicInfoView}: for the member set through setNewUserId it shows the name,
 * whether the member is a parent, and the battery level the member's device reports.
 */
public class BasicInfoPresenter extends BasePresenter<BasicInfoContract.View> implements BasicInfoContract.Presenter {

    public final AdminService adminService;
    public final UserFinderService userFinderService;
    public final CurrentGroupAndUserService currentGroupAndUserService;
    public final BatteryService batteryService;
    public final DashboardAnalytics dashboardAnalytics;
    public final EnrollmentStateManager enrollmentStateManager;

    @Inject
    public BasicInfoPresenter(AdminService adminService, UserFinderService userFinderService,
                              CurrentGroupAndUserService currentGroupAndUserService, BatteryService batteryService,
                              DashboardAnalytics dashboardAnalytics, EnrollmentStateManager enrollmentStateManager) {
        this.adminService = adminService;
        this.userFinderService = userFinderService;
        this.currentGroupAndUserService = currentGroupAndUserService;
        this.batteryService = batteryService;
        this.dashboardAnalytics = dashboardAnalytics;
        this.enrollmentStateManager = enrollmentStateManager;
    }

    @Override
    public void setNewUserId(String userId) {
        // The previous member's streams stop, so a late answer cannot overwrite the new member.
        clearDisposables();
        // Hides the battery line at once, because the view hides it for UNKNOWN_LEVEL, so the
        // previous member's level does not show while the new one loads.
        getView().showBatteryLevel(BatteryStateModel.UNKNOWN_LEVEL);
        // The card shows the user's display name; an error is logged with the requested id and
        // leaves the shown name as it was.
        addDisposable(userFinderService.getUser(userId)
                .observeOn(Rx2Schedulers.mainThread())
                .subscribe(user -> getView().showName(user.getDisplayName()),
                        error -> Log.e(error, "Could not find user %s", userId)));
        addDisposable(adminService.isParent(userId)
                .observeOn(Rx2Schedulers.mainThread())
                .subscribe(parent -> getView().showRole(parent),
                        error -> Log.e(error, "Could not tell the role of %s", userId)));
        // Each state this stream reports updates the shown level, until the next setNewUserId
        // disposes the stream.
        addDisposable(batteryService.getBatteryState(userId)
                .observeOn(Rx2Schedulers.mainThread())
                .subscribe(state -> getView().showBatteryLevel(state.getBatteryLevel()),
                        error -> Log.e(error, "Could not follow the battery of %s", userId)));
    }
}
