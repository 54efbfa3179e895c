package com.fenlazo.locator.presentation.dashboard.checkin;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.entities.CheckIn;
import com.fenlazo.ring.commons.entities.User;

/**
 * The dashboard's last check-in card: the selected member's latest unseen, recent check-in, its
 * place or address and how long ago it was; a tap opens the check-in record.
 */
public interface LastCheckinContract {

    interface View extends ConductorContract.View {
        void showAddress(CheckInViewModel result);

        void setViewCheckInAction(CheckIn checkIn, String userId);

        void showCheckInTime(String userName, CheckInViewModel result);

        void hideCheckIn();

        void openCheckInRecord(CheckIn checkIn, User user);
    }

    interface Presenter extends ConductorContract.Presenter<View>, SwappableUserId {
        void onViewCheckInClicked(CheckIn checkIn);
    }
}
