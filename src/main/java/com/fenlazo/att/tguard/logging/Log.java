package com.fenlazo.att.tguard.logging;

/** The TGuard library's named logger, writing to android.util.Log under its name. */
public class Log {
    private final String name;

    public Log(String name) {
        this.name = name;
    }

    public void debug(String msg) {
        android.util.Log.d(name, msg);
    }
}
