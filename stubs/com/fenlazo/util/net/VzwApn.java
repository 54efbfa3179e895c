package com.fenlazo.util.net;

import android.content.Context;

/**
 * Stand-in for the carrier (Verizon) APN library that routes the app's requests over the carrier's
 * private data network. There is no such network here: the stand-in reports that none can be
 * brought up, so requests go over the normal connection. Only the members the app calls are here.
 */
public class VzwApn {

    /** The instance last made, for the teardown alarm. */
    public static VzwApn instance;

    /** The context the APN is brought up with. */
    public Context a;
    /** Whether the APN is up for the last URL. */
    public boolean b;
    /** Whether the APN library can be used on this device. */
    public boolean c;
    /** Which way to bring the APN up: 1 the Android API, 2 the library. */
    public int g;
    /** The host address of the last URL. */
    public int h;

    public boolean enabled;
    public String previousApn;
    public int previousState;

    public VzwApn(Context context) {
        this.a = context;
        instance = this;
    }

    /** Resets the library state before an attempt. */
    public static void a() {
    }

    /** Whether the device has a carrier data connection: none here. */
    public static boolean b(Context context) {
        return false;
    }

    /** Whether the device is on wifi. */
    public static boolean a(Context context) {
        return true;
    }

    /** The host address of a URL as an int (0 when it can't be resolved). */
    public static int a(String url) {
        return 0;
    }

    /** Brings the APN up for the host within maxDelay seconds: never here. */
    public boolean a(Context context, int hostAddress, int maxDelay) {
        return false;
    }

    /** Whether the APN is up for the URL. */
    public boolean b(String url) {
        return b;
    }

    public static void cancelPending() {
    }

    public void restore(String apn, int state) {
        enabled = false;
    }
}
