package com.fenlazo.locator.presentation.maintabs.places.onboarding;

import static com.fenlazo.locator.presentation.dashboard.QuietServices.quiet;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.place.PlaceService;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.maintabs.places.addplace.AddPlaceActivity;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Maybe;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The add-home intro: with no home place yet, "add home" opens the add-place screen for a place
 * named as the app names the home.
 */
@RunWith(RobolectricTestRunner.class)
public class AddHomeIntroTest {

    @Test
    public void addHomeWithoutAHomePlaceOpensAddPlaceForIt() {
        Application app = ApplicationProvider.getApplicationContext();
        FenlaZoApplication.setAppContext(app);
        SdkProvisions.Companion.set(quiet(SdkProvisions.class, Map.of("getContext", app,
                "getOnboardingHelper", new OnboardingHelper(quiet(IDataStore.class, Map.of())),
                "getPlaceService", quiet(PlaceService.class, Map.of("getPlaceByName", Maybe.empty())))));
        RingNavigatorActivity.Companion.launch(app, new AddHomeIntroView("dashboard", "kid-1", "Sam"));
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.add_home_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AddPlaceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.getString(R.string.cf_onboarding_add_home_place_name), next.getStringExtra("stallone.PLACE_NAME"));
    }
}
