/*
 * Publishes app events either over a pub/sub gateway or, for a fixed list of event classes,
 * through the events service. Every path first turns the event into a DTO and its JSON tree via
 * toJsonPairStream, which yields nothing unless the current user is active and the event has a
 * user id. For gateway publishing, each target channel gets its own stream. That stream picks APNs
 * topics by event priority, optionally encrypts the JSON, wraps it and publishes with retries. The
 * per-channel results merge into one Boolean that is true when any channel succeeded. publish
 * chooses channels from the event's PubNubEventType, while publishToChannels and
 * publishUnencrypted take the list from the caller and differ only in encryption.
 */
package com.fenlazo.locator.data.network.pubsub.impl;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.util.android.time.AppTime;
import com.fenlazo.locator.bizlogic.EventsService;
import com.fenlazo.locator.bizlogic.encryption.PubNubCryptoService;
import com.fenlazo.locator.data.dto.EventMapping;
import com.fenlazo.locator.data.dto.EventPriority;
import com.fenlazo.locator.data.manager.CurrentUserDataManager;
import com.fenlazo.locator.data.manager.OverviewDataManager;
import com.fenlazo.locator.data.network.pubsub.EventPublisher;
import com.fenlazo.locator.data.network.pubsub.PubNubEventType;
import com.fenlazo.locator.data.network.pubsub.PubSubGateway;
import com.fenlazo.locator.data.network.pubsub.impl.callback.LogOnlyCallback;
import com.fenlazo.locator.data.network.pubsub.impl.message.EncryptedMessage;
import com.fenlazo.locator.data.network.pubsub.impl.message.EventWrapper;
import com.fenlazo.locator.data.network.pubsub.impl.message.push.PushWrapper;
import com.fenlazo.ring.common.locator.rx2.Optional;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.locator.util.Environments;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.Overview;
import com.fenlazo.ring.commons.entities.PubnubApnsConfig;
import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.entities.converter.ConverterFactory;
import com.fenlazo.ring.commons.entities.event.BatteryStateEvent;
import com.fenlazo.ring.commons.entities.event.CheckinAcknowledgeEvent;
import com.fenlazo.ring.commons.entities.event.CheckinEvent;
import com.fenlazo.ring.commons.entities.event.Event;
import com.fenlazo.ring.commons.entities.event.LocationEvent;
import com.fenlazo.ring.commons.entities.event.LocationStateEvent;
import com.fenlazo.ring.commons.entities.event.PushPermissionsStateEvent;
import com.fenlazo.ring.commons.entities.json.Json;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class EventPublisherImpl implements EventPublisher {
    public final ConverterFactory converterFactory;
    public final CurrentUserDataManager currentUserDataManager;
    public final EventsService eventsService;
    public final Gson gson = Json.getInstance().getGson();
    /**
     * Only exact classes match, because contains compares against event.getClass(), so a subclass
     * of one of these takes the gateway path instead.
     */
    public final List<Class<? extends Event>> oldPubNubEvents = Arrays.asList(new Class[]{BatteryStateEvent.class, PushPermissionsStateEvent.class, CheckinEvent.class, CheckinAcknowledgeEvent.class, LocationEvent.class, LocationStateEvent.class});
    public final PubNubCryptoService pubNubCryptoService;
    public final PubSubGateway pubNubGateway;
    public final PubSubGateway primaryGateway;
    public final OverviewDataManager systemInfoDataManager;

    @Inject
    public EventPublisherImpl(PubSubGateway pubNubGateway, PubSubGateway primaryGateway, OverviewDataManager overviewDataManager, PubNubCryptoService pubNubCryptoService, ConverterFactory converterFactory, CurrentUserDataManager currentUserDataManager, EventsService eventsService) {
        this.pubNubGateway = pubNubGateway;
        this.primaryGateway = primaryGateway;
        this.systemInfoDataManager = overviewDataManager;
        this.pubNubCryptoService = pubNubCryptoService;
        this.converterFactory = converterFactory;
        this.currentUserDataManager = currentUserDataManager;
        this.eventsService = eventsService;
    }

    @Override
    public Observable<Boolean> publishToChannels(final Group group, final List<String> channels, Event event) {
        return publishToChannelsWithMode(group, channels, event, true);
    }

    @Override
    public Observable<Boolean> publishUnencrypted(Group group, List<String> channels, Event event) {
        return publishToChannelsWithMode(group, channels, event, false);
    }

    public final Observable<Boolean> publishToChannelsWithMode(final Group group, final List<String> channels, final Event event, final boolean encrypt) {
        // In mock environments nothing is sent and the caller just sees success.
        if (Environments.isMock()) {
            return Observable.just(true);
        }
        final List<Observable<Boolean>> streams = new ArrayList<>(channels.size());
        if (this.oldPubNubEvents.contains(event.getClass())) {
            // these events go through the events service instead of PubNub
            return toJsonPairStream(event).flatMapObservable(pair -> {
                String type = new EventMapping().getType(pair.first);
                String json = pair.second.toString();
                // The service gets two flags instead of channel names, one each for whether the
                // group's admin and managed channels appear in the list, so any other channel name
                // is ignored on this path.
                boolean toAdminChannel = channels.contains(group.getAdminChannel());
                boolean toManagedChannel = channels.contains(group.getManagedChannel());
                Log.info("publishing %s via gateway", event.getClass().getSimpleName());
                // A failed service call becomes false rather than an error, and an event that
                // toJsonPairStream drops becomes false through defaultIfEmpty.
                return this.eventsService.publishEvent(group.getId(), toAdminChannel, toManagedChannel, type, json).toSingleDefault(true).onErrorReturnItem(false).toObservable();
            }).defaultIfEmpty(false);
        }
        for (String channel : channels) {
            // Reads this channel's APNs config synchronously from the overview data: the admin
            // config for the group's admin channel and the managed config for any other. A read
            // error falls back to a new default PubnubApnsConfig instead of failing the publish.
            PubnubApnsConfig pubnubApnsConfig = this.systemInfoDataManager.getAllData().map(Overview::getSystemInfo).map(systemInfo -> {
                if (group.getAdminChannel().equals(channel)) {
                    return systemInfo.getPubnubAdminApnsConfig();
                }
                return systemInfo.getPubnubManagedApnsConfig();
            }).onErrorReturn(throwable -> {
                Log.e(throwable, "Error getting pubnub config defaulting to new");
                return new PubnubApnsConfig();
            }).blockingGet();
            PubNubEventType type = PubNubEventType.fromEventClass(event.getClass());
            // Push wrapping needs a known PubNubEventType marked as push, so an event class
            // without a type is sent in a plain EventWrapper.
            boolean isPush = type != null && type.isPush();
            streams.add(toJsonPairStream(event).flatMapObservable(pair -> buildPublishStream(pubnubApnsConfig, encrypt, isPush, channel, group, event, pair)).defaultIfEmpty(false));
        }
        // Merges all channel streams with errors delayed and emits true as soon as any one emits
        // true. With channels [admin, managed] where only managed succeeds, the result is still
        // true, and an empty channel list yields false.
        return Observable.fromIterable(streams).flatMap(Functions.<Observable<Boolean>>identity(), true).any(Boolean::booleanValue).toObservable();
    }

    /**
     * Builds the publish stream for one channel. Payload preparation happens when this method
     * runs; the send itself happens on each subscription and is repeated by retryWhen.
     */
    public Observable<Boolean> buildPublishStream(final PubnubApnsConfig pubnubApnsConfig, final boolean encrypt, final boolean isPush, final String channel, final Group group, final Event event, Pair<Object, JsonElement> pair) throws Exception {
        String type = new EventMapping().getType(pair.first);
        EventPriority priority = new EventMapping().getPriority(pair.first);
        // Events that the mapping gives no priority are treated as low priority and so get the
        // low-priority topics.
        if (priority == null) {
            priority = EventPriority.LOW;
        }
        List<String> topics = new ArrayList<>();
        // Topics stay an empty list only for a priority that is neither HIGH nor LOW.
        if (priority.equals(EventPriority.HIGH)) {
            topics = pubnubApnsConfig.getHighPriorityTopics();
        } else if (priority.equals(EventPriority.LOW)) {
            topics = pubnubApnsConfig.getLowPriorityTopics();
        }
        String json = pair.second.toString();
        JsonElement jsonElement = pair.second;
        EventWrapper eventWrapper;
        if (encrypt) {
            Log.d("publish encrypted: %s", json);
            // Encryption is marked by appending +crypt to the type, so type "x" is sent as
            // "x+crypt", and the key id travels with the ciphertext.
            String cryptType = type + "+crypt";
            // This blocks on the crypto service; the method is reached after toJsonPairStream's
            // observeOn, so the wait happens on a worker-scheduler thread.
            EncryptedMessage encryptedMessage = this.pubNubCryptoService.encrypt(jsonElement).blockingGet();
            String encrypted = encryptedMessage.getMessage().replace("\n", "");
            String keyId = encryptedMessage.getKeyId();
            eventWrapper = isPush ? new PushWrapper(cryptType, encrypted, keyId, topics) : new EventWrapper(cryptType, encrypted, keyId);
        } else {
            Log.d("publish unencrypted: %s", json);
            eventWrapper = isPush ? new PushWrapper(type, jsonElement, topics) : new EventWrapper(type, jsonElement);
        }
        final JsonElement payload = this.gson.toJsonTree(eventWrapper);
        final String userId = event.getUserId();
        TimeUnit unit = TimeUnit.SECONDS;
        final long timeoutMillis = unit.toMillis(15);
        // The deadline is fixed once, 15 seconds from now, so it does not move when retryWhen
        // resubscribes.
        final long deadline = AppTime.getInstance().getCurrentTimeMillis() + timeoutMillis;
        // The user id becomes the message's EventMetadata, so an event without one fails the
        // stream with IllegalArgumentException.
        if (userId == null) {
            return Observable.error(new IllegalArgumentException("Tried to publish a message without MetaData!"));
        }
        ObservableOnSubscribe<Boolean> onSubscribe = new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
                // Sampled before publishing, so an attempt is judged by when it started. An
                // attempt that starts after the deadline and fails emits false and completes,
                // which ends the retries.
                boolean withinTimeout = AppTime.getInstance().getCurrentTimeMillis() < deadline;
                WhereUtil.applyConfigurations(EventPublisherImpl.this.pubNubGateway.getConfiguration(), EventPublisherImpl.this.primaryGateway.getConfiguration(), EventPublisherImpl.this.systemInfoDataManager);
                // The group's admin channel goes through pubNubGateway and every other channel
                // through primaryGateway.
                PubSubGateway pubSubGateway = group.getAdminChannel().equals(channel) ? EventPublisherImpl.this.pubNubGateway : EventPublisherImpl.this.primaryGateway;
                LogOnlyCallback<PNPublishResult> logOnlyCallback = new LogOnlyCallback<>();
                // When Rx2Schedulers reports testing, the publish builder is filled but never sent
                // and the attempt counts as success.
                if (Rx2Schedulers.getIsTesting()) {
                    pubSubGateway.publish().channel(channel).meta(new EventMetadata(userId)).message(payload);
                    observableEmitter.onNext(true);
                    observableEmitter.onComplete();
                } else {
                    pubSubGateway.publish().channel(channel).meta(new EventMetadata(userId)).message(payload).shouldStore(true).async(logOnlyCallback);
                    // Blocks until the async callback reports, so the subscribing thread is held
                    // for the whole publish round trip.
                    logOnlyCallback.waitForResult();
                    if (logOnlyCallback.isPublished()) {
                        observableEmitter.onNext(true);
                        observableEmitter.onComplete();
                    } else if (!withinTimeout) {
                        observableEmitter.onNext(false);
                        observableEmitter.onComplete();
                    } else {
                        // A failure inside the time limit is an error, which lets retryWhen try
                        // again; the callback's own error is used when it has one.
                        observableEmitter.onError(logOnlyCallback.getError() != null ? logOnlyCallback.getError() : new Throwable("Unable to publish"));
                    }
                }
            }
        };
        // The emitter becomes a Flowable with LATEST backpressure so it can go through
        // WhereUtil.retryPolicy, tagged with the class name and a 15-second value, and is then
        // turned back into an Observable.
        return Observable.create(onSubscribe).toFlowable(BackpressureStrategy.LATEST).retryWhen(WhereUtil.retryPolicy("EventPublisherImpl", 15, unit)).toObservable();
    }

    /**
     * Completes empty when the current user is not active, the event has no user id, or the
     * converter returns null; callers turn that empty case into false.
     */
    public final Maybe<Pair<Object, JsonElement>> toJsonPairStream(Event event) {
        return this.currentUserDataManager.getCurrentUser().filter(user -> {
            return user.isActive();
        }).map(user -> event).observeOn(Rx2Schedulers.workerScheduler()).filter(event1 -> {
            return event1.getUserId() != null;
        }).map(event1 -> Optional.ofNullable(this.converterFactory.toDto(event1))).filter(Optional::isPresent).map(Optional::get).map(this::toJsonPair);
    }

    @Override
    public Observable<Boolean> publish(Group group, Event event) {
        List channels;
        PubNubEventType type = PubNubEventType.fromEventClass(event.getClass());
        // Variable types go to both channels and admin-channel types to admin only; unknown and
        // all other types go to the managed channel. isVariable is checked first, so it wins over
        // isOnAdminChannel.
        if (type == null) {
            channels = Collections.singletonList(group.getManagedChannel());
        } else if (type.isVariable()) {
            channels = Arrays.asList(new String[]{group.getAdminChannel(), group.getManagedChannel()});
        } else if (type.isOnAdminChannel()) {
            channels = Collections.singletonList(group.getAdminChannel());
        } else {
            channels = Collections.singletonList(group.getManagedChannel());
        }
        // This path always publishes unencrypted, whatever the channel.
        return publishToChannelsWithMode(group, channels, event, false);
    }

    /**
     * Keeps the DTO next to its JSON so EventMapping can look up type and priority from the object
     * while the tree is what gets sent.
     */
    public final Pair<Object, JsonElement> toJsonPair(Object obj) {
        return Pair.create(obj, Json.getInstance().getGson().toJsonTree(obj));
    }
}
