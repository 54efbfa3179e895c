package com.fenlazo.locator.presentation.limits.timelimitsedit;

import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum;
import com.fenlazo.ring.commons.cni.models.limits.TimeOfDayEntity;
import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity;

import java.util.List;

/**
 * Adding, editing and removing one time restriction.
 */
public interface TimeLimitsEditContract {

    interface View extends ConductorContract.View {
        void setData(TimeRestrictionEntity restriction);

        void setupTimeFields(TimeRestrictionEntity restriction);

        void setDurationText(int hours, int minutes);

        /** Checks the name and days again and enables saving when both are valid. */
        void validateName();

        void showMaxRestrictionsError();

        void showDuplicateNameError();

        void showInvalidNameError();

        void clearNameError();

        void showDuplicateTimeError();

        void showError(Throwable throwable);

        void showRemoveConfirmation(String name);

        void closeScreen3();
    }

    interface Presenter extends ConductorContract.Presenter<View> {
        /** Adds the new restriction under that name. */
        void saveNew(String name);

        /** Saves the edited restriction under that name. */
        void saveEdit(String name);

        /** Asks to confirm the removal. */
        void onRemove();

        /** Removes the restriction (the removal was confirmed). */
        void onDelete();

        void onNameChanged(String name);

        void onDaysChanged(List<DayOfWeekEnum> days);

        void onTimeChanged(int hours, int minutes, boolean isStart);

        TimeOfDayEntity getStartTime();

        TimeOfDayEntity getEndTime();

        String getDisplayName();
    }

    interface Injector {
        TimeLimitsEditPresenter createPresenter();

        interface Builder {
            Builder setDisplayName(String displayName);

            Builder setAccountId(String accountId);

            Builder setRestrictionId(String restrictionId);

            Builder setSdkProvisions(SdkProvisions sdkProvisions);

            Builder setDeviceId(String deviceId);

            Builder setRestrictionType(int restrictionType);

            Builder setEditFlag(boolean editFlag);

            Injector build();
        }
    }
}
