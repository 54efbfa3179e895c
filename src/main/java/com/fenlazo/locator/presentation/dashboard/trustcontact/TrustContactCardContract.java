package com.fenlazo.locator.presentation.dashboard.trustcontact;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;

/**
 * The dashboard's trusted contacts card: it names the selected member and opens the member's
 * trusted contacts.
 */
public interface TrustContactCardContract {

    interface View extends ConductorContract.View {
        void showUserName(String userName);

        void showTrustContacts(Group group, User user);
    }

    interface Presenter extends ConductorContract.Presenter<View>, SwappableUserId {
        void onCardClicked();
    }

    interface Injector {
        TrustContactCardPresenter createPresenter();
    }
}
