package io.fabric.sdk.android;

/** Stand-in for a Fabric SDK kit (crash reporting, analytics): a part that Fabric.with starts. */
public abstract class Kit {
}
