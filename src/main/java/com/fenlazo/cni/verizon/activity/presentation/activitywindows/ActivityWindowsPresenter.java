/*
 * Loads one activity window for a group and user, keeps it as the edited object, and saves it back
 * through ActivityWindowsService. onStart sets the header text and starts the fetch.
 * onGroupFetched then picks school or night hours from the group, pushes that window to the view
 * and shows its duration. Day and time edits change activityWindow in place, and time edits also
 * refresh the duration. save sends the whole object as the update, and fetch and save failures
 * both go to onError.
 */
package com.fenlazo.cni.verizon.activity.presentation.activitywindows;

import com.fenlazo.cni.activitywindows.ActivityWindowsService;
import com.fenlazo.cni.verizon.activity.R;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.cni.models.ActivityWindowsEntity;
import com.fenlazo.ring.commons.cni.models.ActivityWindowsGroupEntity;
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum;
import com.fenlazo.ring.commons.cni.models.limits.RestrictionType;
import com.fenlazo.ring.commons.cni.models.limits.TimeOfDayEntity;
import com.fenlazo.ring.commons.cni.util.RestrictionUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class ActivityWindowsPresenter extends BasePresenter<ActivityWindowsContract.View> implements ActivityWindowsContract.Presenter {

    public RestrictionType restrictionType;
    public String groupId;
    public String userId;
    /**
     * Null until onGroupFetched runs, so setDays, the time getters, updateTime, refreshDuration
     * and save all need the fetch to have finished first.
     */
    public ActivityWindowsEntity activityWindow;
    public ActivityWindowsService service;

    @Inject
    public ActivityWindowsPresenter(String groupId, String userId, Integer restrictionTye, ActivityWindowsService service) {
        this.groupId = groupId;
        this.userId = userId;
        // The index must lie within RestrictionType.values(); a value past its length throws
        // ArrayIndexOutOfBoundsException here.
        this.restrictionType = RestrictionType.values()[restrictionTye];
        this.service = service;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Any type other than SCHOOL_HOURS falls back to the night-hours strings, and
        // onGroupFetched uses the same split to choose the window.
        int title = restrictionType == RestrictionType.SCHOOL_HOURS ? R.string.school_hours_title : R.string.night_hours_title;

        int subtitle = restrictionType == RestrictionType.SCHOOL_HOURS ? R.string.school_hours_desc_verizon : R.string.night_hours_desc_verizon;
        getView().setupView(title, subtitle);
        // The subscription is handed to addDisposable so the base presenter keeps track of it.
        Disposable disposable = service.fetchActivityWindowsGroup(groupId, userId)
                .compose(bindObservableDefault())
                .subscribe(this::onGroupFetched, this::onError);

        addDisposable(disposable);
    }

    @Override
    public void setDays(List<DayOfWeekEnum> days) {
        activityWindow.setDays(days);
    }

    @Override
    public TimeOfDayEntity getEndTime() {
        return activityWindow.getEndTime();
    }

    @Override
    public TimeOfDayEntity getStartTime() {
        return activityWindow.getStartTime();
    }

    public final void refreshDuration() {
        TimeOfDayEntity timeOfDayEntity = RestrictionUtil.getDuration(activityWindow.getStartTime(), activityWindow.getEndTime());
        getView().setDurationText(timeOfDayEntity.getHours(), timeOfDayEntity.getMinutes());
    }

    @Override
    public void save() {
        // The window id comes from the fetched entity, and the whole edited object is sent as the
        // new content.
        Disposable disposable = service.updateActivityWindow(groupId, userId, activityWindow.getId(), activityWindow)
                .compose(bindCompletableDefault())
                .subscribe(this::onUpdateSuccess, this::onError);
        addDisposable(disposable);
    }

    public final void onUpdateSuccess() {
        getView().onSaveSuccess();
    }

    public final void onError(Throwable throwable) {
        Log.e(throwable, "cannot update activity window");
        getView().showError(throwable);
    }

    public final void onGroupFetched(ActivityWindowsGroupEntity groupEntity) {
        activityWindow = restrictionType == RestrictionType.SCHOOL_HOURS ? groupEntity.getSchoolHours() : groupEntity.getNightHours();
        getView().setData(activityWindow);
        refreshDuration();
    }

    @Override
    public void updateTime(int hours, int minutes, boolean isStartTime) {
        if (isStartTime) {
            // A new TimeOfDayEntity replaces the old one rather than changing it, and
            // refreshDuration then recomputes the duration from both ends.
            activityWindow.setStartTime(new TimeOfDayEntity().hours(hours).minutes(minutes));
        }
        else{
            activityWindow.setEndTime(new TimeOfDayEntity().hours(hours).minutes(minutes));
        }
        refreshDuration();
    }
}
