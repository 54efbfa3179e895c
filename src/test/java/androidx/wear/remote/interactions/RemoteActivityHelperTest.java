/*
 * Checks that RemoteActivityHelper starts an intent on a connected watch node and fails its future
 * for an unknown node. A WearDeviceStandIn serves as the helper's node client.
 */
package androidx.wear.remote.interactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.wearable.WearDeviceStandIn;
import com.google.common.util.concurrent.ListenableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
public class RemoteActivityHelperTest {
    @Test
    public void startsTheActivityOnAConnectedWatchAndFailsForAnother() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        WearDeviceStandIn wear = new WearDeviceStandIn(app);
        wear.connect("watch-1");
        // Runnable::run executes the helper's work on the calling thread.
        RemoteActivityHelper helper = new RemoteActivityHelper(app, Runnable::run);
        helper.setNodeClient$wear_remote_interactions_release(wear);
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/map"))
                .addCategory(Intent.CATEGORY_BROWSABLE);

        ListenableFuture<Void> ok = helper.startRemoteActivity(open, "watch-1");
        ListenableFuture<Void> failed = helper.startRemoteActivity(open, "watch-2");
        // Work posted to the main looper runs here, before either future is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Throws, and so fails the test, if the start on the connected watch did not complete.
        ok.get(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("https://example.com/map", wear.startedOn("watch-1").get(0).getDataString());
        // An expected failure returns early. If the future completes normally, the AssertionError
        // below fails the test, and a timeout also propagates as a failure.
        try {
            failed.get(5, java.util.concurrent.TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof RemoteActivityHelper.RemoteIntentException);
            return;
        }
        throw new AssertionError("starting on a watch that is not connected must fail");
    }
}
