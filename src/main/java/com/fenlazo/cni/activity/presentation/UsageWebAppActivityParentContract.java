/*
 * Ties the web activity screen's view and presenter contracts to the injector and module that
 * supply its presenter. The module carries the member and group ids given at construction and
 * offers the concrete presenter under the contract type.
 */
package com.fenlazo.cni.activity.presentation;

import com.fenlazo.cni.verizon.activity.presentation.base.BaseActivityParentContract;
import com.fenlazo.ring.common.dagger.ActivityScope;

/**
 * Contract of the web activity screen: seven day pages of a member's visited domains.
 */
public interface UsageWebAppActivityParentContract {

    interface View extends BaseActivityParentContract.View {
    }

    interface Presenter extends BaseActivityParentContract.Presenter<View> {
    }

    @ActivityScope
    interface Injector {
        Presenter getPresenter();
    }

    class Module {
        private final String userId;
        private final String groupId;

        public Module(String userId, String groupId) {
            this.userId = userId;
            this.groupId = groupId;
        }

        public String provideUserId() {
            return userId;
        }

        public String provideGroupId() {
            return groupId;
        }

        /**
         * The concrete presenter is returned as the Presenter interface, which is the type the
         * injector's getPresenter declares.
         */
        public Presenter providePresenter(UsageWebAppActivityParentPresenter presenter) {
            return presenter;
        }
    }
}
