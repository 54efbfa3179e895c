// Stand-in for the talvario SDK's filter engine (native code, not to be had): it keeps what the
// TupleWriter pushes, in order, as records "name" (single tuple), "name[]" (list entry),
// "location" / "location_gps", each with its JSON; takeAll() hands them over and starts afresh.
package com.talvario.engine;

import com.talvario.sdk.internal.engine.FilterEngineInterface;

import java.util.ArrayList;
import java.util.List;

public final class FilterEngineStandIn implements FilterEngineInterface {
    private static final FilterEngineStandIn INSTANCE = new FilterEngineStandIn();

    private final List<String[]> records = new ArrayList<>();

    private FilterEngineStandIn() {
    }

    public static FilterEngineStandIn get() {
        return INSTANCE;
    }

    @Override
    public synchronized void pushJSON(String name, String json) {
        records.add(new String[]{name, json});
    }

    @Override
    public synchronized void pushJSONListEntry(String name, String json) {
        records.add(new String[]{name + "[]", json});
    }

    @Override
    public synchronized void pushLocationAsJSON(String json, boolean isGPS) {
        records.add(new String[]{isGPS ? "location_gps" : "location", json});
    }

    public synchronized List<String[]> takeAll() {
        List<String[]> all = new ArrayList<>(records);
        records.clear();
        return all;
    }
}
