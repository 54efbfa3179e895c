package com.fenlazo.cni.contentfiltering.screens.websites.enter;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.bizlogic.user.HomeNetworkEnrollmentService;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.commons.cni.models.BlockType;
import com.fenlazo.ring.commons.cni.models.UserPolicy;
import com.fenlazo.ring.commons.entities.DomainPolicy;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.navigator.RecordingNavigator;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Entering a website for the member's blocked list: a malformed address gets the app's message
 * and is not saved; a well-formed one goes on the member's policy as a blocked domain.
 */
@RunWith(RobolectricTestRunner.class)
public class AppControlsEnterWebsiteTest {
    private final AtomicReference<UserPolicy> saved = new AtomicReference<>();

    @Test
    public void aMalformedWebsiteGetsTheAppsMessage() throws Exception {
        RingNavigatorActivity activity = open();
        ((EditText) activity.findViewById(R.id.enter_website)).setText("not a website");
        TextInputLayout input = activity.findViewById(R.id.enter_website_text_input_layout);
        waitFor(() -> input.getError() != null);

        assertEquals(activity.getString(R.string.cf_website_error_message), input.getError().toString());
        activity.findViewById(com.fenlazo.finder.cni.R.id.anchb_primary_button).performClick();
        assertEquals(null, saved.get());
    }

    @Test
    public void aWebsiteIsBlockedOnTheMembersPolicy() throws Exception {
        RingNavigatorActivity activity = open();
        ((EditText) activity.findViewById(R.id.enter_website)).setText("https://Games.Example.com");
        activity.findViewById(com.fenlazo.finder.cni.R.id.anchb_primary_button).performClick();
        waitFor(() -> saved.get() != null);

        assertEquals(new DomainPolicy("games.example.com", DomainPolicy.BLOCK_DOMAIN), saved.get().getDomainPolicies().get(0));
    }

    private RingNavigatorActivity open() {
        Application app = ApplicationProvider.getApplicationContext();
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                case "getCurrentGroupDataManager": return service(CurrentGroupDataManager.class,
                        (n, a) -> Maybe.just(new Group().setId("family-1")));
                case "getPoliciesService": return service(PoliciesService.class, (n, a) -> {
                    if ("updateUserPolicy".equals(n)) {
                        return Completable.fromAction(() -> saved.set((UserPolicy) a[2]));
                    }
                    return Single.just(new UserPolicy());
                });
                case "getEnrollmentStateManager": return service(EnrollmentStateManager.class, (n, a) -> null);
                case "getHomeNetworkEnrollmentService": return service(HomeNetworkEnrollmentService.class, (n, a) -> null);
                default: return service(ControlsService.class, (n, a) -> null);
            }
        }));
        RecordingNavigator.install();
        return Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion
                .createIntent(app, new AppControlsEnterWebsiteView("kid-1", "Sam", BlockType.BLOCKLIST_URL))).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20); // the text is checked after a debounce, the policy is read and saved on the io scheduler
        }
    }
}
