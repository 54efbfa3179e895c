/*
 * One log record holding time, user, thread, level, tag, message, source, extras, stack frames and
 * an optional throwable. All fields are final and set only in the constructor.
 */
package com.talvario.sdk.clog;

import androidx.annotation.Nullable;

import com.talvario.sdk.internal.types.EventSource;
import com.talvario.sdk.util.StringUtils;

public class LogEntry {
    public final long ts;
    @Nullable
    public final Long userId;
    public final long threadId;
    public final CLogLevel level;
    public final String tag;
    @Nullable
    public final String msg;
    @Nullable
    public final EventSource eventSource;
    @Nullable
    public final String extras;
    /**
     * Not marked nullable, unlike the other optional fields, and stored without a copy.
     */
    public final StackTraceElement[] stackElements;
    @Nullable
    public final Throwable throwable;

    public LogEntry(long ts, @Nullable Long userId, long threadId, CLogLevel level, String tag, @Nullable String msg, @Nullable EventSource eventSource, @Nullable String extras, StackTraceElement[] stackElements, @Nullable Throwable pThrowable) {
        this.ts = ts;
        this.userId = userId;
        this.threadId = threadId;
        this.level = level;
        this.tag = tag;
        this.msg = msg;
        this.eventSource = eventSource;
        this.extras = extras;
        this.stackElements = stackElements;
        this.throwable = pThrowable;
    }

    @Override
    public String toString() {
        // A null userId prints as uid=null, and the message is shortened; eventSource, extras,
        // stack frames and throwable are left out of the text.
        return "[" + tag + " " + level + " " + ts + " uid=" + userId + " tid=" + threadId + " " + StringUtils.getShortenedString(msg) + "]";
    }
}
