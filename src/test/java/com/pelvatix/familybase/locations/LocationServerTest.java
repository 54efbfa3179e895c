package com.pelvatix.familybase.locations;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.pelvatix.familybase.FakeAndroidKeyStore;
import com.pelvatix.familybase.locations.utils.LocationState;
import com.pelvatix.familybase.stub.FamilyBaseApiStub;
import com.pelvatix.familybase.stub.LocationApiStub;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Base of the location tests: the familybase API stand-in with its location endpoints on localhost. */
public abstract class LocationServerTest {
    protected FamilyBaseApiStub server;
    protected LocationApiStub locations;

    @Before
    public void startServer() throws Exception {
        FakeAndroidKeyStore.install();
        // The app's location state lives as long as its process; each test starts as a new process does: no members, none selected, no recipients or places.
        LocationState.INSTANCE.setMemberInfoList(new java.util.ArrayList<>());
        LocationState.INSTANCE.getSelectedMember().setValue(null);
        LocationState.INSTANCE.setRecipients(new java.util.ArrayList<>());
        LocationState.INSTANCE.setDashboardEvent(null);
        // Any free port, so that tests running at the same time on this machine do not collide.
        server = new FamilyBaseApiStub("parent@example.com", "secret", "2468", 0);
        System.setProperty("familybase.api.url", server.url());
        System.setProperty("familybase.auth.url", server.url());
        locations = new LocationApiStub(server);
    }

    @After
    public void stopServer() {
        System.clearProperty("familybase.api.url");
        System.clearProperty("familybase.auth.url");
        server.stop();
    }

    /** Runs the main looper a second at a time until done holds (at most 300 times). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            if (done.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the value arrives (the calls answer on OkHttp's threads). */
    protected static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return data.getValue();
    }
}
