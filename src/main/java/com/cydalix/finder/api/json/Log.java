package com.cydalix.finder.api.json;

/**
 * The Finder API client's log on Android: writes to android.util.Log under a tag, which a
 * listener may have prefixed.
 */
public class Log extends AbstractLog {
    private static final String TAG = "FinderApi";
    private static String tag = TAG;

    private final String name;

    public Log(Class<?> owner, String name) {
        this.name = name + "/" + owner.getSimpleName();
    }

    /** Prefixes the log tag and tells the listener the tag now in use. */
    public static void prependLogTag(String prefix, LogTagListener tagListener) throws IllegalAccessException {
        tag = prefix + TAG;
        if (tagListener != null) {
            tagListener.newTag(tag);
        }
    }

    @Override
    protected void doLogVerbose(String msg) {
        android.util.Log.v(tag, name + ": " + msg);
    }

    @Override
    protected void doLogDebug(String msg) {
        android.util.Log.d(tag, name + ": " + msg);
    }

    @Override
    protected void doLogInfo(String msg) {
        android.util.Log.i(tag, name + ": " + msg);
    }

    @Override
    protected void doLogWarn(String msg) {
        android.util.Log.w(tag, name + ": " + msg);
    }

    @Override
    protected void doLogError(String msg) {
        android.util.Log.e(tag, name + ": " + msg);
    }
}
