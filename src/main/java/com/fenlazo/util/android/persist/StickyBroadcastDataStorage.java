package com.fenlazo.util.android.persist;

import android.content.Context;

/** Keeps small values in sticky broadcasts of the app, so they outlive the process. */
public class StickyBroadcastDataStorage {
    /** The context whose sticky broadcasts hold the values. */
    public Context context;

    public StickyBroadcastDataStorage(Context context) {
        this.context = context;
    }
}
