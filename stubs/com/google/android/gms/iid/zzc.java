package com.google.android.gms.iid;

import android.content.Intent;

/** Stand-in for the InstanceID reply reader (see InstanceID): the token of a registration reply. */
public final class zzc {
    private zzc() {
    }

    public static String a(Intent reply) {
        return reply == null ? null : reply.getStringExtra("registration_id");
    }
}
