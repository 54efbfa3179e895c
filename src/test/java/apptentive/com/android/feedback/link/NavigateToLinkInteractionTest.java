/*
 * Checks that a NavigateToLink interaction, built from raw interaction data, opens its URL from an
 * activity as an ACTION_VIEW intent.
 */
package apptentive.com.android.feedback.link;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import apptentive.com.android.feedback.engagement.EngagementContext;
import apptentive.com.android.feedback.engagement.Executors;
import apptentive.com.android.feedback.engagement.interactions.InteractionData;

@RunWith(RobolectricTestRunner.class)
public class NavigateToLinkInteractionTest {
    @Test
    public void openLinkInteractionOpensItsUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NavigateToLinkInteraction interaction = new NavigateToLinkInteractionTypeConverter().convert(
                new InteractionData("link-1", "NavigateToLink", Map.of("url", "https://example.com/help", "target", "self")));
        // The executors post work to the main looper, so nothing runs until the looper is idled
        // below.
        EngagementContext context = new EngagementContext(activity,
                new Executors(runnable -> new android.os.Handler(Looper.getMainLooper()).post(runnable)));

        new NavigateToLinkInteractionLauncher().launchInteraction(context, interaction);
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records started intents. A null result here would fail the test on the next
        // line.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/help", opened.getDataString());
        // Zero after masking means the intent does not ask for a new task.
        assertEquals(0, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
