package com.fenlazo.locator.presentation.dashboard.controls.limits;

import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;

import java.util.List;

/**
 * What a click on the usage limits card navigates with: the group, the member, the member's
 * enrollment states and whether the member is on a kids plan (zipped in that order).
 */
public class NavigationDataHolder {
    public final Group group;
    public final User user;
    public final List<EnrollmentState> enrollmentStates;
    public final boolean kidsPlan;

    public NavigationDataHolder(Group group, User user, List<EnrollmentState> enrollmentStates, Boolean kidsPlan) {
        this.group = group;
        this.user = user;
        this.enrollmentStates = enrollmentStates;
        this.kidsPlan = kidsPlan;
    }
}
