package com.fenlazo.cni.verizon.activity;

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

import androidx.recyclerview.widget.RecyclerView;

import com.fenlazo.cni.verizon.activity.presentation.UsageActivityParentView;
import com.fenlazo.cni.verizon.activity.presentation.usage.UsagePageView;
import com.fenlazo.cni.verizon.activity.presentation.usage.TabStateInteractor;
import com.fenlazo.cni.verizon.contacts.ContactsProject;
import com.fenlazo.cni.verizon.contacts.bizlogic.contacts.ContactsServiceImpl;
import com.fenlazo.cni.verizon.contacts.dagger.DaggerContactsComponent;
import com.fenlazo.cni.verizon.contacts.data.ContactsDataManagerImpl;
import com.fenlazo.cni.verizon.contacts.presentation.detail.ContactDetailView;
import com.fenlazo.cni.verizon.contacts.data.network.ContactsNetworkingImpl;
import com.fenlazo.locator.app.di.ParentAppProvisions;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contacts.ContactSyncService;
import com.fenlazo.locator.bizlogic.contacts.ContactsService;
import com.fenlazo.locator.bizlogic.dagger.ServicesProvisions;
import com.fenlazo.locator.bizlogic.contacts.child.sync.ContactSyncStatusService;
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
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.locator.data.network.rest.AccessTokenValidator;
import com.fenlazo.ring.common.locator.data.stores.TokensStore;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.ring.gateway.api.ContactsApi;
import com.fenlazo.ring.gateway.api.PhoneActivityApi;
import com.fenlazo.ring.gateway.api.TokensApi;
import com.fenlazo.ring.gatewaystub.GatewayStandIn;
import com.fenlazo.ring.gatewaystub.GatewayState;
import com.fenlazo.ring.limits.LimitsService;
import com.fenlazo.ring.navigator.RecordingNavigator;
import com.fenlazo.start.Screen;
import com.fenlazo.util.android.FenlaZoApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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
 * A child's call and text history over the gateway stand-in: today's page of the history opens on
 * the texts tab and lists the day's texts, not its calls; on the calls tab, a call opens its
 * contact's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CallAndTextHistoryTest {
    private final GatewayStandIn gateway = new GatewayStandIn();
    private Field contactsComponent;
    private Object earlierContacts;

    @After
    public void tearDown() throws Exception {
        contactsComponent.set(null, earlierContacts);
        gateway.stop();
        System.clearProperty(Environments.PROPERTY_GATEWAY_URL);
    }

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

        gateway.state.contacts.put("fam-1/kid-1", new ArrayList<>(Collections.singletonList(contact("c1", "Grandma", "5551234567"))));
        JsonArray day = new JsonArray();
        day.add(record("call", true, "5551234567", 125L));
        day.add(record("text", false, "5557654321", null));
        gateway.state.phoneActivityEvents.put("fam-1/kid-1/0", day);
        JsonObject sums = new JsonObject();
        sums.addProperty("schoolHoursCalls", 1);
        gateway.state.phoneActivity.put("fam-1/kid-1/0", sums);

        InMemoryDataStore store = new InMemoryDataStore();
        ContactsDataStoreImpl contactsStore = new ContactsDataStoreImpl(store, store);
        ContactsService contacts = new ContactsServiceImpl(new ContactsDataManagerImpl(
                new ContactsNetworkingImpl(retrofit.create(ContactsApi.class), contactsStore, validator), contactsStore));
        PhoneActivityServiceImpl phoneActivity = new PhoneActivityServiceImpl(new PhoneActivityDataManagerImpl(
                new PhoneActivityNetworkingImpl(validator, retrofit.create(PhoneActivityApi.class))));
        RecordingNavigator navigator = RecordingNavigator.install();
        SdkProvisions.Companion.set(service(SdkProvisions.class, (name, args) -> {
            switch (name) {
                case "getRouter": return retrofit;
                case "getPhoneActivityService": return phoneActivity;
                case "getContactsService": return contacts;
                case "getNavigator": return navigator;
                case "getContactSyncStatusService": return service(ContactSyncStatusService.class, (n, a) -> null);
                case "getCurrentGroupAndUserService":
                    return service(CurrentGroupAndUserService.class, (n, a) -> n.equals("isCurrentUserChild") ? Single.just(false) : null);
                case "getLimitsService":
                    return service(LimitsService.class, (n, a) -> n.equals("getTimeRestrictions") ? Single.just(Collections.emptyList()) : null);
                case "getUserFinderService": return service(UserFinderService.class, (n, a) -> Maybe.empty());
                case "getFeedbackService": return service(FeedbackService.class, (n, a) -> null);
                case "getEnrollmentStateManager":
                    return service(EnrollmentStateManager.class, (n, a) -> Single.just(Collections.emptyList()));
                default: return null;
            }
        }));
        ParentAppProvisions.Companion.set(service(ParentAppProvisions.class, (name, args) ->
                name.equals("getContactSyncService") ? service(ContactSyncService.class, (n, a) -> null) : null));
        contacts.getContacts("kid-1", "fam-1").blockingGet();
        // The feature's component is built from the provisions on first use and then kept: this test's stand in.
        Field project = UsageActivityProject.class.getDeclaredField("instance");
        project.setAccessible(true);
        project.set(null, null);
        // So is the contacts feature's (its detail screen): this test's stands in until tearDown.
        contactsComponent = ContactsProject.class.getDeclaredField("component");
        contactsComponent.setAccessible(true);
        earlierContacts = contactsComponent.get(null);
        contactsComponent.set(null, new DaggerContactsComponent.Builder().setNavigator(navigator)
                .setServicesProvisions(service(ServicesProvisions.class, (name, args) -> {
                    switch (name) {
                        case "getContactsService": return contacts;
                        case "getPhoneActivityService": return phoneActivity;
                        case "getUserFinderService": return service(UserFinderService.class, (n, a) -> Maybe.empty());
                        case "getContactSyncStatusService": return service(ContactSyncStatusService.class, (n, a) -> null);
                        case "getCurrentGroupAndUserService": return service(CurrentGroupAndUserService.class, (n, a) -> null);
                        default: return null;
                    }
                })).build());
    }

    @Test
    public void todaysPageListsTheDaysTextsOnTheTextsTab() throws Exception {
        Activity activity = Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion.createIntent(
                ApplicationProvider.getApplicationContext(), new UsagePageView("kid-1", "fam-1", "UTC", 0))).setup().get();
        await(activity, () -> Screen.texts(activity).stream().anyMatch(t -> t.contains("765-4321")));
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).stream().noneMatch(t -> t.startsWith("Grandma")));
    }

    @Test
    public void aCallOnTheCallsTabOpensTheContactsDetail() throws Exception {
        RingNavigatorActivity activity = Robolectric.buildActivity(RingNavigatorActivity.class, RingNavigatorActivity.Companion.createIntent(
                ApplicationProvider.getApplicationContext(), new UsageActivityParentView("kid-1", "fam-1", "UTC", TabStateInteractor.Tab.CALLS))).setup().get();
        await(activity, () -> row(activity.getWindow().getDecorView(), "Grandma") != null);

        row(activity.getWindow().getDecorView(), "Grandma").performClick();
        await(activity, () -> activity.getRouter().getBackstack().get(activity.getRouter().getBackstackSize() - 1).controller() instanceof ContactDetailView
                && Screen.texts(activity).contains("Grandma"));
    }

    /** The list row (a RecyclerView's child) showing a text that starts with the given one. */
    private static View row(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            while (view != null && !(view.getParent() instanceof RecyclerView)) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static JsonObject contact(String id, String name, String number) {
        JsonObject contact = new JsonObject();
        contact.addProperty("id", id);
        contact.addProperty("name", name);
        contact.add("phoneNumbers", GatewayStandIn.GSON.toJsonTree(Collections.singletonList(number)));
        return contact;
    }

    private static JsonObject record(String type, boolean incoming, String mdn, Long duration) {
        JsonObject record = new JsonObject();
        record.addProperty("type", type);
        record.addProperty("incoming", incoming);
        record.addProperty("contactMdn", mdn);
        record.addProperty("timestamp", 1_700_000_000_000L);
        if (duration != null) {
            record.addProperty("duration", duration);
        }
        return record;
    }

    /** Runs the main looper until the condition holds (the day loads on the io scheduler). */
    private static void await(Activity activity, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(Screen.texts(activity).toString(), condition.getAsBoolean());
    }
}
