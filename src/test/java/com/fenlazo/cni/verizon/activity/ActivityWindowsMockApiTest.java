/*
 * Checks that the factory of an ApiModule built with false hands out the mock activity-windows API
 * and that the mock keeps a saved window. The live API is a proxy that throws on any call, so
 * choosing it fails the test at the first request. The test reads the mock's defaults and saves a
 * school window starting at 9:30. A second read must show the new start while returning the very
 * same night-window object.
 */
package com.fenlazo.cni.verizon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fenlazo.cni.verizon.activity.dagger.ApiModule;
import com.fenlazo.cni.verizon.activity.dagger.ApiModule_ActivityWindowsApiFactory;
import com.fenlazo.cni.verizon.activity.networking.mock.MockActivityWindowsApi;
import com.fenlazo.cni.verizon.activity.networking.mock.MockActivityWindowsApi_Factory;
import com.fenlazo.ring.gateway.api.ActivityWindowsApi;
import com.fenlazo.ring.gateway.model.TimeOfDay;
import com.fenlazo.ring.gateway.model.VzwActivityWindow;
import com.fenlazo.ring.gateway.model.VzwActivityWindowResponse;

import org.junit.Test;

/**
 * Activity windows (school and night hours) through the ApiModule's mock choice: load the
 * defaults, save a changed school window, load it back.
 */
public class ActivityWindowsMockApiTest {

    @Test
    public void mockChosenLoadsDefaultsAndKeepsASavedWindow() {
        ActivityWindowsApi live = (ActivityWindowsApi) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ActivityWindowsApi.class},
                (proxy, method, args) -> { throw new AssertionError("live API called"); });
        ActivityWindowsApi api = new ApiModule_ActivityWindowsApiFactory(new ApiModule(false),
                () -> live, MockActivityWindowsApi_Factory.InstanceHolder.INSTANCE).get();

        VzwActivityWindowResponse before = api.getActivityWindowsForUser("token", "g1", "u1", "c", "ua").blockingFirst();
        assertEquals(Integer.valueOf(8), before.schoolHours.startTime.hours);
        assertEquals(Integer.valueOf(6), before.nightHours.endTime.hours);

        // Reuses the mock school window's id and the default days, changing only the start to 9:30
        // and the end to 14:00.
        VzwActivityWindow school = new VzwActivityWindow().id("MOCK_SCHOOL_HOURS_ACTIVITY_WINDOW")
                .days(before.schoolHours.days)
                .startTime(new TimeOfDay().hours(9).minutes(30))
                .endTime(new TimeOfDay().hours(14).minutes(0));
        api.updateActivityWindowForUser("token", "g1", "u1", school.id, school, "c", "ua").blockingAwait();

        VzwActivityWindowResponse after = api.getActivityWindowsForUser("token", "g1", "u1", "c", "ua").blockingFirst();
        assertEquals(Integer.valueOf(9), after.schoolHours.startTime.hours);
        assertEquals(Integer.valueOf(30), after.schoolHours.startTime.minutes);
        // assertSame rather than assertEquals: the night window is the object returned before, so
        // the update replaced only the school window.
        assertSame(before.nightHours, after.nightHours);
    }
}
