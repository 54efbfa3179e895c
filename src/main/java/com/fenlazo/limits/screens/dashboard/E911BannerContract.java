/*
 * Defines the E911 banner screen: the View shows, hides and navigates, and the Presenter reacts to
 * the banner's enable and close buttons and to the dismiss dialog. The Module carries the user id
 * and parent page into the screen-scoped Subcomponent that builds the Presenter. E911BannerView
 * creates the Module from its arguments before asking for the Presenter, so both values exist
 * before the Presenter is injected.
 */
package com.fenlazo.limits.screens.dashboard;

import com.fenlazo.ring.common.analytics.BaseAnalytics;
import com.fenlazo.ring.common.dagger.ScreenScope;
import com.fenlazo.ring.common.locator.data.stores.BannerStatusStore;
import com.fenlazo.ring.commons.base.ConductorContract;

public interface E911BannerContract {

    interface View extends ConductorContract.View {

        void showBanner(String username);

        void openReenable(String userId, String username);

        void hideBanner();

        void showDismissDialog(String username);
    }

    interface Presenter extends ConductorContract.Presenter<View> {

        void dismissBanner();

        void trackSourceForUser(BaseAnalytics.SOURCE source);

        void onEnableClicked();

        void onCloseClicked();
    }

    @ScreenScope
    interface Subcomponent {
        Presenter getPresenter();
    }

    class Module {

        public String userId;

        public BannerStatusStore.E911BannerPage parentPage;

        public Module(String userId, BannerStatusStore.E911BannerPage parentPage) {
            this.userId = userId;
            this.parentPage = parentPage;
        }

        public String provideUserId() {
            return userId;
        }

        public BannerStatusStore.E911BannerPage providesNameOfParentPage() {
            return parentPage;
        }

        /**
         * Binds the Presenter interface to E911BannerPresenter by returning the injected instance.
         */
        public E911BannerContract.Presenter providePresenter(E911BannerPresenter presenterImpl) {
            return presenterImpl;
        }
    }
}
