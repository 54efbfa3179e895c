/*
 * Declares the limits dashboard screen: its View shows control items, limit types and limit
 * details, an error or empty state and a subtitle choice, and its Presenter handles a control
 * click and refresh. The Module holds the group id, user id, display name and subtitle flag, whose
 * getters feed the screen's factories, and binds the Presenter interface to
 * LimitsDashboardPresenter. The screen-scoped Subcomponent injects LimitsDashboardView and exposes
 * the Presenter.
 */
package com.fenlazo.limits.screens.dashboard;

import com.fenlazo.ring.common.dagger.ScreenScope;
import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.cni.models.limits.LimitTypeEntity;
import com.fenlazo.ring.commons.ui.feedback.ActivityRunner;

/**
 * Contract for the limits dashboard screen.
 */
public interface LimitsDashboardContract {

    interface View extends ConductorContract.View, ActivityRunner {
        void showControlsItem(ControlsItem item, String groupId, String userId, String displayName, boolean useInactive);

        void showLimitType(LimitTypeEntity entity);

        void showLimitDetails(LimitTypeEntity type,
                              boolean enabled,
                              double limit,
                              double usage,
                              int inactive);

        void showError(Throwable error);

        void showEmptyState();

        void setSubtitleText(boolean isFree);
    }

    interface Presenter extends ConductorContract.Presenter<View> {
        void onControlClicked(ControlsItem item);

        void refresh();
    }

    class Module {

        public boolean isSubtitleEnabled;
        public String displayName;
        public String groupId;
        public String userId;

        /**
         * Values are kept as given; the factories pass the group id, user id and display name
         * through WhereUtil.checkNotNull when Dagger asks for them.
         */
        public Module(String groupId,
                      String userId,
                      String displayName,
                      boolean isSubtitleEnabled) {
            this.groupId = groupId;
            this.userId = userId;
            this.displayName = displayName;
            this.isSubtitleEnabled = isSubtitleEnabled;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getGroupId() {
            return groupId;
        }

        public boolean isSubtitleEnabled() {
            return isSubtitleEnabled;
        }

        public String getUserId() {
            return userId;
        }

        public Presenter providePresenter(LimitsDashboardPresenter presenterImpl) {
            return presenterImpl;
        }

    }

    @ScreenScope
    interface Subcomponent {
        void inject(LimitsDashboardView view);

        Presenter getPresenter();
    }

    /**
     * The control items the View shows through showControlsItem and the Presenter receives in
     * onControlClicked.
     */
    public enum ControlsItem {
        TIME_LIMIT,
        DATA_LIMIT,
        KIDS_PLAN_DATA_LIMIT,
        PURCHASE_LIMIT,
        TEXT_LIMIT,
        CALL_LIMIT;
    }

}
