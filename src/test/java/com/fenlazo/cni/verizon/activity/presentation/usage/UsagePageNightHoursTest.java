/*
 * Builds the usage-page presenter directly, with services that answer every call with null except
 * LimitsService. LimitsService returns the default school and night restrictions. A recording view
 * keeps each argument passed to setActivityViewData. After onDataChecked and one idle of the main
 * looper, the first recorded model must carry the night restriction's start and end, although no
 * call or text data was provided.
 */
package com.fenlazo.cni.verizon.activity.presentation.usage;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlazo.cni.verizon.activity.analytics.ActivityAnalytics;
import com.fenlazo.cni.verizon.activity.data.PhoneActivityDataProvider;
import com.fenlazo.cni.verizon.activity.presentation.usage.data.ActivityModel;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity;
import com.fenlazo.ring.limits.LimitsService;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A day without calls or texts still marks the child's night hours on the usage graph.
 */
@RunWith(RobolectricTestRunner.class)
public class UsagePageNightHoursTest {

    @Test
    public void anEmptyDayShowsTheNightHoursWindow() {
        // Kept in a local so the assertions compare against the same restriction that
        // LimitsService hands out.
        TimeRestrictionEntity night = TimeRestrictionEntity.getDefaultNightHoursRestriction();
        List<Object> shown = new ArrayList<>();
        // Every service except LimitsService answers any call with null.
        UsagePageViewPresenter presenter = new UsagePageViewPresenter("kid-1", "fam-1", 0, "UTC", new TabStateInteractor(),
                service(ContactsService.class, (n, a) -> null), service(PhoneActivityDataProvider.class, (n, a) -> null),
                service(UserFinderService.class, (n, a) -> null), new ActivityAnalytics(),
                service(ContactSyncStatusService.class, (n, a) -> null), service(CurrentGroupAndUserService.class, (n, a) -> null),
                service(EnrollmentStateManager.class, (n, a) -> null), service(LimitsService.class, (n, a) ->
                        Single.just(List.of(TimeRestrictionEntity.getDefaultSchoolHoursRestriction(), night))));
        // Only setActivityViewData is recorded; every other view call is accepted and answers
        // null.
        presenter.attachView(service(UsagePageViewContract.View.class, (n, a) -> {
            if (n.equals("setActivityViewData")) shown.add(a[0]);
            return null;
        }));

        presenter.onDataChecked();
        // Idles the main looper so work that onDataChecked posted there runs before shown is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The first recorded argument is expected to be a graph-and-activity model.
        ActivityModel.GraphAndActivityModel model = (ActivityModel.GraphAndActivityModel) shown.get(0);
        assertEquals(night.getStartTime(), model.getNightStart());
        assertEquals(night.getEndTime(), model.getNightEnd());
    }
}
