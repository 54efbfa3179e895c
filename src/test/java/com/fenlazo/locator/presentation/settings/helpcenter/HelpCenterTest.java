/*
 * Opens the help centre the way the settings list does and checks its rows and where feedback
 * leads. setUp stubs a feedback service whose check answers messageCentreAvailable, and a message
 * centre that reports new messages, which badges the feedback row. open builds a navigator with
 * only the settings action handler, navigates, and turns the started intent into an activity.
 * After a feedback click, topAfterFeedback polls the router until a second screen is pushed and
 * returns it.
 */
package com.fenlazo.locator.presentation.settings.helpcenter;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.avast.android.ui.view.list.ActionRow;
import com.bluelinelabs.conductor.Controller;
import com.fenlazo.cni.contentfiltering.screens.survey.AppControlsSurveyMonkeyView;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.navigation.ActionListenerImpl;
import com.fenlazo.locator.navigation.NavigationModule;
import com.fenlazo.locator.navigation.PendingActionListener;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.feedback.FeedbackView;
import com.fenlazo.locator.presentation.settings.navigation.VerizonParentSettingsActionHandler_Factory;
import com.fenlazo.locator.presentation.settings.navigation.VerizonSettingsHelpCenterAction;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.commons.ui.message.MessageCenterService;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.util.android.FenlaZoApplication;

import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.Single;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The help centre as the Verizon settings handler opens it for its action: FAQ, how-to and feedback rows (feedback badged while the
 * message centre has new messages); feedback goes to the message centre when it can be shown and to
 * the survey otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Read by the feedback-check stub at call time, so each test sets it before clicking feedback.
     */
    private boolean messageCentreAvailable;

    @Before
    public void setUp() {
        FenlaZoApplication.setAppContext(app);
        AppType.Companion.set(AppType.PARENT);
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                // checkFeedbackRequest picks the route: true leads to the message centre and false
                // to the survey. consumeFeedbackRequest always succeeds.
                case "getFeedbackService": return service(FeedbackService.class, (n, a) ->
                        "checkFeedbackRequest".equals(n) ? Single.just(messageCentreAvailable)
                                : "consumeFeedbackRequest".equals(n) ? Single.just(true) : null);
                // getMessages emitting true is what makes the feedback row show its badge.
                case "getMessageCenterService": return service(MessageCenterService.class, (n, a) ->
                        "getMessages".equals(n) ? Observable.just(true) : null);
                default: return null;
            }
        }));
        RecordingNavigator.install();
    }

    @Test
    public void listsItsRowsAndSendsFeedbackToTheSurveyWhenTheMessageCentreCantShow() throws Exception {
        messageCentreAvailable = false;
        RingNavigatorActivity activity = open();
        RecyclerView rows = activity.findViewById(R.id.help_recycler_view);
        // Laid out by hand so rows 0 to 2 exist as children.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(app.getString(R.string.settings_faq), ((ActionRow) rows.getChildAt(0)).getTitle().toString());
        assertEquals(app.getString(R.string.settings_how_to_use_title), ((ActionRow) rows.getChildAt(1)).getTitle().toString());
        ActionRow feedback = (ActionRow) rows.getChildAt(2);
        assertEquals(app.getString(R.string.settings_feedback), feedback.getTitle().toString());
        // The badge is the feedback row's secondary action, visible because getMessages reported
        // true.
        assertTrue(feedback.isSecondaryActionVisible());

        feedback.performClick();

        assertTrue(topAfterFeedback(activity) instanceof AppControlsSurveyMonkeyView);
    }

    @Test
    public void feedbackOpensTheMessageCentreWhenItCanShow() throws Exception {
        messageCentreAvailable = true;
        RingNavigatorActivity activity = open();
        RecyclerView rows = activity.findViewById(R.id.help_recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);

        rows.getChildAt(2).performClick();

        assertTrue(topAfterFeedback(activity) instanceof FeedbackView);
    }

    /** Opened as the settings list opens it: its action, through the Verizon settings handler. */
    private RingNavigatorActivity open() {
        // A navigator with one action handler and empty other sets. navigate only starts
        // RingNavigatorActivity, so the next started intent is taken and built into the activity.
        new NavigationModule().provideNavigator(Collections.singleton(VerizonParentSettingsActionHandler_Factory.create().get()),
                Collections.emptySet(), new PendingActionListener(app, () -> null), new ActionListenerImpl())
                .navigate(app, new VerizonSettingsHelpCenterAction());
        Intent started = shadowOf(app).getNextStartedActivity();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The screen on top once the feedback check (answered after half a second) has run. */
    private static Controller topAfterFeedback(RingNavigatorActivity activity) throws InterruptedException {
        // Waits up to 600 polls of 20 ms, idling the main looper each time, until the router holds
        // two screens: the help centre and whatever feedback pushed.
        for (int i = 0; i < 600 && activity.getRouter().getBackstackSize() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The last backstack entry is the controller on top.
        return activity.getRouter().getBackstack().get(activity.getRouter().getBackstackSize() - 1).controller();
    }
}
