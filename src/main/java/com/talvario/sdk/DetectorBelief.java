package com.talvario.sdk;

/**
 * How sure a trip-start detector is that a drive began; the value travels in intents.
 */
public enum DetectorBelief {
    /** Not determined. */
    ND(0),
    LOW(1),
    HIGH(2);

    private final int value;

    DetectorBelief(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
