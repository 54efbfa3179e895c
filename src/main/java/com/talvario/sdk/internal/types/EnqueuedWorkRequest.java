package com.talvario.sdk.internal.types;

import java.util.UUID;

/**
 * The id and tag of a work request that was handed to WorkManager.
 */
public class EnqueuedWorkRequest {
    public final UUID id;
    public final String tag;

    public EnqueuedWorkRequest(UUID id, String tag) {
        this.id = id;
        this.tag = tag;
    }
}
