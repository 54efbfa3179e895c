/*
 * Declares what the activity component exposes: nine service accessors and a factory method for
 * the activity-windows subcomponent. DaggerMainComponent implements it, and its nested Builder is
 * how instances are made.
 */
package com.fenlazo.cni.verizon.activity.dagger;

import com.fenlazo.cni.verizon.activity.data.PhoneActivityDataProvider;
import com.fenlazo.cni.verizon.activity.presentation.activitywindows.ActivityWindowsContract;
import com.fenlazo.cni.verizon.activity.presentation.usage.TabStateInteractor;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.limits.LimitsService;
import com.fenlazo.ring.navigator.Navigator;

import javax.inject.Singleton;

@Singleton
public interface MainComponent {

    UserFinderService userFinderService();

    CurrentGroupAndUserService currentGroupAndUserService();

    EnrollmentStateManager enrollmentStateManager();

    Navigator navigator();

    LimitsService limitsService();

    ContactSyncStatusService contactSyncStatusService();

    ContactsService contactsService();

    PhoneActivityDataProvider phoneActivityDataProvider();

    TabStateInteractor tabStateInteractor();

    /**
     * Each call takes the module that supplies the group id, user id and restriction type. The
     * implementation rejects a null module and returns a new subcomponent.
     */
    ActivityWindowsContract.Subcomponent activityWindowsSubcomponent(ActivityWindowsContract.Module activityWindowsModule);

}
