/*
 * Checks the contacts landing and add-contact screens in Robolectric against a GatewayStandIn that
 * runs for each test. setUp builds one Retrofit client on the gateway's URL and wires the real
 * contacts and usage-controls services through their networking and data-manager layers. It hands
 * those services to the screens by swapping ContactsProject's static component field, which
 * tearDown puts back before stopping the gateway. It seeds one regular contact straight into
 * gateway state and one trusted contact through the usage-controls service. Each test launches a
 * Controller inside RingNavigatorActivity with show, then polls the window with await, which idles
 * the main looper between checks.
 */
package com.fenlazo.cni.verizon.contacts.presentation;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.verizon.activity.R;
import com.fenlazo.cni.verizon.contacts.ContactsProject;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.ContactsServiceImpl;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.UsageControlsContactsServiceImpl;
import com.fenlazo.cni.verizon.contacts.dagger.DaggerContactsComponent;
import com.fenlazo.cni.verizon.contacts.data.ContactsDataManagerImpl;
import com.fenlazo.cni.verizon.contacts.data.UsageControlsContactsDataManagerImpl;
import com.fenlazo.cni.verizon.contacts.data.network.ContactDeleteApi;
import com.fenlazo.cni.verizon.contacts.data.network.ContactsNetworkingImpl;
import com.fenlazo.cni.verizon.contacts.data.network.UsageControlsContactsNetworkingImpl;
import com.fenlazo.cni.verizon.contacts.presentation.add.AddContactsView;
import com.fenlazo.cni.verizon.contacts.presentation.list.ContactsType;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.admin.AdminService;
import com.fenlazo.locator.bizlogic.dagger.ServicesProvisions;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.store.InMemoryDataStore;
import com.fenlazo.locator.data.stores.impl.ContactsDataStoreImpl;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.cni.models.UsageControlsContact;
import com.fenlazo.ring.commons.cni.models.UsageControlsContactState;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.gateway.api.ContactsApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gateway.api.UsageControlsApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.util.android.FenlaZoApplication;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The contacts landing of a Kids Plan child (not an admin) over the gateway stand-in: its trusted
 * contacts row, and blocking an emergency number (the app's message).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsLandingTest {
    /**
     * Started in setUp and stopped in tearDown, so every test gets fresh gateway state. Its
     * contacts map is keyed by family and member, as in "fam-1/kid-1".
     */
    private final GatewayStandIn gateway = new GatewayStandIn();
    /**
     * Kept as a field so the blocking test can read the trusted list back through the same service
     * that seeded it.
     */
    private UsageControlsContactsServiceImpl usageContacts;
    private Field component;
    /**
     * Holds whatever ContactsProject's component was before setUp. tearDown writes it back, so
     * later tests in the process see what they saw before.
     */
    private Object earlierComponent;

    @Before
    public void setUp() throws Exception {
        FenlaZoApplication.setAppContext(ApplicationProvider.getApplicationContext());
        // Must come before the Retrofit builder, which takes its base URL from
        // Environments.getCurrent().
        gateway.start().useForApp();
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        // The first element of the issued tokens is the access token that every API call presents.
        String access = gateway.state.issueTokens(account)[0];
        // One client serves every API. The Gson converter decodes the gateway's JSON, and the
        // RxJava2 adapter lets the API interfaces return Rx types.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        // Only getAccessToken gets an answer, an Observable of the issued token. Every other
        // TokensStore call returns null.
        TokensStore tokens = service(TokensStore.class, (name, args) ->
                name.equals("getAccessToken") ? Observable.just(Optional.ofNullable(access)) : null);
        AccessTokenValidator validator = new AccessTokenValidatorImpl(tokens, retrofit.create(TokensApi.class));
        InMemoryDataStore store = new InMemoryDataStore();
        // The same InMemoryDataStore fills both constructor parameters. contactsStore itself goes
        // to both the networking layer and the data manager below.
        ContactsDataStoreImpl contactsStore = new ContactsDataStoreImpl(store, store);
        ContactsServiceImpl contacts = new ContactsServiceImpl(new ContactsDataManagerImpl(
                new ContactsNetworkingImpl(retrofit.create(ContactsApi.class), contactsStore, validator), contactsStore));
        // Built from the usage-controls and delete APIs plus the shared validator, with no data
        // store passed in.
        usageContacts = new UsageControlsContactsServiceImpl(new UsageControlsContactsDataManagerImpl(
                new UsageControlsContactsNetworkingImpl(retrofit.create(UsageControlsApi.class),
                        retrofit.create(ContactDeleteApi.class), validator)));
        // Provisions are answered by method name, and any provision not listed returns null. The
        // admin service answers false to every call, the current group-and-user service answers
        // true, and the user finder answers an empty Maybe.
        ServicesProvisions provisions = service(ServicesProvisions.class, (name, args) -> {
            switch (name) {
                case "getContactsService": return contacts;
                case "getUsageControlsContactsService": return usageContacts;
                case "getAdminService": return service(AdminService.class, (n, a) -> Single.just(false));
                case "getCurrentGroupAndUserService": return service(CurrentGroupAndUserService.class, (n, a) -> Single.just(true));
                case "getUserFinderService": return service(UserFinderService.class, (n, a) -> Maybe.empty());
                case "getFeedbackService": return service(FeedbackService.class, (n, a) -> null);
                default: return null;
            }
        });
        // One component per process, as in the app: this test's stands in until tearDown.
        component = ContactsProject.class.getDeclaredField("component");
        // The field is private and static, so it must be made accessible and is read and written
        // with a null target.
        component.setAccessible(true);
        earlierComponent = component.get(null);
        // RecordingNavigator.install() supplies the navigator that the component hands to the
        // screens.
        component.set(null, new DaggerContactsComponent.Builder().setServicesProvisions(provisions)
                .setNavigator(RecordingNavigator.install()).build());

        // Wrapped in an ArrayList because Collections.singletonList is immutable, which gives the
        // gateway a list it can change.
        gateway.state.contacts.put("fam-1/kid-1", new ArrayList<>(Collections.singletonList(contact("c1", "Grandma", "5551234567"))));
        // Added with a null id. blockingAwait makes sure Coach is saved at the gateway before any
        // screen opens.
        usageContacts.addUsageControlsContact("fam-1", "kid-1",
                new UsageControlsContact(null, "Coach", "5557654321", UsageControlsContactState.TRUSTED)).blockingAwait();
    }

    @After
    public void tearDown() throws Exception {
        // Restored before the gateway stops, so the static component never outlives this test.
        component.set(null, earlierComponent);
        gateway.stop();
        // Cleared so the next test does not resolve the URL of this stopped gateway.
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void kidsPlanTrustedRowListsTheChildsTrustedContacts() throws Exception {
        Activity activity = show(new ContactsLandingView("kid-1", "fam-1", "Kid"));
        // The rankings row turning visible shows that the landing finished loading. Only after
        // that is the block row's GONE state meaningful for this non-admin child.
        await(() -> activity.findViewById(R.id.contact_rankings_item).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.block_contacts_item).getVisibility());

        activity.findViewById(R.id.trusted_contacts_item).performClick();
        // Coach was added through the usage-controls service as TRUSTED. Finding it shown proves
        // the row lists that member's trusted contacts from the gateway.
        await(() -> hasText(activity.getWindow().getDecorView(), "Coach"));
    }

    @Test
    public void blockingAnEmergencyNumberGetsTheAppsMessage() throws Exception {
        Activity activity = show(new AddContactsView("kid-1", "fam-1", "Kid", ContactsType.BLOCKED));
        // The add screen's views appear only once the navigator attaches the controller, so the
        // test waits for them rather than assuming they exist.
        await(() -> activity.findViewById(R.id.contacts_add_edit_text) != null);

        ((TextView) activity.findViewById(R.id.contacts_add_edit_text)).setText("911");
        // Read with no looper idling after setText, so the error must be set synchronously while
        // the text changes.
        TextInputLayout input = activity.findViewById(R.id.contacts_add_input_layout);
        assertEquals(activity.getString(R.string.usage_number_emergency), String.valueOf(input.getError()));
        // The trusted list still holds only the contact added in setUp, so the rejected number was
        // not saved there.
        assertEquals(1, usageContacts.listUsageControlsContacts("fam-1", "kid-1", UsageControlsContactState.TRUSTED).blockingGet().size());
    }

    /**
     * Depth-first search of the view tree. A view matches only if it is a TextView whose text
     * equals the given text exactly and isShown is true, meaning it and all its ancestors are
     * visible.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * setup() runs the activity through create, start and resume, so it is resumed with the
     * controller's intent when this returns.
     */
    private static Activity show(com.bluelinelabs.conductor.Controller controller) {
        return Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion.createIntent(
                ApplicationProvider.getApplicationContext(), controller)).setup().get();
    }

    /**
     * Builds a contact in the JSON shape the gateway state stores: an id, a name, a one-element
     * phoneNumbers array, and a trustState whose type is REGULAR.
     */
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

    /**
     * Polls up to 600 times, idling the main looper and sleeping 50 ms each round, so it gives up
     * after about 30 seconds and then fails on the assertion. For example, a condition that holds
     * after three rounds returns after about 150 ms.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
