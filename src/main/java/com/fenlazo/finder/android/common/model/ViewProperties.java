/*
 * Keeps view flags in a static in-memory map that get and put create lazily and
 * clearViewProperties discards. When the map is created, it is seeded with FIRST_RUN_TOUR set to
 * true if tourSeenFlag is set. That flag starts from configuration, and setFlag can change it.
 */
package com.fenlazo.finder.android.common.model;

import com.fenlazo.util.java.Conf;

import java.util.HashMap;

/**
 * Persists view properties in memory using a map. Currently this is for flags like the FIRST_RUN_TOUR - these are not server persisted state.
 *
 */
@SuppressWarnings("deprecation")
public class ViewProperties {

    private static HashMap<String, String> viewProperties;

    public static final String FIRST_RUN_TOUR = Conf.getString("FIRST_RUN_TOUR_KEY");

    protected static boolean tourSeenFlag = Conf.getBoolean("MOCK_SET_TOUR_VIEWED", false);


    public static void clearViewProperties() {
        viewProperties = null;
    }

    public static void initMap() {
        if (viewProperties == null) {
            viewProperties = new HashMap<String, String>();
            // setFlag does not touch an existing map, so its value shows up only when the map is
            // next created.
            if (tourSeenFlag)
                viewProperties.put(FIRST_RUN_TOUR, "true");
        }
    }

    public static void put(String key, String value) {
        initMap();
        viewProperties.put(key, value);
    }

    public static String get(String key) {
        initMap();
        return viewProperties.get(key);
    }

    public static void remove(String key) {
        // No map is created just to remove a key from it.
        if (viewProperties != null) {
            viewProperties.remove(key);
        }
    }

    public static void setFlag(String key, boolean value) {

        if (FIRST_RUN_TOUR.equals(key)) {
            tourSeenFlag = value;
        }
    }
}
