/*
 * Tests the parent's contact sync screen through ParentContactSyncPresenter, with the contacts and
 * sync status services built for real over Retrofit against a GatewayStandIn started per test. The
 * group and user, user finder and enrollment services are proxies that answer by method name. The
 * view is a proxy that records every View call into calls. Each test builds the presenter with
 * presenter(secondaryParent), calls onViewShowing, idles the main looper and compares the recorded
 * calls, then checks gateway.state where needed.
 */
package com.fenlazo.parent.contacts.sync;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.ContactSyncServiceImpl;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.ContactsServiceImpl;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.PhoneContactService;
import com.fenlazo.cni.verizon.contacts.data.ContactsDataManagerImpl;
import com.fenlazo.cni.verizon.contacts.data.network.ContactsNetworkingImpl;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.contacts.ContactSyncStatusServiceImpl;
import com.fenlazo.locator.data.manager.impl.ContactSyncStatusDataManagerImpl;
import com.fenlazo.locator.data.network.rest.impl.ContactSyncStatusNetworkingImpl;
import com.fenlazo.ring.gateway.api.ContactSyncApi;
import com.google.gson.JsonObject;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ChildSyncStatus;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.locator.data.json.GsonModule;
import com.fenlazo.locator.data.manager.ContactSyncStatusDataManager;
import com.fenlazo.locator.data.network.OkHttpModule;
import com.fenlazo.locator.data.network.rest.impl.AccessTokenValidatorImpl;
import com.fenlazo.locator.data.store.InMemoryDataStore;
import com.fenlazo.locator.data.stores.impl.ContactsDataStoreImpl;
import com.fenlazo.parent.contacts.SyncAnalytics;
import com.fenlazo.parent.contacts.sync.permissions.PermissionService;
import com.fenlazo.ring.common.analytics.PermissionEvents;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.base.ActivityProvider;
import com.fenlazo.ring.commons.cni.models.Contact;
import com.fenlazo.ring.commons.entities.EnrollmentState;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.gateway.api.ContactsApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.navigator.actions.ParentContactSyncAction;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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
 * The parent's contact sync for a paired child, through the sync screen's presenter against the
 * gateway stand-in: a child whose device reports that its app must be updated gets the update prompt;
 * a secondary parent syncs nothing (the sync itself: ContactsInTheAppTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ParentContactSyncTest {
    /** Held here: the presenter keeps its view weakly. */
    private ParentContactSyncContract.View view;
    /**
     * A new gateway per test, started in setUp and stopped in tearDown.
     */
    private GatewayStandIn gateway;
    /**
     * Each View call appears as its method name, followed by its arguments in brackets when it has
     * any. A no-argument call is recorded as its bare name.
     */
    private final List<String> calls = new ArrayList<>();
    private ContactSyncStatusServiceImpl syncStatus;

    @Before
    public void setUp() throws Exception {
        // tearDown clears the gateway URL property after stopping the gateway, so each test's
        // Retrofit base URL points at that test's own gateway.
        gateway = new GatewayStandIn().start().useForApp();
        // Runs io-scheduled work inline so that, after the looper is idled, all of the presenter's
        // calls have been recorded.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        Application app = ApplicationProvider.getApplicationContext();
        // READ_CONTACTS is granted on the application's Robolectric shadow before any presenter is
        // built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @After
    public void tearDown() {
        // Tear-down undoes setUp: the scheduler hook, then the gateway, then the URL property it
        // set.
        RxJavaPlugins.reset();
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

    @Test
    public void aChildWhoseAppMustBeUpdatedGetsTheUpdatePrompt() {
        // Seeds the sync status for kid-1 in family fam-1 with UPGRADE_NEEDED. This is the state
        // the presenter turns into the update prompt.
        gateway.state.contactSync.put("fam-1/kid-1", GatewayStandIn.GSON.fromJson("{\"status\":\"UPGRADE_NEEDED\"}", JsonObject.class));
        ParentContactSyncPresenter presenter = presenter(false);

        presenter.onViewShowing();
        shadowOf(Looper.getMainLooper()).idle();

        // The exact list shows that nothing else reached the view: no sync, no finish.
        assertEquals(Arrays.asList("initAppContext", "showUpdateChildDialog[Sam]"), calls);
    }

    @Test
    public void aSecondaryParentSyncsNothing() {
        ParentContactSyncPresenter presenter = presenter(true);

        presenter.onViewShowing();
        shadowOf(Looper.getMainLooper()).idle();

        // finish is the only call made, and kid-1 has no contacts stored on the gateway
        // afterwards, so nothing was uploaded.
        assertEquals(Collections.singletonList("finish"), calls);
        assertNull(gateway.state.contacts.get("fam-1/kid-1"));
    }

    private ParentContactSyncPresenter presenter(boolean secondaryParent) {
        // Wired like the app's network stack: the base URL from Environments, the OkHttp client
        // and Gson from the app's modules, and the RxJava2 call adapter.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Environments.getCurrent().gatewayUrl)
                .client(new OkHttpModule().provideOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonModule().providesGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // An account on the gateway. Element 0 of the issued tokens is used as the access token.
        GatewayState.Account account = gateway.state.addAccount("parent@example.com", "Secret-123");
        String access = gateway.state.issueTokens(account)[0];
        // Always hands out the issued access token and has no refresh token. Storing and clearing
        // tokens keep nothing, so authentication rests on that one token.
        AccessTokenValidatorImpl validator = new AccessTokenValidatorImpl(new TokensStore() {
            @Override public Observable<Optional<String>> getAccessToken() { return Observable.just(Optional.ofNullable(access)); }
            @Override public Observable<Optional<String>> getRefreshToken() { return Observable.just(Optional.ofNullable(null)); }
            @Override public void setTokens(String accessToken, String refreshToken) { }
            @Override public void storeTokens(String accessToken, String refreshToken) { }
            @Override public Observable<Boolean> clearTokens() { return Observable.just(true); }
        }, retrofit.create(TokensApi.class));
        InMemoryDataStore store = new InMemoryDataStore();
        // The same in-memory store fills both of ContactsDataStoreImpl's store parameters.
        ContactsDataStoreImpl contactsStore = new ContactsDataStoreImpl(store, store);
        ContactsServiceImpl contacts = new ContactsServiceImpl(new ContactsDataManagerImpl(
                new ContactsNetworkingImpl(retrofit.create(ContactsApi.class), contactsStore, validator), contactsStore));

        Group family = new Group().setId("fam-1");
        // isSecondaryParent answers the flag. Every other call answers Maybe.just(family), whose
        // id is fam-1, matching the gateway keys used above.
        CurrentGroupAndUserService current = service(CurrentGroupAndUserService.class, (name, args) ->
                name.equals("isSecondaryParent") ? Single.just(secondaryParent) : Maybe.just(family));
        Contact grandma = new Contact();
        grandma.setName("Grandma");
        grandma.setPhoneNumbers(new Contact.PhoneNumbers(Collections.singletonList("5551234567")));
        // The phone's contact list, as the sync would read it, is this one contact.
        PhoneContactService phone = () -> Single.just(Collections.singletonList(grandma));
        Context context = ApplicationProvider.getApplicationContext();
        ContactSyncServiceImpl sync = new ContactSyncServiceImpl(current,
                context.getSharedPreferences("contact_sync", Context.MODE_PRIVATE), contacts, phone);
        syncStatus = new ContactSyncStatusServiceImpl(current, new ContactSyncStatusDataManagerImpl(null,
                new ContactSyncStatusNetworkingImpl(retrofit.create(ContactSyncApi.class), validator)), contacts);

        // The user finder answers any call with kid-1, and the enrollment manager reports a single
        // working paired device, so the child counts as paired. The origin, child id and mode are
        // fixed for both tests.
        ParentContactSyncPresenter presenter = new ParentContactSyncPresenter(
                service(UserFinderService.class, (n, a) -> Maybe.just(new User().setId("kid-1").setName("Sam"))),
                ParentContactSyncAction.Origin.CONTACT_LIST, "kid-1", ParentContactSyncAction.Mode.DEFAULT, current,
                service(EnrollmentStateManager.class, (n, a) ->
                        Single.just(Collections.singletonList(new EnrollmentState.PairedAndWorking("device-1")))),
                contacts, sync, syncStatus, new PermissionEvents(),
                new PermissionService(context.getSharedPreferences("permissions", Context.MODE_PRIVATE)), new SyncAnalytics());
        // A real Activity, fully set up, for any code that asks the view for its activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter.attachView(view = (ParentContactSyncContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ParentContactSyncContract.View.class, ActivityProvider.class}, (p, method, args) -> {
                    // getActivity comes from ActivityProvider and is answered before the recording
                    // check, so it returns the activity and is not recorded.
                    if (method.getName().equals("getActivity")) {
                        return activity;
                    }
                    // Only methods declared on the View interface itself are recorded.
                    if (method.getDeclaringClass() == ParentContactSyncContract.View.class) {
                        calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    }
                    // A boolean method answers false, since a null return would throw when
                    // unboxed. Every other method returns null.
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        return presenter;
    }
}
