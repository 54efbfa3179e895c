/*
 * Defines the send-link screen's view and presenter interfaces, plus the subcomponent that injects
 * the view and builds its presenter. The Module carries the screen's source and premium-copy flag
 * into that subcomponent. SendLinkView calls Subcomponent.inject in its constructor and
 * getPresenter when its presenter is created.
 */
package com.fenlazo.pairall.screen.sendlink;

import com.fenlazo.pairall.PairAllSource;
import com.fenlazo.ring.common.dagger.ScreenScope;
import com.fenlazo.ring.commons.base.ConductorContract;

public interface SendLinkContract {

    @ScreenScope
    public interface Subcomponent {
        void inject(SendLinkView view);
        Presenter getPresenter();
    }

    public interface View extends ConductorContract.View {
        void showPremiumContent();
        void showImageVariant();
        void openInviteDevices();
        String getTitle();
        void setSubtitle(String subtitle);
        void showBasicContent();
    }

    public interface Presenter extends ConductorContract.Presenter<View> {
        void onSendInviteClicked();
    }

    /**
     * Built once per screen. Its values are read each time a presenter is built, so changes to the
     * public fields reach later presenters.
     */
    public static class Module {
        public PairAllSource source;
        public boolean showPremiumCopy;

        public Module(final PairAllSource source, final boolean showPremiumCopy) {
            this.source = source;
            this.showPremiumCopy = showPremiumCopy;
        }

        /**
         * Returns its argument unchanged, exposing the concrete presenter as the Presenter
         * interface.
         */
        public Presenter providePresenter(final SendLinkPresenter presenter) {
            return presenter;
        }

        public PairAllSource getSource() {
            return source;
        }

        public boolean getShowPremiumCopy() {
            return showPremiumCopy;
        }
    }
}
