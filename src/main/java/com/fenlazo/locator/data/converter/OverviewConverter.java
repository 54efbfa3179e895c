/*
 * Static conversion from gateway response models to entities. The overview conversion calls the Me
 * and SystemInfo overloads, and SystemInfo in turn calls the private places-config and key-set
 * conversions. Lists are copied into new ArrayLists, so later changes to a response's lists do not
 * reach the entity.
 */
package com.fenlazo.locator.data.converter;

import com.fenlazo.ring.commons.entities.Me;
import com.fenlazo.ring.commons.entities.Overview;
import com.fenlazo.ring.commons.entities.PlacesConfig;
import com.fenlazo.ring.commons.entities.PubnubKeySet;
import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.commons.entities.SystemInfo;
import com.fenlazo.ring.gateway.model.MeResponse;
import com.fenlazo.ring.gateway.model.OverviewResponse;
import com.fenlazo.ring.gateway.model.PlacesConfigResponse;
import com.fenlazo.ring.gateway.model.PubnubKeys;
import com.fenlazo.ring.gateway.model.SystemInfoResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns the gateway's overview and user answers into the app's entities. Missing parts become
 * empty values (no pending terms, the default place sizes, the free tier), never nulls in lists.
 */
public final class OverviewConverter {

    /**
     * Not meant to be instantiated; every member is static.
     */
    private OverviewConverter() {
    }

    /**
     * The response must be non-null, but its fields may be null. A missing tier becomes FREE. The
     * fourth argument is an empty list whatever the response holds.
     */
    public static Overview toEntity(OverviewResponse response) {
        return new Overview(toEntity(response.me), toEntity(response.systemInfo),
                response.subscriptionTier != null ? response.subscriptionTier : SubscriptionState.PricingTier.FREE,
                Collections.emptyList(), listOrEmpty(response.groups), listOrEmpty(response.users));
    }

    private static <T> List<T> listOrEmpty(List<T> list) {
        // A null list becomes the shared immutable empty list, which cannot be added to, while a
        // present list is copied.
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    public static Me toEntity(MeResponse me) {
        // A missing user gives a Me with null ids and no pending terms, rather than null.
        if (me == null) {
            return new Me(null, null, null, Collections.emptyList());
        }
        // Pending terms follow the same rule: null gives an empty list, and a present list is
        // copied.
        List<String> pendingTos = me.pendingTos == null ? Collections.emptyList() : new ArrayList<>(me.pendingTos);
        return new Me(me.userId, me.pubnubAuthKey, me.pubnubChannelGroup, pendingTos);
    }

    public static SystemInfo toEntity(SystemInfoResponse systemInfo) {
        if (systemInfo == null) {
            // A missing system info leaves all three parts null, whereas a present one with a
            // missing places config gets the defaults below.
            return new SystemInfo(null, null, null);
        }
        return new SystemInfo(toEntity(systemInfo.placesConfig), toEntity(systemInfo.pubnubAdminKeySet),
                toEntity(systemInfo.pubnubManagedKeySet));
    }

    private static PlacesConfig toEntity(PlacesConfigResponse config) {
        // Each field falls back separately. For example, a response with min 200 and the other two
        // null gives 200, 2000 and 50.
        PlacesConfig defaults = new PlacesConfig(100, 2000, 50);
        if (config == null) {
            return defaults;
        }
        return new PlacesConfig(
                config.minRadiusMeters != null ? config.minRadiusMeters : defaults.getMinRadiusMeters(),
                config.maxRadiusMeters != null ? config.maxRadiusMeters : defaults.getMaxRadiusMeters(),
                config.radiusIntervalMeters != null ? config.radiusIntervalMeters : defaults.getRadiusIntervalMeters());
    }

    private static PubnubKeySet toEntity(PubnubKeys keys) {
        // A missing key set stays null; no default keys are supplied.
        return keys == null ? null : new PubnubKeySet(keys.publishKey, keys.subscribeKey);
    }
}
