/*
 * Builds a new PubNub client on every get() and installs a PubNubClock around it as AppTime's
 * clock, so the app clock follows the client built most recently. TLS is on by default, and
 * setting the ring.pubnub.origin system property switches to that origin without TLS.
 */
package com.fenlazo.locator.data.network.pubsub.impl;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.util.android.time.AppTime;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.enums.PNLogVerbosity;
import com.pubnub.api.enums.PNReconnectionPolicy;

import dagger.internal.Factory;

public final class PubNubModule_ProvidePubNubFactory implements Factory<PubNub> {

    /**
     * Holds the one factory instance, created when the holder class is first used.
     */
    public static final class InstanceHolder {
        public static final PubNubModule_ProvidePubNubFactory INSTANCE = new PubNubModule_ProvidePubNubFactory();
    }

    @Override
    public PubNub get() {
        PNConfiguration pNConfiguration = new PNConfiguration();
        pNConfiguration.setSecure(true);
        // The setting ring.pubnub.origin points the client at another host:port (the PubNub stand-in on localhost).
        String origin = System.getProperty("ring.pubnub.origin");
        if (origin != null) {
            pNConfiguration.setOrigin(origin);
            pNConfiguration.setSecure(false);
        }
        pNConfiguration.setReconnectionPolicy(PNReconnectionPolicy.LINEAR);
        // Presence times out after 160 seconds, and reconnects follow PubNub's linear policy.
        pNConfiguration.setPresenceTimeout(160);
        // Full message bodies are logged only when the pubNubLogging client flag is set.
        if (ClientFlags.get().pubNubLogging) {
            pNConfiguration.setLogVerbosity(PNLogVerbosity.BODY);
        }
        PubNub pubNub = new PubNub(pNConfiguration);
        AppTime.getInstance().setClock(new PubNubClock(pubNub));
        WhereUtil.checkNotNull(pubNub, "Cannot return null from a non-@Nullable @Provides method");
        return pubNub;
    }
}
