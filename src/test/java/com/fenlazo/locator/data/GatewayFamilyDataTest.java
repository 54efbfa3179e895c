/*
 * Wires the parent app's networking and data-manager classes to a GatewayStandIn started for each
 * test, authenticated by a fixed token store, and checks family data in both directions: what the
 * managers read from seeded gateway state and what their writes leave there. Where a manager keeps
 * an InMemoryDataStore, the tests show the store following the gateway: places removed at the next
 * refresh are forgotten, replaced contacts are removed locally and remotely, and a member's new
 * role is saved on the gateway and in the local Group. The private helpers build the JSON objects
 * and maps that seed gateway.state.
 */
package com.fenlazo.locator.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenlazo.cni.verizon.contacts.data.ContactsDataManagerImpl;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.UsageControlsContactsServiceImpl;
import com.fenlazo.cni.verizon.contacts.data.UsageControlsContactsDataManagerImpl;
import com.fenlazo.cni.verizon.contacts.data.network.ContactDeleteApi;
import com.fenlazo.cni.verizon.contacts.data.network.ContactsNetworkingImpl;
import com.fenlazo.cni.verizon.contacts.data.network.UsageControlsContactsNetworkingImpl;
import com.fenlazo.locator.bizlogic.group.impl.GroupServiceImpl;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.impl.GroupsDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.AdminInfoDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.OverviewDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.PlacesDataManagerImpl;
import com.fenlazo.locator.data.manager.impl.SuggestedPlacesDataManagerImpl;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.network.rest.impl.GroupsNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.OverviewNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.PlacesNetworkingImpl;
import com.fenlazo.locator.data.network.rest.impl.SuggestedPlacesNetworkingImpl;
import com.fenlazo.locator.data.store.InMemoryDataStore;
import com.fenlazo.locator.data.stores.impl.ContactsDataStoreImpl;
import com.fenlazo.locator.presentation.dashboard.smartalerts.PlaceSuggestionStatus;
import com.fenlazo.ring.common.geo.GeocodeAddress;
import com.fenlazo.ring.common.geo.GeocodeUtil;
import com.fenlazo.ring.common.geo.GeospatialMeasurer;
import com.fenlazo.ring.common.geo.LatLon;
import com.fenlazo.ring.common.geo.map.GeoProviderService;
import com.fenlazo.ring.common.geo.map.MapProvider;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.cni.models.Contact;
import com.fenlazo.ring.commons.cni.models.UsageControlsContact;
import com.fenlazo.ring.commons.cni.models.UsageControlsContactState;
import com.fenlazo.ring.commons.entities.AdminInfo;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.GroupMember;
import com.fenlazo.ring.commons.entities.UserRole;
import com.fenlazo.ring.commons.entities.PlaceSuggestion;
import com.fenlazo.ring.gateway.api.ContactsApi;
import com.fenlazo.ring.gateway.api.GroupsApi;
import com.fenlazo.ring.gateway.api.OverviewApi;
import com.fenlazo.ring.gateway.api.PlaceSuggestionsApi;
import com.fenlazo.ring.gateway.api.PlacesApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gateway.api.UsageControlsApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.google.gson.JsonObject;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The family data the parent app keeps through its data managers, against the gateway stand-in:
 * the family's admin after an overview sync, the place suggestions and the parent's answer to one,
 * a child's contacts (fetched, found by number, replaced), a number the parent blocks, a member's new role and
 * the places kept after a refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayFamilyDataTest {
    /**
     * A new instance is started in setUp and stopped in tearDown, so state seeded by one test
     * never reaches another.
     */
    private GatewayStandIn gateway;
    private Retrofit retrofit;
    /**
     * The account whose access token every call carries; its user id is used as the parent's id in
     * the seeded family.
     */
    private GatewayState.Account account;
    /**
     * Passed to every networking object built below, so all calls authenticate as the same
     * account.
     */
    private AccessTokenValidator validator;

    @Before
    public void setUp() throws Exception {
        gateway = new GatewayStandIn().start().useForApp();
        // The base URL is read from Environments.getCurrent() after useForApp, and tearDown clears
        // the gateway URL property again.
        retrofit = new Retrofit.Builder()
                .baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        account = gateway.state.addAccount("parent@example.com", "Secret-123");
        String access = gateway.state.issueTokens(account)[0];
        // Always hands out the one issued access token and an empty refresh token; its setters
        // discard what they are given.
        validator = new AccessTokenValidatorImpl(new TokensStore() {
            @Override public Observable<Optional<String>> getAccessToken() { return Observable.just(Optional.ofNullable(access)); }
            @Override public Observable<Optional<String>> getRefreshToken() { return Observable.just(Optional.ofNullable(null)); }
            @Override public void setTokens(String accessToken, String refreshToken) { }
            @Override public void storeTokens(String accessToken, String refreshToken) { }
            @Override public Observable<Boolean> clearTokens() { return Observable.just(true); }
        }, retrofit.create(TokensApi.class));
    }

    @After
    public void tearDown() {
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void adminInfoIsThatOfTheSyncedFamilysParent() {
        // The parent is listed after the child, so the admin lookup cannot just take the first
        // member.
        gateway.state.groupNames.put("fam-1", "Our family");
        gateway.state.groupUsers.put("fam-1", new ArrayList<>(Arrays.asList(
                entry("id", "kid-1", "name", "Sam", "mdn", "5551234", "role", "CHILD"),
                entry("id", account.userId, "name", "Pat", "mdn", "5559876", "role", "PRIMARY_PARENT"))));
        InMemoryDataStore store = new InMemoryDataStore();
        // refresh() writes the synced family into the store, and AdminInfoDataManagerImpl, built
        // on that store alone, reads the admin from it.
        new OverviewDataManagerImpl(new OverviewNetworkingImpl(validator, retrofit.create(OverviewApi.class), null, null, store),
                store, null, store, null, null, Collections.emptySet()).refresh().blockingAwait();

        AdminInfo admin = new AdminInfoDataManagerImpl(store).getAdminInfo("fam-1").blockingGet();
        assertEquals(account.userId, admin.getId());
        assertEquals("Pat", admin.getName());
        // The mdn is the parent's 5559876, not the child's 5551234.
        assertEquals("5559876", admin.getMdn());
    }

    @Test
    public void placeSuggestionsComeWithAnAddressUntilTheParentAnswersThem() {
        // s1 has an address; s2 has none and only coordinates, so its address has to come from
        // reverse geocoding.
        gateway.state.placeSuggestions.put("fam-1", new ArrayList<>(Arrays.asList(
                suggestion("s1", "1 Main St, Springfield", 40.0, -75.0), suggestion("s2", null, 41.0, -74.0))));
        // Only reverseGeocode is implemented: it always returns the same street, city and state
        // with the coordinates it was given. The other methods throw, so any call to them fails
        // the test.
        GeoProviderService geo = new GeoProviderService() {
            @Override public Maybe<GeocodeAddress> reverseGeocode(Context context, LatLon latLon) {
                return Maybe.just(new GeocodeAddress("9 Elm St", "Shelbyville", "NY", latLon.getLat(), latLon.getLon()));
            }
            @Override public MapProvider createMapProvider(Context context) { throw new UnsupportedOperationException(); }
            @Override public GeospatialMeasurer getGeospatialMeasurer() { throw new UnsupportedOperationException(); }
            @Override public Single<List<GeocodeAddress>> geocode(Context context, String query, int maxResults, LatLon near) {
                throw new UnsupportedOperationException();
            }
        };
        GeocodeUtil geocoder = new GeocodeUtil(geo, RuntimeEnvironment.getApplication());
        SuggestedPlacesDataManagerImpl suggestions = new SuggestedPlacesDataManagerImpl(new SuggestedPlacesNetworkingImpl(
                validator, retrofit.create(PlaceSuggestionsApi.class), null), geocoder, null, null);

        List<PlaceSuggestion> listed = suggestions.getPlaceSuggestions("fam-1").blockingGet();
        // s1 keeps its gateway address unchanged, while s2's geocoded parts are joined with comma
        // and space: 9 Elm St, Shelbyville, NY.
        assertEquals(Arrays.asList("1 Main St, Springfield", "9 Elm St, Shelbyville, NY"),
                Arrays.asList(listed.get(0).getAddress(), listed.get(1).getAddress()));
        // s2's latitude is the gateway's 41.0, carried through geocoding.
        assertEquals(41.0, listed.get(1).getLatLon().getLat(), 0.0);

        // Accepting s1 answers it, and the next listing holds only s2, so answered suggestions are
        // no longer listed.
        suggestions.updateSuggestionStatus("s1", PlaceSuggestionStatus.ACCEPTED).blockingAwait();
        List<PlaceSuggestion> left = suggestions.getPlaceSuggestions("fam-1").blockingGet();
        assertEquals(1, left.size());
        assertEquals("s2", left.get(0).getId());
    }

    @Test
    public void aPlaceDeletedOnTheGatewayIsForgottenAtTheNextRefresh() {
        // Two places, p1 Home and p2 School; the second is removed on the gateway between the two
        // fetches.
        gateway.state.places.put("fam-1", new ArrayList<>(Arrays.asList(entry("id", "p1", "name", "Home"), entry("id", "p2", "name", "School"))));
        PlacesDataManagerImpl places = new PlacesDataManagerImpl(
                new PlacesNetworkingImpl(validator, retrofit.create(PlacesApi.class), null), new InMemoryDataStore());
        // Both calls pass true and take only the first emission, which after the second call must
        // already reflect the gateway without p2.
        places.getPlacesForGroup("fam-1", true).blockingFirst();
        gateway.state.places.get("fam-1").remove(1);
        places.getPlacesForGroup("fam-1", true).blockingFirst();

        // After the second fetch p1 is still found, while p2 is gone both by id and by name, so
        // the store is pruned and not just added to.
        assertEquals("Home", places.getPlaceById("p1").blockingGet().getName());
        assertNull(places.getPlaceById("p2").blockingGet());
        assertNull(places.getPlaceByName("School").blockingGet());
    }

    @Test
    public void childsContactsAreFetchedFoundByNumberAndReplaced() {
        // The two numbers are in different formats, one with country code, spaces, parentheses and
        // a dash, the other bare digits; the map key joins group and user ids with a slash.
        gateway.state.contacts.put("fam-1/kid-1", new ArrayList<>(Arrays.asList(
                contact("c1", "Grandma", "+1 (555) 123-4567"), contact("c2", "Coach", "5557654321"))));
        InMemoryDataStore store = new InMemoryDataStore();
        // The same store fills both constructor slots, and the networking object and the manager
        // share this contacts store, so what a fetch writes is what later lookups read.
        ContactsDataStoreImpl contactsStore = new ContactsDataStoreImpl(store, store);
        ContactsDataManagerImpl contacts = new ContactsDataManagerImpl(
                new ContactsNetworkingImpl(retrofit.create(ContactsApi.class), contactsStore, validator), contactsStore);

        assertEquals(2, contacts.getContactsForUser("fam-1", "kid-1").blockingGet().size());
        // A lookup by 555-123-4567 finds the contact seeded as +1 (555) 123-4567, so differently
        // written forms of that number are matched as the same.
        assertEquals("Grandma", contacts.getContactByMdn("555-123-4567").blockingGet().getName());

        Contact coach = contacts.getContactById("c2").blockingGet();
        // Replacing with a list holding only c2 must leave one contact both in the local store for
        // kid-1 and on the gateway under fam-1/kid-1, so c1 is removed in both places.
        contacts.replaceContacts("fam-1", "kid-1", Collections.singletonList(coach)).blockingAwait();
        List<Contact> stored = contacts.getStoredContacts("kid-1").blockingGet();
        assertEquals(1, stored.size());
        assertEquals("Coach", stored.get(0).getName());
        assertEquals(1, gateway.state.contacts.get("fam-1/kid-1").size());
    }

    @Test
    public void numberTheParentBlocksMovesFromTrustedToBlocked() {
        UsageControlsContactsServiceImpl contacts = new UsageControlsContactsServiceImpl(new UsageControlsContactsDataManagerImpl(
                new UsageControlsContactsNetworkingImpl(retrofit.create(UsageControlsApi.class), retrofit.create(ContactDeleteApi.class), validator)));
        contacts.addUsageControlsContact("fam-1", "kid-1",
                new UsageControlsContact(null, "Coach", "5557654321", UsageControlsContactState.TRUSTED)).blockingAwait();

        UsageControlsContact coach = contacts.listUsageControlsContacts("fam-1", "kid-1", UsageControlsContactState.TRUSTED).blockingGet().get(0);
        // Moving to BLOCKED returns the updated contact and must leave it only in the blocked
        // list, under the same id as before.
        UsageControlsContact blocked = contacts.updateUsageControlsContactState("fam-1", "kid-1", coach, UsageControlsContactState.BLOCKED).blockingGet();
        assertEquals(UsageControlsContactState.BLOCKED, blocked.getState());
        assertEquals(0, contacts.listUsageControlsContacts("fam-1", "kid-1", UsageControlsContactState.TRUSTED).blockingGet().size());
        assertEquals(coach.getId(), contacts.listUsageControlsContacts("fam-1", "kid-1", UsageControlsContactState.BLOCKED).blockingGet().get(0).getId());
        // A lookup by number alone, with no group or child, still finds the contact after its
        // state change.
        assertEquals("Coach", contacts.findUsageControlsContact("5557654321").blockingGet().getName());
    }

    @Test
    public void aMembersNewRoleIsSavedOnTheGatewayAndThenInTheFamily() {
        // The member starts as CHILD both on the gateway and in the local Group object passed to
        // changeRole.
        gateway.state.groupUsers.put("fam-1", new ArrayList<>(Collections.singletonList(entry("id", "kid-1", "role", "CHILD"))));
        Group family = new Group().setId("fam-1").setMembers(new ArrayList<>(Collections.singletonList(new GroupMember("kid-1", UserRole.CHILD))));
        // changeRole must save the new role on the gateway and also update the passed Group in
        // place; the two assertions check each side.
        new GroupServiceImpl(new GroupsDataManagerImpl(new GroupsNetworkingImpl(validator, retrofit.create(GroupsApi.class), null, null, null), null))
                .changeRole(family, "kid-1", UserRole.SECONDARY_PARENT).blockingAwait();

        assertEquals("SECONDARY_PARENT", gateway.state.groupUsers.get("fam-1").get(0).get("role"));
        assertEquals(UserRole.SECONDARY_PARENT, family.getGroupMember("kid-1").getRole());
    }

    /**
     * latLon is nested as its own object; addProperty with a null address stores JSON null, which
     * is how s2 is seeded without an address.
     */
    private static JsonObject suggestion(String id, String address, double lat, double lon) {
        JsonObject latLon = new JsonObject();
        latLon.addProperty("lat", lat);
        latLon.addProperty("lon", lon);
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("id", id);
        suggestion.addProperty("address", address);
        suggestion.add("latLon", latLon);
        return suggestion;
    }

    /**
     * phoneNumbers is a JSON array holding the single number, built with the GatewayStandIn's own
     * Gson.
     */
    private static JsonObject contact(String id, String name, String number) {
        JsonObject contact = new JsonObject();
        contact.addProperty("id", id);
        contact.addProperty("name", name);
        contact.add("phoneNumbers", GatewayStandIn.GSON.toJsonTree(Collections.singletonList(number)));
        return contact;
    }

    /**
     * Pairs the arguments as key, value, key, value; an odd count throws
     * ArrayIndexOutOfBoundsException at the last key, and a repeated key keeps its last value.
     */
    private static Map<String, Object> entry(String... keysAndValues) {
        Map<String, Object> entry = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            entry.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return entry;
    }
}
