package com.fenlazo.locator.presentation.maintabs.places.search;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.location.LocalDeviceLocationService;
import com.fenlazo.ring.common.geo.GeocodeAddress;
import com.fenlazo.ring.common.geo.map.GeoProviderService;
import com.fenlazo.util.android.FenlaZoApplication;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The add-place screen's address search: the address typed so far is looked up, the matches are
 * listed, and the one picked goes back to the add-place screen as the result.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAddressTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /** The geocoder's address table. */
    private final List<GeocodeAddress> table = Arrays.asList(
            new GeocodeAddress("1 Main St", "Springfield", "IL", 39.80, -89.64),
            new GeocodeAddress("12 Main St", "Shelbyville", "IL", 39.41, -88.79),
            new GeocodeAddress("5 Oak Ave", "Springfield", "IL", 39.78, -89.65));

    @Before
    public void setUp() {
        FenlaZoApplication.setAppContext(app);
        GeoProviderService geo = service(GeoProviderService.class, (name, args) -> name.equals("geocode")
                ? Single.just(table.stream().filter(a -> a.getStreetAddress().contains((String) args[1])).collect(Collectors.toList()))
                : null);
        LocalDeviceLocationService location = service(LocalDeviceLocationService.class, (name, args) -> Observable.never());
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) ->
                name.equals("getGeoProviderService") ? geo : name.equals("getContext") ? app
                        : name.equals("getLocalDeviceLocationService") ? location : null));
    }

    @Test
    public void typedAddressListsTheMatchesAndThePickedOneGoesBack() throws Exception {
        Intent intent = new Intent(app, SearchAddressActivity.class).putExtra("stallone.ADDRESS_EXTRA", "Main St");
        ActivityController<SearchAddressActivity> controller = Robolectric.buildActivity(SearchAddressActivity.class, intent).setup();
        SearchAddressActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() == 2);

        assertEquals("12 Main St", ((TextView) list.getChildAt(1).findViewById(R.id.search_address_street)).getText().toString());
        list.getChildAt(1).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        GeocodeAddress picked = (GeocodeAddress) shadowOf(activity).getResultIntent().getSerializableExtra("stallone.ADDRESS_EXTRA");
        assertEquals("Shelbyville", picked.getCity());
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
