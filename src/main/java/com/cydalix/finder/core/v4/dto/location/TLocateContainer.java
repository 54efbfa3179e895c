/*
 * Wraps a locate outcome as two slots, one for located data and one for an error; nothing here
 * requires that exactly one of them be set.
 */
package com.cydalix.finder.core.v4.dto.location;

import java.io.Serializable;

public class TLocateContainer implements Serializable {
    private TLocateData locateData;
    private TLocateError locateError;

    /**
     * Both slots start null.
     */
    public TLocateContainer() {
    }

    public TLocateContainer(TLocateData locateData, TLocateError locateError) {
        this.locateData = locateData;
        this.locateError = locateError;
    }

    public TLocateData getLocateData() {
        return locateData;
    }

    public void setLocateData(TLocateData locateData) {
        this.locateData = locateData;
    }

    public TLocateError getLocateError() {
        return locateError;
    }

    public void setLocateError(TLocateError locateError) {
        this.locateError = locateError;
    }
}
