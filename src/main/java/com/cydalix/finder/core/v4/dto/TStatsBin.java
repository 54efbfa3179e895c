/*
 * Marks one statistics bucket by its start value and its width as a TDuration. Both fields can be
 * null, and no end is stored, so a reader must derive the end from start plus binSize.
 */
package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

public class TStatsBin implements Serializable {

    private Long start;

    private TDuration binSize;

    public TStatsBin() {
    }

    public TStatsBin(final Long start, final TDuration binSize) {
        this.start = start;
        this.binSize = binSize;
    }

    public Long getStart() {
        return start;
    }

    public void setStart(final Long start) {
        this.start = start;
    }

    public TDuration getBinSize() {
        return binSize;
    }

    public void setBinSize(final TDuration binSize) {
        this.binSize = binSize;
    }

}
