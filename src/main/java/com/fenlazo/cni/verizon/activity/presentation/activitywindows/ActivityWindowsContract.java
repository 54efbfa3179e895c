/*
 * Declares the view and presenter roles for a screen that edits one activity window, plus the
 * dependency-injection pieces that build the presenter. The view receives the window, its duration
 * and any errors. The presenter keeps the edited window, exposes its start and end times, and
 * saves it. Module holds the restriction type, group id and user id for one screen, and
 * Subcomponent hands out the presenter built from them.
 */
package com.fenlazo.cni.verizon.activity.presentation.activitywindows;

import com.fenlazo.ring.common.dagger.ScreenScope;
import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.cni.models.ActivityWindowsEntity;
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum;
import com.fenlazo.ring.commons.cni.models.limits.TimeOfDayEntity;

import java.util.List;

public interface ActivityWindowsContract {
    interface View extends ConductorContract.View {

        void setData(ActivityWindowsEntity activityWindowsEntity);

        void onSaveSuccess();

        void showError(Throwable throwable);

        void setupView(int title, int subtitle);

        void setDurationText(int hours, int minutes);
    }

    interface Presenter extends ConductorContract.Presenter<View> {

        void save();

        void setDays(List<DayOfWeekEnum> days);

        TimeOfDayEntity getStartTime();

        TimeOfDayEntity getEndTime();

        /**
         * The hour and minute set the start time when isStartTime is true, and the end time
         * otherwise.
         */
        void updateTime(int startHour, int startMinute, boolean isStartTime);
    }

    @ScreenScope
    interface Subcomponent {

        ActivityWindowsContract.Presenter presenter();
    }

    /**
     * Carries one screen's arguments; its three getters and providePresenter feed the factories
     * that construct the presenter.
     */
    class Module {

        public Integer restrictionType;

        public String groupId;

        public String userId;

        public Module(Integer restrictionType, String groupId, String userId) {
            this.restrictionType = restrictionType;
            this.groupId = groupId;
            this.userId = userId;
        }

        public String getGroupId() {
            return groupId;
        }

        public Integer getRestrictionType() {
            return restrictionType;
        }

        public String getUserId(){
            return userId;
        }

        public ActivityWindowsContract.Presenter providePresenter(ActivityWindowsPresenter presenter) {
            return presenter;
        }
    }
}
