package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Fabric SDK's entry point. It keeps the kits it is given and starts nothing:
 * there is no Fabric service here, so nothing is sent.
 */
public final class Fabric {
    private static final List<Kit> kits = new ArrayList<>();

    private Fabric() {
    }

    public static synchronized void with(Context context, Kit... given) {
        for (Kit kit : given) {
            kits.add(kit);
        }
    }

    public static synchronized List<Kit> getKits() {
        return new ArrayList<>(kits);
    }
}
