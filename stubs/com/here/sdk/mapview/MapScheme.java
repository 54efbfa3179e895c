// Stand-in for the HERE SDK (not served): the map styles.
package com.here.sdk.mapview;

public enum MapScheme { NORMAL_DAY, SATELLITE }
