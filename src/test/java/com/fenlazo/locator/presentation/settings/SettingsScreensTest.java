/*
 * Opens settings screens in the navigator activity and checks what they show, which actions they
 * send and which calls they make. Every app service is answered by in-memory handlers. Setup
 * installs a service lookup that answers each provision by getter name and records log-out and
 * analytics calls into one list, then installs a navigator that records the actions it is given.
 * The open helper routes an action through a navigator built with only the settings action handler
 * and builds the activity from the intent it starts. Other tests build the navigator activity
 * around one controller directly.
 */
package com.fenlazo.locator.presentation.settings;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.avast.android.ui.view.list.ActionRow;
import com.fenlazo.locator.R;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.auth.LogoutHandler;
import com.fenlazo.locator.bizlogic.folder.FolderService;
import com.fenlazo.locator.bizlogic.icon.profile.ProfileImageGetter;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.navigation.ActionListenerImpl;
import com.fenlazo.locator.navigation.NavigationModule;
import com.fenlazo.locator.navigation.PendingActionListener;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.bottomnavigation.navigation.SkipSplashSignInAction;
import com.fenlazo.locator.presentation.more.MoreView;
import com.fenlazo.locator.presentation.rating.AvastRatingView;
import com.fenlazo.locator.presentation.settings.navigation.MyAccountAction;
import com.fenlazo.locator.presentation.settings.navigation.SettingsAction;
import com.fenlazo.locator.presentation.settings.navigation.SettingsActionHandler_Factory;
import com.fenlazo.locator.presentation.settings.navigation.SettingsAvastRatingFeedbackAction;
import com.fenlazo.ring.common.analytics.BurgerSpecificAnalytics;
import com.fenlazo.ring.commons.entities.Folder;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.feedback.FeedbackQuestion;
import com.fenlazo.ring.commons.entities.feedback.QuestionType;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.navigator.Action;
import com.fenlazo.ring.navigator.RecordingNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings screens that nothing in the started Verizon app opens (only the More tab, which no
 * screen of it shows), as the settings action handler opens them in the navigator activity: My
 * account logs out through its confirmation, the More tab opens settings, rate-us opens the store,
 * the rating feedback form sends the ticked reasons.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Collects log-out method names and analytics calls in the order they happen; tests compare it
     * whole, so any extra call fails them.
     */
    private final List<String> calls = new ArrayList<>();
    private final User parent = new User().setEmail("kim@example.com");
    /**
     * Records every action sent to the navigator once setup installs it; tests read its last
     * entry.
     */
    private RecordingNavigator recorded;
    /**
     * A profile image request that returns itself for any size and emits no bitmap.
     */
    private final ProfileImageGetter.Request noPhoto = new ProfileImageGetter.Request() {
        @Override
        public ProfileImageGetter.Request withSize(int size) {
            return this;
        }

        @Override
        public Observable<Bitmap> getProfileImage() {
            return Observable.empty();
        }
    };

    @Before
    public void setUp() {
        FenlaZoApplication.setAppContext(ApplicationProvider.getApplicationContext());
        AppType.Companion.set(AppType.PARENT);
        parent.setId("u1");
        parent.setName("Kim Doe");
        // Each SdkProvisions getter is answered by its name: the switch returns a service for the
        // getters these screens use, and any other getter yields null.
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                // Every logout handler method returns a Completable that records the method's name
                // when it runs, so the list shows whether log-out ran.
                case "getLogoutHandler": return service(LogoutHandler.class,
                        (n, a) -> Completable.fromAction(() -> calls.add(n)));
                case "getCurrentGroupAndUserService": return service(CurrentGroupAndUserService.class,
                        (n, a) -> "getCurrentUser".equals(n) ? Maybe.just(parent) : null);
                case "getProfileImageGetter": return service(ProfileImageGetter.class, (n, a) -> noPhoto);
                // Every resource lookup returns 96, whatever resource is asked for.
                case "getResourceProvider": return service(ResourceProvider.class, (n, a) -> 96);
                case "getFolderService": return service(FolderService.class,
                        (n, a) -> Single.just(new Folder().setUser(parent).setDisplayName("Kim Doe")));
                // The settings list offers only the feedback and log-out items.
                case "getSettingsItemsProvider": return (SettingsItemsProvider) () ->
                        Single.just(Arrays.asList(SettingsItem.FEEDBACK, SettingsItem.LOG_OUT));
                // Two checkbox questions and one text question; the rating form shows two chips
                // for them.
                case "getFeedbackService": return service(FeedbackService.class, (n, a) ->
                        "getFeedbackQuestions".equals(n) ? Arrays.asList(
                                new FeedbackQuestion("slow", "It is slow", QuestionType.CHECKBOX, false, null),
                                new FeedbackQuestion("map", "The map is wrong", QuestionType.CHECKBOX, false, null),
                                new FeedbackQuestion("other", "Other", QuestionType.EDIT_TEXT, false, null)) : null);
                // Records the method name with its first two arguments, separated by spaces.
                case "getBurgerSpecificAnalytics": return service(BurgerSpecificAnalytics.class, (n, a) -> {
                    calls.add(n + " " + a[0] + " " + a[1]);
                    return null;
                });
                default: return null;
            }
        }));
        // Installed after the service lookup; from here on it records the actions the screens
        // send.
        recorded = RecordingNavigator.install();
    }

    private RingNavigatorActivity open(Action<?> action) {
        // A navigator with only the settings handler turns the action into an activity intent,
        // which Robolectric records instead of launching.
        new NavigationModule().provideNavigator(Collections.singleton(SettingsActionHandler_Factory.create().get()),
                Collections.emptySet(), new PendingActionListener(app, () -> null), new ActionListenerImpl())
                .navigate(app, action);
        Intent started = shadowOf(app).getNextStartedActivity();
        // The activity is built from that intent and taken through setup, and the main looper is
        // idled so posted work runs before the test reads the views.
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void myAccountShowsTheUserAndLogsOutToSignIn() {
        RingNavigatorActivity activity = open(new MyAccountAction());
        ActionRow user = activity.findViewById(R.id.screen_my_account_user_row);
        assertEquals("Kim Doe", user.getTitle().toString());
        assertEquals("kim@example.com", user.getSubtitle().toString());

        activity.findViewById(R.id.screen_my_account_logout_button).performClick();
        // Answers the log-out confirmation through the activity's positive-button callback.
        activity.onPositiveButtonClicked(1);
        shadowOf(Looper.getMainLooper()).idle();

        // The one recorded call is the handler's logout, so nothing else in the flow reached
        // log-out or analytics.
        assertEquals(Collections.singletonList("logout"), calls);
        // After log-out, the last action sent opens sign-in without the splash.
        assertTrue(recorded.actions.get(recorded.actions.size() - 1) instanceof SkipSplashSignInAction);
    }

    @Test
    public void moreTabShowsTheUserAndOpensSettings() {
        // The More screen is built directly into the navigator activity, since no action of the
        // app opens it.
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                RingNavigatorActivity.Companion.createIntent(app, new MoreView())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Kim Doe", ((TextView) activity.findViewById(R.id.screen_more_user_name)).getText().toString());

        activity.findViewById(R.id.screen_more_action_settings).performClick();

        assertTrue(recorded.actions.get(recorded.actions.size() - 1) instanceof SettingsAction);
    }

    @Test
    public void rateUsOpensTheStoreAndFeedbackOpensTheForm() {
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                RingNavigatorActivity.Companion.createIntent(app, new AvastRatingView())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.feedbackButton).performClick();
        assertTrue(recorded.actions.get(recorded.actions.size() - 1) instanceof SettingsAvastRatingFeedbackAction);

        // Rate-us opens the store through a market URI for the app's package; the intent is read
        // from the activity's shadow.
        activity.findViewById(R.id.rateUsButton).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getData().toString());
    }

    @Test
    public void ratingFeedbackSendsTheTickedReasons() {
        RingNavigatorActivity activity = open(new SettingsAvastRatingFeedbackAction());
        ViewGroup chips = activity.findViewById(R.id.rating_feedback_container_chips);
        View send = activity.findViewById(R.id.rating_feedback_send);
        // Two chips appear, and send stays disabled until one is ticked.
        assertEquals(2, chips.getChildCount());
        assertFalse(send.isEnabled());

        ((CheckBox) chips.getChildAt(1)).performClick();
        // Ticking the second chip, the map question, enables send.
        assertTrue(send.isEnabled());
        send.performClick();

        // Send reports the ticked question ids as a list together with a null second argument,
        // which the recorder joins with spaces.
        assertEquals(Collections.singletonList("trackRatingBooster [map] null"), calls);
    }
}
