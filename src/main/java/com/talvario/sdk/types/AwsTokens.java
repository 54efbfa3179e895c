package com.talvario.sdk.types;

import java.util.Date;

/**
 * Short-lived AWS credentials from the app server; the latest set is kept for the uploaders.
 */
public class AwsTokens {
    private static AwsTokens current;

    public String accessKeyId;
    public String secretAccessKey;
    public String sessionToken;
    public Date expiration;

    public static synchronized void set(AwsTokens tokens) {
        current = tokens;
    }

    public static synchronized AwsTokens get() {
        return current;
    }
}
