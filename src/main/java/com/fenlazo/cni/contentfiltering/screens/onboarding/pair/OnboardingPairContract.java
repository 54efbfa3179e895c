/*
 * Declares what the pairing screen's presenter and view exchange: the presenter reacts to the pair
 * button, and the view either navigates to a resolved action or shows the display name.
 * IncompleteModule feeds the injector its flag.
 */
package com.fenlazo.cni.contentfiltering.screens.onboarding.pair;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.navigator.Action;

public interface OnboardingPairContract {

    /** Provides whether the pairing being resumed was left incomplete. */
    class IncompleteModule {
        public boolean incomplete;

        public IncompleteModule(boolean incomplete) {
            this.incomplete = incomplete;
        }

        public boolean isIncomplete() {
            return this.incomplete;
        }
    }

    interface Presenter extends ConductorContract.Presenter<View> {
        void onPairClicked();
    }

    interface View extends ConductorContract.View {
        void showAction(Action<?> action);

        void showDisplayName(String displayName);
    }
}
