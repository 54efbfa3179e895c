/*
 * Runs the geofence-anomaly card inside a Robolectric activity whose services are stubs, so what
 * the card shows depends only on what the stubbed rules service reports as pending. showFor
 * installs the stubs in SdkProvisions before the activity is built, points the card at member
 * kid-1 and drains the main looper before the test looks at the screen. The rules-service stub
 * writes every status update into answers, which is how the accept tap is observed alongside the
 * navigator's recorded actions.
 */
package com.fenlazo.locator.presentation.dashboard.geofenceanomalies.card;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.test.core.app.ApplicationProvider;

import com.avast.android.ui.view.card.Card;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.geofenceanomaly.GeofenceAnomalyRulesService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.dashboard.navigation.CreateGeofenceAnomalyAction;
import com.fenlazo.ring.commons.cni.models.limits.DayOfWeekEnum;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.geofenceAnomalies.GeofenceAnomalyRule;
import com.fenlazo.ring.gateway.model.GeofenceAnomalyRuleStatus;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.start.Screen;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dashboard's geofence-anomaly card: the member's pending suggested rule is offered on the card,
 * and accepting it records the answer and goes on to create the rule; with none pending the card
 * stays hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceAnomalyCardTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Each entry is the rule id and the status the card sent, joined by a space, for example r1
     * ACCEPTED.
     */
    private final List<String> answers = new ArrayList<>();

    private RingNavigatorActivity showFor(Optional<GeofenceAnomalyRule> pending) {
        // Provisions are set before the activity is built because the card takes its services from
        // them. kid-1 is named Sam, whose name the offered text starts with, and geofence
        // anomalies are reported as enabled.
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getUserFinderService", quiet(UserFinderService.class,
                        Map.of("findUser", Maybe.just(new User().setId("kid-1").setName("Sam")))),
                "getMeService", quiet(MeService.class, Map.of("isGeofenceAnomaliesEnabled", Single.just(true))),
                "getGeofenceAnomalyRulesService", new GeofenceAnomalyRulesService() {
                    @Override
                    public Single<Optional<GeofenceAnomalyRule>> getPendingGeofenceAnomalyRule() {
                        // Returns whatever the test passed, present or empty, at once.
                        return Single.just(pending);
                    }

                    @Override
                    public Completable updateRuleStatus(String ruleId, GeofenceAnomalyRuleStatus status) {
                        // fromAction runs the add only when the card subscribes, so an entry
                        // appears only if the card actually sends its answer.
                        return Completable.fromAction(() -> answers.add(ruleId + " " + status));
                    }
                })));
        GeofenceAnomalyCardView card = new GeofenceAnomalyCardView();
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                NavigatorActivity.createIntent(app, RingNavigatorActivity.class, card)).setup().get();
        // Setting the member starts the card's loads; the idle() after it runs the tasks queued on
        // the main looper so the loaded state is on screen before the caller asserts.
        card.setNewUserId("kid-1");
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pendingRuleIsOfferedAndAcceptingItGoesOnToCreateIt() {
        RecordingNavigator navigator = RecordingNavigator.install();
        // The two times are written as hours times 3600, giving 28800 and 54000. Only the id r1 is
        // checked afterwards.
        GeofenceAnomalyRule rule = new GeofenceAnomalyRule("r1", List.of(DayOfWeekEnum.MONDAY), 8 * 3600, 15 * 3600, 1800);
        RingNavigatorActivity activity = showFor(Optional.of(rule));
        Card card = activity.findViewById(R.id.location_anomalies_card);
        assertEquals(View.VISIBLE, card.getVisibility());
        List<String> texts = Screen.texts(activity);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Sam is usually")));

        // Walks only the card's direct children and clicks the first Button found. The break keeps
        // any later button from being clicked as well.
        for (int i = 0; i < card.getChildCount(); i++) {
            if (card.getChildAt(i) instanceof Button) { // the first button is the card's primary one: accept
                card.getChildAt(i).performClick();
                break;
            }
        }
        // Drains the looper again so the accept's completable and the navigation it leads to have
        // run before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("r1 ACCEPTED"), answers);
        // RecordingNavigator was installed before the activity was built, so its first recorded
        // action is the one the accept produced.
        assertTrue(navigator.actions.get(0) instanceof CreateGeofenceAnomalyAction);
    }

    @Test
    public void cardStaysHiddenWithNoPendingRule() {
        RingNavigatorActivity activity = showFor(Optional.empty());
        // An empty Optional from the stub leaves the card GONE, not just INVISIBLE.
        assertEquals(View.GONE, activity.findViewById(R.id.location_anomalies_card).getVisibility());
    }
}
