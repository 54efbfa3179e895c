package com.fenlazo.util.debug;

import java.io.File;
import java.util.IllegalFormatException;

/**
 * The app's log. Messages may be format strings with arguments; a Throwable given first or last is
 * appended with its stack trace. Lines go to the handler (the Android log by default).
 */
public final class Log {
    public static final int VERBOSE = android.util.Log.VERBOSE;
    public static final int DEBUG = android.util.Log.DEBUG;
    public static final int INFO = android.util.Log.INFO;
    public static final int WARN = android.util.Log.WARN;
    public static final int ERROR = android.util.Log.ERROR;

    /** When false, only warnings and errors are written. */
    public static boolean enabled = true;

    /** The named pipe that {@link FifoLog} writes to. */
    public static File pipeFile = new File("/data/local/tmp/fenlazo.log.fifo");

    private static String tag = "FenlaZo";
    private static LogHandler handler = AndroidLogHandler.getInstance();

    private Log() {
    }

    public static String getTag() {
        return tag;
    }

    public static void setHandler(LogHandler logHandler) {
        handler = logHandler;
    }

    public static void v(Object msg, Object... args) { log(VERBOSE, msg, args); }
    public static void verbose(Object msg, Object... args) { log(VERBOSE, msg, args); }
    public static void d(Object msg, Object... args) { log(DEBUG, msg, args); }
    public static void debug(Object msg, Object... args) { log(DEBUG, msg, args); }
    public static void i(Object msg, Object... args) { log(INFO, msg, args); }
    public static void info(Object msg, Object... args) { log(INFO, msg, args); }
    public static void w(Object msg, Object... args) { log(WARN, msg, args); }
    public static void warn(Object msg, Object... args) { log(WARN, msg, args); }
    public static void e(Object msg, Object... args) { log(ERROR, msg, args); }
    public static void error(Object msg, Object... args) { log(ERROR, msg, args); }
    public static void exception(Object msg, Object... args) { log(ERROR, msg, args); }
    public static void logException(Object msg, Object... args) { log(ERROR, msg, args); }

    public static void println(int level, String logTag, String msg) {
        handler.println(level, logTag, msg);
    }

    /** "Class.method:line" of the frame at depth in thr's stack. */
    public static String getLocation(int depth, Throwable thr) {
        StackTraceElement[] trace = thr.getStackTrace();
        if (depth < 0 || depth >= trace.length) {
            return "?";
        }
        StackTraceElement e = trace[depth];
        return e.getClassName() + "." + e.getMethodName() + ":" + e.getLineNumber();
    }

    /** The location of the code that called the method calling this one. */
    public static String getCallerLocation() {
        return getLocation(2, new Throwable());
    }

    private static void log(int level, Object msg, Object[] args) {
        if (!enabled && level < WARN) {
            return;
        }
        Throwable thr = null;
        Object[] rest = args;
        if (msg instanceof Throwable) {
            thr = (Throwable) msg;
            msg = rest.length > 0 ? rest[0] : thr.toString();
            rest = rest.length > 0 ? java.util.Arrays.copyOfRange(rest, 1, rest.length) : rest;
        } else if (rest.length > 0 && rest[rest.length - 1] instanceof Throwable) {
            thr = (Throwable) rest[rest.length - 1];
        }
        String text = String.valueOf(msg);
        if (rest.length > 0) {
            try {
                text = String.format(text, rest);
            } catch (IllegalFormatException ignored) {
                // not a format string: the text stands as given
            }
        }
        if (thr != null) {
            text = text + "\n" + android.util.Log.getStackTraceString(thr);
        }
        println(level, tag, text);
    }
}
