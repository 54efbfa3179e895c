/*
 * Shows one dashboard card controller at a time in RingNavigatorActivity, for the child member
 * kid-1. setUp installs SdkProvisions whose services answer with that member, group g1, isParent
 * false and an 80 percent battery state for kid-1. showForSam builds the activity with the card as
 * its root, hands the card the member's id through SwappableUserId and idles the main looper so
 * the card can render that member. Each test then reads the screen texts, or clicks and checks the
 * recorded action or the started intent.
 */
package com.fenlazo.locator.presentation.dashboard;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bluelinelabs.conductor.Controller;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.battery.BatteryService;
import com.fenlazo.locator.bizlogic.battery.BatteryStateModel;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.dashboard.basicinfo.BasicInfoView;
import com.fenlazo.locator.presentation.dashboard.callandtext.CallAndTextWidgetView;
import com.fenlazo.locator.presentation.dashboard.navigation.TrustContactsAction;
import com.fenlazo.locator.presentation.dashboard.trustcontact.TrustContactCardView;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.start.Screen;

import io.reactivex.Observable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dashboard's per-member cards, each shown for the member the dashboard swaps in: the basic
 * info card names the member, the role and the battery level the member's device reports; the
 * trusted contacts card opens that member's trusted contacts; the call button dials the member.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardCardsTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final Group group = new Group().setId("g1");
    /**
     * The phone number 5550100 is expected later in the tel: URI of the call test.
     */
    private final User sam = new User().setId("kid-1").setName("Sam").setMdn("5550100");

    @Before
    public void setUp() {
        // isParent false is why the basic info card is expected to show "Child"; BatteryStateModel
        // with kid-1 and 80 gives "Battery 80%".
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of(
                "getUserFinderService", quiet(UserFinderService.class, Map.of("getUser", Maybe.just(sam))),
                "getCurrentGroupAndUserService", quiet(CurrentGroupAndUserService.class,
                        Map.of("getCurrentGroup", Maybe.just(group))),
                "getAdminService", quiet(AdminService.class, Map.of("isParent", Single.just(false))),
                "getBatteryService", quiet(BatteryService.class,
                        Map.of("getBatteryState", Observable.just(new BatteryStateModel("kid-1", 80)))))));
    }

    /**
     * The card is the only controller on the back stack, at index 0. The cast fails for any card
     * that does not implement SwappableUserId. The id is set only after setup, and the idle lets
     * the card load and render the member.
     */
    private RingNavigatorActivity showForSam(Controller card) {
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                NavigatorActivity.createIntent(app, RingNavigatorActivity.class, card)).setup().get();
        ((SwappableUserId) activity.getRouter().getBackstack().get(0).controller()).setNewUserId("kid-1");
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void basicInfoCardShowsTheMembersNameRoleAndBattery() {
        List<String> texts = Screen.texts(showForSam(new BasicInfoView()));
        assertTrue(texts.toString(), texts.containsAll(List.of("Sam", "Child", "Battery 80%")));
    }

    @Test
    public void trustContactCardOpensTheMembersTrustedContacts() {
        // Installed before the card is shown, so the row click is recorded; the subtitle is
        // formatted with the member's name.
        RecordingNavigator navigator = RecordingNavigator.install();
        RingNavigatorActivity activity = showForSam(new TrustContactCardView());
        assertTrue(Screen.texts(activity).contains(app.getString(R.string.trust_contact_card_subtitle, "Sam")));

        activity.findViewById(R.id.trust_contact_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first recorded action must be a TrustContactsAction. Its args carry group g1 from
        // the current-group service and user kid-1 from the user finder.
        TrustContactsAction open = (TrustContactsAction) navigator.actions.get(0);
        assertEquals("g1/kid-1", open.getArgs().getGroup().getId() + "/" + open.getArgs().getUser().getId());
    }

    @Test
    public void callButtonDialsTheMember() {
        RingNavigatorActivity activity = showForSam(new CallAndTextWidgetView());
        activity.findViewById(R.id.call_activity_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dial intent is read from the application's shadow; its data must be the member's
        // number as a tel: URI.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:5550100", dial.getAction() + " " + dial.getData());
    }
}
