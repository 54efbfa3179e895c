package com.fenlazo.locator.presentation.dashboard.checkin;

import com.fenlazo.locator.util.CheckInUtil;
import com.fenlazo.locator.util.CheckInUtilKt;
import com.fenlazo.ring.common.geo.GeocodeAddress;
import com.fenlazo.ring.commons.entities.CheckIn;

/**
 * A member's check-in as the last check-in card shows it: the check-in with its group, the name of
 * the place it matches (empty for none), the member's name and the geocoded address.
 */
public class CheckInViewModel {
    private final String groupId;
    private final CheckIn checkIn;
    private final String placeName;
    private final String userName;
    private final GeocodeAddress geocodeAddress;

    public CheckInViewModel(String groupId, CheckIn checkIn, String placeName, String userName, GeocodeAddress geocodeAddress) {
        this.groupId = groupId;
        this.checkIn = checkIn;
        this.placeName = placeName;
        this.userName = userName;
        this.geocodeAddress = geocodeAddress;
    }

    public String getGroupId() {
        return groupId;
    }

    public CheckIn getCheckIn() {
        return checkIn;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getUserName() {
        return userName;
    }

    public GeocodeAddress getGeocodeAddress() {
        return geocodeAddress;
    }

    /** A parent already saw (acknowledged) the check-in. */
    public boolean isCheckinSeen() {
        return CheckInUtilKt.isCheckInEventAcknowledged(checkIn);
    }

    /** The check-in is older than the card shows (CheckInUtil.RECENT_MILLIS). */
    public boolean isCheckinTooOld() {
        return !CheckInUtil.isRecent(checkIn);
    }
}
