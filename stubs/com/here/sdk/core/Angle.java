// Stand-in for the HERE SDK (not served): an angle in degrees.
package com.here.sdk.core;

public final class Angle {
    public final double degrees;

    public Angle(double degrees) { this.degrees = degrees; }
}
