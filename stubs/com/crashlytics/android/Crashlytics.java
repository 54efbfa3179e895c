package com.crashlytics.android;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.beta.Beta;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Crashlytics crash-reporting kit. There is no Crashlytics service here: keys,
 * the user id, log lines and exceptions are kept in memory (and written to the Android log), and
 * nothing is sent. The builder keeps the members the app's inlined setup reads (a answers,
 * b beta, c core, d a deprecated core builder).
 */
public class Crashlytics extends Kit {
    private static final Map<String, Object> keys = new LinkedHashMap<>();
    private static final List<String> log = new ArrayList<>();
    private static final List<Throwable> exceptions = new ArrayList<>();
    private static String userId;

    public final Answers answers;
    public final Beta beta;
    public final CrashlyticsCore core;

    public Crashlytics(Answers answers, Beta beta, CrashlyticsCore core) {
        this.answers = answers;
        this.beta = beta;
        this.core = core;
    }

    public static class Builder {
        public Answers a;
        public Beta b;
        public CrashlyticsCore c;
        public CrashlyticsCore.Builder d;
    }

    public static synchronized void setString(String key, String value) {
        keys.put(key, value);
    }

    public static synchronized void setLong(String key, long value) {
        keys.put(key, value);
    }

    /** Sets the user id reports carry. */
    public static synchronized void b(String id) {
        userId = id;
    }

    /** Adds a line to the log that goes with the next report. */
    public static synchronized void a(String message) {
        log.add(message);
        android.util.Log.d("Crashlytics", message);
    }

    public static synchronized void logException(Throwable throwable) {
        exceptions.add(throwable);
        android.util.Log.w("Crashlytics", "logged: " + throwable);
    }

    public static synchronized Map<String, Object> getKeys() {
        return new LinkedHashMap<>(keys);
    }

    public static synchronized String getUserId() {
        return userId;
    }
}
