package com.fenlazo.util.debug;

/**
 * Where {@link Log} sends each line. A handler writes the line either way it is asked, so an
 * implementation overrides one of the two.
 */
public interface LogHandler {
    default void println(int level, String tag, String msg) {
        log(level, tag, msg);
    }

    default void log(int level, String tag, String msg) {
        println(level, tag, msg);
    }
}
