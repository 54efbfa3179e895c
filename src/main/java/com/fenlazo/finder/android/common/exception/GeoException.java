/*
 * Geo failures raised through CoreApiException, with a nested NoData subtype; every constructor
 * delegates upward, so a passed cause is unwrapped one level and must not be null.
 */
package com.fenlazo.finder.android.common.exception;

import java.io.Serializable;

@SuppressWarnings("serial")
public class GeoException extends CoreApiException implements Serializable {
    public GeoException() {
        super();
    }

    public GeoException(String s) {
        super(s);
    }

    public GeoException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public GeoException(Throwable throwable) {
        super(throwable);
    }

    /**
     * NoData extends GeoException, so a catch of GeoException also handles it.
     */
    public static class NoData extends GeoException implements Serializable {
        public NoData() {
            super();
        }

        public NoData(String s) {
            super(s);
        }

        public NoData(String s, Throwable throwable) {
            super(s, throwable);
        }

        public NoData(Throwable throwable) {
            super(throwable);
        }
    }
}
