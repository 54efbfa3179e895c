package com.fenlazo.locator.presentation.limits.time;

import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity;

import java.util.List;

/**
 * A member's time restrictions: the list, adding one and opening one to edit.
 */
public interface TimeLimitsContract {

    interface View extends ConductorContract.View {
        /** Opens the editor of that restriction; an empty id adds a new one of that type. */
        void editRestriction(String restrictionId, Integer restrictionType, String groupId, String userId, String displayName);

        void showError(Throwable throwable);

        /** Shows the list's header, whose subtitle says whether the member's device is paired. */
        void setViews(boolean isPaired);

        void showMaxRestrictionsError();

        void setData(List<TimeRestrictionEntity> data);

        String getTimeLimitsError();
    }

    interface Presenter extends ConductorContract.Presenter<View> {
        void onMoreInfoShown();

        void onBackPressed();

        void onAddRestrictionClicked();

        void onRestrictionSelected(String id, Integer restrictionType);
    }

    interface Injector {
        TimeLimitsPresenter createPresenter();

        void injectView(TimeLimitsView view);

        interface Builder {
            Builder setDisplayName(String displayName);

            Builder setUserId(String userId);

            Builder setGroupId(String groupId);

            Builder setKidsPlan(boolean isKidsPlan);

            Builder setSdkProvisions(SdkProvisions sdkProvisions);

            Injector build();
        }
    }
}
