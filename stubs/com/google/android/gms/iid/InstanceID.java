package com.google.android.gms.iid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play services' GCM InstanceID (push registration). There is no Google
 * server here: the registration call (d) answers with a token made on the device from the
 * instance's key and the request, and the token store (c) keeps tokens in memory. Only the
 * members the app's inlined getToken/deleteToken code reads are here, under the names it uses:
 * c the token store, d the registration call, h the app version, f the subtype, a() the key pair.
 */
public class InstanceID {

    /** The token store. */
    public static final Store c = new Store();
    /** The registration call. */
    public static final Rpc d = new Rpc();
    /** The app version tokens are stored with. */
    public static String h = "1";

    private static InstanceID instance;

    /** The subtype of this instance ("" for the app's own). */
    public String f = "";

    private KeyPair keyPair;

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID();
        }
        return instance;
    }

    /** The instance's key pair, made on first use. */
    public synchronized KeyPair a() {
        if (keyPair == null) {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                g.initialize(1024);
                keyPair = g.generateKeyPair();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return keyPair;
    }

    /** Tokens by subtype, sender and scope, plus plain values ("appVersion", "lastToken"). */
    public static class Store {
        private final Map<String, String> values = new HashMap<>();

        public synchronized String a(String key) {
            return values.get(key);
        }

        public synchronized String a(String subtype, String sender, String scope) {
            return values.get(subtype + "|" + sender + "|" + scope);
        }

        public synchronized void a(String subtype, String sender, String scope, String token, String appVersion) {
            values.put(subtype + "|" + sender + "|" + scope, token);
            values.put("appVersion", appVersion);
            values.put("lastToken", String.valueOf(System.currentTimeMillis() / 1000));
        }

        public synchronized void b(String subtype, String sender, String scope) {
            values.remove(subtype + "|" + sender + "|" + scope);
        }
    }

    /** The registration call: answers an intent carrying registration_id, or unregistered. */
    public static class Rpc {
        public Intent a(Bundle request, KeyPair keyPair) {
            Intent answer = new Intent();
            if ("1".equals(request.getString("delete"))) {
                answer.putExtra("unregistered", request.getString("sender"));
            } else {
                int key = keyPair.getPublic().hashCode();
                answer.putExtra("registration_id", request.getString("sender") + ":" + Integer.toHexString(key)
                        + ":" + request.getString("subtype"));
            }
            return answer;
        }
    }
}
