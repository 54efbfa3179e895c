/*
 * Log severities ordered from VERBOSE, the most detailed, to ERROR.
 */
package com.talvario.sdk.clog;

public enum CLogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
