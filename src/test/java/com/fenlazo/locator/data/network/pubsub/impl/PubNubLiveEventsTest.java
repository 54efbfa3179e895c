package com.fenlazo.locator.data.network.pubsub.impl;

import static com.fenlazo.ring.navigator.RecordingNavigator.service;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.NotificationManager;

import androidx.test.core.app.ApplicationProvider;

import com.fenlazo.locator.dagger.impl.ContextResourceProvider;
import com.fenlazo.locator.data.manager.MeDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.stores.LocationStore;
import com.fenlazo.locator.presentation.notification.NotificationChannels;
import com.fenlazo.locator.presentation.notification.PickMeUpEventProcessor;
import com.fenlazo.ring.common.AppType;
import com.fenlazo.ring.commons.entities.Me;
import com.fenlazo.ring.commons.entities.Overview;
import com.fenlazo.ring.commons.entities.PubnubKeySet;
import com.fenlazo.ring.commons.entities.SystemInfo;
import com.fenlazo.ring.commons.entities.event.LocationEvent;
import com.fenlazo.ring.pubnubstub.PubNubStandIn;
import com.fenlazo.util.android.FenlaZoApplication;
import com.google.gson.JsonParser;
import com.pubnub.api.PubNub;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Live events over PubNub (the SDK on the PubNub stand-in): a location a member's phone publishes on
 * the family's channel reaches the parent's subscription to its channel group and becomes the
 * member's best known location, which the map and member cards show.
 */
@RunWith(RobolectricTestRunner.class)
public class PubNubLiveEventsTest {
    private final PubNubStandIn pubnub = new PubNubStandIn();
    private final List<LocationEvent> saved = new CopyOnWriteArrayList<>();
    private final List<PubNub> clients = new CopyOnWriteArrayList<>();

    /** The class built with the given parts; its other parts take no part in the event. */
    private static <T> T build(Class<T> type, Object... given) throws Exception {
        Constructor<?> constructor = type.getConstructors()[0];
        Object[] parts = new Object[constructor.getParameterCount()];
        for (int i = 0; i < parts.length; i++) {
            Class<?> part = constructor.getParameterTypes()[i];
            parts[i] = Arrays.stream(given).filter(part::isInstance).findFirst().orElse(null);
            if (parts[i] == null) {
                parts[i] = part == Set.class ? Set.of() : part.isInterface() ? service(part, (n, a) -> null)
                        : Arrays.stream(part.getConstructors()).anyMatch(c -> c.getParameterCount() == 0) ? part.getConstructor().newInstance()
                        : build(part, given);
            }
        }
        return type.cast(constructor.newInstance(parts));
    }

    @After
    public void tearDown() {
        clients.forEach(PubNub::forceDestroy);
        pubnub.stop();
        System.clearProperty(PubNubStandIn.PROPERTY_ORIGIN);
    }

    @Test
    public void aLocationAMembersPhonePublishesBecomesTheirBestLocation() throws Exception {
        AppType.Companion.set(AppType.PARENT);
        pubnub.start().useForApp();
        pubnub.addToGroup("cg-parent", "managed-g1");
        Overview overview = new Overview(new Me("parent-1", "auth", "cg-parent", List.of()), new SystemInfo(null,
                new PubnubKeySet("pub-admin", "sub-admin"), new PubnubKeySet("pub-managed", "sub-managed")));
        LocationStore store = service(LocationStore.class, (n, a) -> {
            if (n.equals("saveBestLocation")) return saved.add((LocationEvent) a[0]);
            return n.startsWith("has") ? false : null;
        });
        Application app = ApplicationProvider.getApplicationContext();
        FenlaZoApplication.setAppContext(app);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ContextResourceProvider resources = new ContextResourceProvider(app, app);
        PickMeUpEventProcessor pickMeUp = new PickMeUpEventProcessor(app, manager, new NotificationChannels(resources, manager),
                resources, null, null, null, null, null);
        PubNub parent = PubNubModule_ProvidePubNubFactory.InstanceHolder.INSTANCE.get();
        clients.add(parent);
        PubNubGateway gateway = new PubNubGateway(parent);
        new EventSubscriberImpl(gateway, () -> { }, service(OverviewDataManager.class, (n, a) -> Single.just(overview)),
                service(MeDataManager.class, (n, a) -> Maybe.just(overview.getMe())),
                build(EventMessageListener.class, build(EventProcessor.class, store, pickMeUp), store),
                new PubNubChannelAndTokenListener(new ConnectionHelper(gateway))).subscribeAll().blockingAwait();
        for (int i = 0; i < 600 && !pubnub.subscribedGroups().contains("cg-parent"); i++) Thread.sleep(50);

        PubNub phone = PubNubModule_ProvidePubNubFactory.InstanceHolder.INSTANCE.get();
        clients.add(phone);
        phone.getConfiguration().setPublishKey("pub-managed").setSubscribeKey("sub-managed");
        phone.publish().channel("managed-g1").message(JsonParser.parseString(
                "{\"type\":\"location\",\"event\":{\"userId\":\"kid-1\",\"groupId\":\"g1\",\"lat\":39.8,\"lon\":-89.6}}")).sync();
        for (int i = 0; i < 600 && saved.isEmpty(); i++) Thread.sleep(50);

        assertEquals("kid-1 39.8,-89.6", saved.get(0).getUserId() + " " + saved.get(0).getLat() + "," + saved.get(0).getLon());
    }
}
