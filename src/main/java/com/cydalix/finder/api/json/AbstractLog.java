/*
 * Base for logger implementations. v, d, i, w and e all pass through log, which drops verbose and
 * debug messages unless the matching flag is set, splits long messages into chunks and hands each
 * chunk to one of five abstract doLog methods chosen by priority. The flags are static, so
 * enabling them affects every instance and subclass, and the shown code has no way to turn them
 * off again. dw and de write a warning or an error only while debug is enabled.
 */
package com.cydalix.finder.api.json;

public abstract class AbstractLog {

    /**
     * Both flags start false and are shared by the whole process.
     */
    private static boolean verbose = false;
    private static boolean debug = false;
    /**
     * Together these cap output at about ten chunks of at most 4000 characters each, plus one
     * TRIMMED line.
     */
    protected final static int MAX_LINES = 10;
    protected final static int MAX_CHARS_PER_LINE = 4000;
    protected final static String IMPL_NAME = "XXX-IMPL-NAME-NOT-SET-XXX";

    private final static int VERBOSE = 0;
    private final static int DEBUG = 1;
    private final static int INFO = 2;
    private final static int WARN = 3;
    private final static int ERROR = 4;

    public static void enableVerboseLog() {
        verbose = true;
    }

    public static void enableDebugLog() {
        debug = true;
    }

    /**
     * This base version always throws.
     */
    public static void prependLogTag(String tag, LogTagListener tagListener) throws IllegalAccessException {
        throw new IllegalAccessException("prependLogTag not supported by "+IMPL_NAME+" implementation");
    }

    public static boolean isVerboseEnabled() {
        return verbose;
    }

    public static boolean isDebugEnabled() {
        return debug;
    }

    protected abstract void doLogVerbose(String msg);

    protected abstract void doLogDebug(String msg);

    protected abstract void doLogInfo(String msg);

    protected abstract void doLogWarn(String msg);

    protected abstract void doLogError(String msg);

    public void v(String msg) {
        log(VERBOSE, msg);
    }

    public void d(String msg) {
        log(DEBUG, msg);
    }

    public void i(String msg) {
        log(INFO, msg);
    }

    public void w(String msg) {
        log(WARN, msg);
    }

    // for debugging code only, do not leave these messages in
    // production code.
    public void dw(String msg) {
        if (isDebugEnabled()) {
            w(msg);
        }
    }

    public void e(String msg) {
        log(ERROR, msg);
    }

    // for debugging code only, do not leave these messages in
    // production code.
    public void de(String msg) {
        if (isDebugEnabled()) {
            e(msg);
        }
    }

    /**
     * msg must not be null, because its length is read right away.
     */
    private void log(int priority, String msg) {

        //filter messages based on log level
        if ((priority == VERBOSE) && !verbose) {
            return;
        }
        if ((priority == DEBUG) && !debug) {
            return;
        }

        int msgLen = msg.length();
        if (msgLen <= MAX_CHARS_PER_LINE) {
            doLog(priority, msg);
            return;
        }

        //trimming massive messages
        //print the first MAX_LINES - 1 lines and the last line, trimming the rest
        int start = 0;
        int end = 0;
        int numLines = 0;
        int numChars = 0;
        do {
            // Example: a 50000-character message gives nine 4000-character chunks covering 0 to
            // 36000; on the tenth pass start moves to 46000, a line reports 10000 trimmed
            // characters, and the last 4000 characters follow. A 10000-character message ends
            // after three chunks with nothing trimmed.
            if (numLines < (MAX_LINES - 1)) {
                end = Math.min(start + MAX_CHARS_PER_LINE, msgLen);
            } else {
                end = msgLen;
                //adjust start
                int newStart = Math.max(end - MAX_CHARS_PER_LINE, start);
                numChars = newStart - start;
                if (numChars > 0) {
                    doLog(priority, "  TRIMMED |    ... " + numChars + " chars ...");
                }
                if (numChars < 0) {
                    doLog(priority, "trimmed(" + numChars + ")<0, this is probably a bug in the Logger (see bug 36003)");
                }
                start = newStart;
            }

            if (numLines == 0) {
                doLog(priority, msg.substring(start, end));
            } else {
                doLog(priority, "CONTINUED | " + msg.substring(start, end));
            }

            numLines++;
            // After the last chunk this advance has no effect, because end already equals msgLen
            // and the loop stops.
            start += MAX_CHARS_PER_LINE;
        } while (end < msgLen);

    }

    /**
     * Priorities below 0 are sent to verbose and those above 4 to error, so every value reaches
     * one of the five outputs.
     */
    private void doLog(int priority, String msg) {
        // clamp out-of-range priorities
        // 1. negative priority
        if (priority < 0) {
            priority = 0;
        }

        // 2. invalid priority - use "ERROR"
        if (priority > 4) {
            priority = 4;
        }

        switch (priority) {
            case 0:
                doLogVerbose(msg);
                break;
            case 1:
                doLogDebug(msg);
                break;
            case 2:
                doLogInfo(msg);
                break;
            case 3:
                doLogWarn(msg);
                break;
            case 4:
                doLogError(msg);
                break;
            default:
                break;
        }
    }
}
