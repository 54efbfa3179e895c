/*
 * Groups the three DataStore key prefixes for each kind of stored history: the data key and the
 * keys that mark the first and last loaded entries. The prefixes are read from DataStore once,
 * when the enum is initialised.
 */
package com.fenlazo.finder.cni.util;

public enum HistoryDataType {
/**
 * For USAGE, the first-loaded and last-loaded getters return the loaded-usage prefix and its alias
 * rather than first and last prefixes.
 */
USAGE(DataStore.getUsageDataKeyPrefix(),
        DataStore.getLoadedUsageKeyPrefix(),
        DataStore.getLoadedUsageKeyPrefixAlias()),

ACTIVITY(DataStore.getActivityEventKeyPrefix(),
        DataStore.getFirstActivityKeyPrefix(),
        DataStore.getLastActivityKeyPrefix()),

ALERT(DataStore.getAlertEventKeyPrefix(),
        DataStore.getFirstAlertKeyPrefix(),
        DataStore.getLastAlertKeyPrefix());


    private String key;
    private String firstKey;
    private String lastKey;


    HistoryDataType(String key, String firstKey, String lastKey)
    {
        this.key = key;
        this.firstKey = firstKey;
        this.lastKey = lastKey;
    }

    public final String getKey() {
        return key;
    }

    public final String getFirstLoadedKey() {
        return firstKey;
    }

    public final String getLastLoadedKey() {
        return lastKey;
    }
}
