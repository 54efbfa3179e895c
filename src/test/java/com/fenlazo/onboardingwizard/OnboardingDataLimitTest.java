/*
 * Resets the onboarding wizard's static component and initializes it before each test with stub
 * services, so the data-limit screen runs in LimitsNavigatorActivity against a LimitsService stub
 * that records each limit it accepts. The action service answers both the data-limit and
 * data-limit-customize states with one time-restriction action, which the recording navigator
 * captures when the wizard moves on. The offline flag makes the next limit call fail once, so the
 * second test can check that OK on the error dialog saves again.
 */
package com.fenlazo.onboardingwizard;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;


import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.limits.LimitsNavigatorActivity;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingActionService;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingDataLimitCustomizeAction;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingTimeRestrictionAction;
import com.fenlazo.locator.bizlogic.onboardingwizard.OnboardingViewState;
import com.fenlazo.locator.bizlogic.premium.PremiumService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.bluelinelabs.conductor.Controller;
import com.fenlazo.onboardingwizard.presentation.datalimit.OnboardingDataLimitView;
import com.fenlazo.ring.common.locator.bizlogic.OverviewService;
import com.fenlazo.ring.commons.cni.models.limits.LimitEntity;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.limits.LimitsService;
import com.fenlazo.ring.navigator.NavigatorActivity;
import com.fenlazo.ring.navigator.RecordingNavigator;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Onboarding wizard, data limit: saving sets a 2 GB limit on every child, then the wizard moves on.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingDataLimitTest {
    /**
     * The UserFinderService stub compares this exact instance by identity, so only it yields the
     * children.
     */
    private final Group group = new Group().setId("g1");
    /**
     * One line per accepted limit: group/child, type, threshold, enabled and notifyOnly.
     */
    private final List<String> saved = new ArrayList<>();
    /**
     * The tests compare by identity: the navigator must receive this very instance.
     */
    private final OnboardingTimeRestrictionAction next = new OnboardingTimeRestrictionAction(false);
    private RecordingNavigator navigator;
    /**
     * While set, the next LimitsService call fails and clears the flag, so only one call fails.
     */
    private boolean offline;

    /** The wizard's graph is built once a process (the app's start builds it too): built anew here with these services. */
    @Before
    public void wizard() throws Exception {
        // Nulling the private static component by reflection lets initialize below build a new
        // graph with these services.
        Field built = FamilyOnboardingWizard.class.getDeclaredField("component");
        built.setAccessible(true);
        built.set(null, null);
        List<User> children = Arrays.asList(new User().setId("c1").setName("Anna"), new User().setId("c2").setName("Ben"));
        // The same recording navigator is passed to the wizard; its actions list is what the tests
        // check.
        navigator = RecordingNavigator.install();
        FamilyOnboardingWizard.initialize(navigator,
                service(OverviewService.class, (name, args) -> null),
                service(CurrentGroupAndUserService.class, (name, args) ->
                        name.equals("getCurrentGroup") ? Maybe.just(group) : null),
                service(UserFinderService.class, (name, args) ->
                        (name.equals("findChildren") || name.equals("getUsersInGroup")) && args[0] == group ? Single.just(children) : null),
                service(LimitsService.class, (name, args) -> {
                    // The failure is used up on first use, so the retry goes through.
                    if (offline) {
                        offline = false;
                        return Completable.error(new IllegalStateException("offline"));
                    }
                    // The limit is the third argument; the first two form the group/child prefix.
                    LimitEntity limit = (LimitEntity) args[2];
                    // For group g1, child c1 and a DATA limit of 2.0 this gives "g1/c1 DATA 2.0
                    // enabled=true notifyOnly=false".
                    saved.add(args[0] + "/" + args[1] + " " + limit.getType() + " " + limit.getThreshold()
                            + " enabled=" + limit.isEnabled() + " notifyOnly=" + limit.getNotifyOnly());
                    return Completable.complete();
                }),
                service(PremiumService.class, (name, args) -> null),
                service(OnboardingActionService.class, (name, args) ->
                        args[0] == OnboardingViewState.OnboardingDataLimit.INSTANCE
                                || args[0] == OnboardingViewState.OnboardingDataLimitCustomize.INSTANCE ? Maybe.just(next) : Maybe.empty()),
                new OnboardingDataLimitCustomizeAction(), new OnboardingDataLimitCustomizeAction());
    }

    /**
     * Starts LimitsNavigatorActivity with an intent carrying the screen, then idles the main
     * looper so the screen is shown before returning.
     */
    private Activity open(Controller screen) {
        Activity activity = Robolectric.buildActivity(LimitsNavigatorActivity.class, NavigatorActivity.createIntent(
                ApplicationProvider.getApplicationContext(), LimitsNavigatorActivity.class, screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void saveSetsTheLimitOnEachChildAndMovesOn() {
        Activity activity = open(new OnboardingDataLimitView());
        // The heading is read as the first child of the customize button's parent.
        assertEquals("Set a 2 GB data limit for your children",
                ((TextView) ((android.view.ViewGroup) activity.findViewById(R.id.customize_button).getParent()).getChildAt(0)).getText().toString());

        activity.findViewById(R.id.save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both children in order, c1 then c2, each with the same DATA limit of 2.0.
        assertEquals(Arrays.asList("g1/c1 DATA 2.0 enabled=true notifyOnly=false", "g1/c2 DATA 2.0 enabled=true notifyOnly=false"), saved);
        // Exactly one navigation happened.
        assertEquals(1, navigator.actions.size());
        assertTrue(navigator.actions.get(0) == next);
    }

    @Test
    public void okOnTheSaveErrorSavesTheLimitAgain() {
        Activity activity = open(new OnboardingDataLimitView());
        // Set after the screen opens, so the first limit call made by the save fails and clears
        // the flag.
        offline = true;
        activity.findViewById(R.id.save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Same list as a clean save: the failed call recorded nothing, and the retry stored each
        // child once.
        assertEquals(Arrays.asList("g1/c1 DATA 2.0 enabled=true notifyOnly=false", "g1/c2 DATA 2.0 enabled=true notifyOnly=false"), saved);
        assertTrue(navigator.actions.get(0) == next);
    }
}
