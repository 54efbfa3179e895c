package com.fenlazo.cni.verizon.contacts;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.verizon.activity.R;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.ContactsServiceImpl;
import com.fenlazo.cni.verizon.contacts.data.ContactsDataManagerImpl;
import com.fenlazo.cni.verizon.contacts.data.network.ContactsNetworkingImpl;
import com.fenlazo.cni.verizon.contacts.presentation.detail.ContactDetailView;
import com.fenlazo.cni.verizon.contacts.presentation.edit.truststate.EditTrustStateView;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
import com.fenlazo.locator.bizlogic.dagger.ServicesProvisions;
import com.fenlazo.locator.bizlogic.phoneactivity.PhoneActivityDataManagerImpl;
import com.fenlazo.locator.bizlogic.phoneactivity.PhoneActivityServiceImpl;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.PhoneActivityNetworkingImpl;
import com.fenlazo.locator.data.store.InMemoryDataStore;
import com.fenlazo.locator.data.stores.impl.ContactsDataStoreImpl;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.locator.bizlogic.phoneactivity.PhoneActivityService;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.gateway.api.ContactsApi;
import com.fenlazo.ring.gateway.api.PhoneActivityApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.start.Screen;
import com.fenlazo.util.android.FenlaZoApplication;
import com.google.gson.JsonObject;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A child's contact over the gateway stand-in, through the contacts feature's trust-state screen:
 * putting it on the watch list; its detail, and renaming it from there.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {
    /** The services the feature's component hands out; set for each test (the component is built once). */
    private static ContactsService contacts;
    private static PhoneActivityService phoneActivity;

    private final GatewayStandIn gateway = new GatewayStandIn();

    @Before
    public void setUp() throws Exception {
        FenlaZoApplication.setAppContext(ApplicationProvider.getApplicationContext());
        gateway.start().useForApp();
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        String access = gateway.state.issueTokens(account)[0];
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        TokensStore tokens = service(TokensStore.class, (name, args) ->
                name.equals("getAccessToken") ? Observable.just(Optional.ofNullable(access)) : null);
        AccessTokenValidator validator = new AccessTokenValidatorImpl(tokens, retrofit.create(TokensApi.class));
        InMemoryDataStore store = new InMemoryDataStore();
        ContactsDataStoreImpl contactsStore = new ContactsDataStoreImpl(store, store);
        contacts = new ContactsServiceImpl(new ContactsDataManagerImpl(
                new ContactsNetworkingImpl(retrofit.create(ContactsApi.class), contactsStore, validator), contactsStore));
        phoneActivity = new PhoneActivityServiceImpl(new PhoneActivityDataManagerImpl(
                new PhoneActivityNetworkingImpl(validator, retrofit.create(PhoneActivityApi.class))));
        RecordingNavigator navigator = RecordingNavigator.install();
        try {
            ContactsProject.init(service(ServicesProvisions.class, (name, args) -> {
                switch (name) {
                    case "getContactsService": return contacts;
                    case "getPhoneActivityService": return phoneActivity;
                    case "getUserFinderService": return service(UserFinderService.class, (n, a) -> Maybe.empty());
                    case "getCurrentGroupAndUserService": return service(CurrentGroupAndUserService.class, (n, a) -> null);
                    case "getContactSyncStatusService": return service(ContactSyncStatusService.class, (n, a) -> null);
                    default: return null;
                }
            }), navigator);
        } catch (IllegalStateException alreadyBuilt) {
            // one component per process, as in the app; it reads the services above on each call
        }
        gateway.state.contacts.put("fam-1/kid-1", new ArrayList<>(Collections.singletonList(contact("c1", "Grandma", "5551234567"))));
        contacts.getContacts("kid-1", "fam-1").blockingGet();
    }

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void watchListChoiceIsSavedOnTheChildsContact() throws Exception {
        Activity activity = show(new EditTrustStateView("fam-1", "kid-1", "c1"));
        await(() -> activity.findViewById(R.id.rows_radio_row) != null
                && ((com.avast.android.ui.view.list.RadioButtonRowGroup) activity.findViewById(R.id.rows_radio_row))
                        .getCheckedRadioButtonRowId() == R.id.trust_state_option_none);

        ((com.avast.android.ui.view.list.RadioButtonRowGroup) activity.findViewById(R.id.rows_radio_row))
                .check(R.id.trust_state_option_watchlist);
        activity.findViewById(R.id.save_button).performClick();
        await(() -> "WATCHLIST".equals(gateway.state.contacts.get("fam-1/kid-1").get(0)
                .getAsJsonObject("trustState").get("type").getAsString()));
        assertEquals(1, gateway.state.contacts.get("fam-1/kid-1").size());
    }

    @Test
    public void detailShowsTheContactAndRenamingSavesTheNewName() throws Exception {
        RingNavigatorActivity activity = (RingNavigatorActivity) show(new ContactDetailView("kid-1", "fam-1", "c1"));
        await(() -> Screen.texts(activity).contains("Grandma"));

        ((ContactDetailView) activity.getRouter().getBackstack().get(0).controller()).onOptionsItemSelected(new RoboMenuItem(R.id.edit_name));
        await(() -> activity.findViewById(R.id.contact_name_input) != null
                && "Grandma".equals(((TextView) activity.findViewById(R.id.contact_name_input)).getText().toString()));
        ((TextView) activity.findViewById(R.id.contact_name_input)).setText("Nana");
        activity.findViewById(R.id.save_button).performClick();
        await(() -> "Nana".equals(gateway.state.contacts.get("fam-1/kid-1").get(0).get("name").getAsString()));
    }

    private static Activity show(com.bluelinelabs.conductor.Controller controller) {
        return Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion.createIntent(
                ApplicationProvider.getApplicationContext(), controller)).setup().get();
    }

    private static JsonObject contact(String id, String name, String number) {
        JsonObject contact = new JsonObject();
        contact.addProperty("id", id);
        contact.addProperty("name", name);
        contact.add("phoneNumbers", GatewayStandIn.GSON.toJsonTree(Collections.singletonList(number)));
        JsonObject trust = new JsonObject();
        trust.addProperty("type", "REGULAR");
        contact.add("trustState", trust);
        return contact;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
