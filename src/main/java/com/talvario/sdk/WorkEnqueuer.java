package com.talvario.sdk;

import androidx.annotation.Nullable;

import com.talvario.sdk.internal.types.EnqueuedWorkRequest;

/**
 * Gives access to the last enqueued work request.
 */
public interface WorkEnqueuer {
    /**
     * Nullable, so callers must handle a missing request.
     */
    @Nullable
    EnqueuedWorkRequest getLastWorkRequest();
}
