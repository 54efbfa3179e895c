package com.fenlazo.util.android.persist;

/** Keeps small values in a sticky broadcast, so they outlive the process. */
public class StickyBroadcastDataStorage {
}
