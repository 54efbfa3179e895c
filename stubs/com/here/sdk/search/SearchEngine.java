// Stand-in for the HERE SDK (not served): search. It answers from a small table of addresses that it
// holds: a place matches when its address holds every word of the query; the nearest come first.
package com.here.sdk.search;

import com.here.sdk.core.GeoCoordinates;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class SearchEngine {
    private static final Object[][] TABLE = {
            {"100 Main Street, Springfield, IL 62701", 39.8017, -89.6436},
            {"200 Oak Avenue, Springfield, IL 62702", 39.8090, -89.6520},
            {"15 School Road, Springfield, IL 62703", 39.7800, -89.6400},
            {"1 Park Place, Riverside, NJ 08075", 40.0340, -74.9570},
            {"42 Elm Street, Riverside, NJ 08075", 40.0400, -74.9500},
            {"350 Market Street, Lakeview, CA 92567", 33.8370, -117.1150},
    };

    private final List<Place> places = new ArrayList<>();

    public SearchEngine() {
        for (Object[] row : TABLE) {
            places.add(new Place((String) row[0], new Address((String) row[0]), new GeoCoordinates((Double) row[1], (Double) row[2])));
        }
    }

    /**
     * Calls back before it returns, on the caller's thread, unlike the HERE SDK, which runs the
     * search on its online service and calls back later; the language set in options plays no part
     * here.
     */
    public void search(AddressQuery query, SearchOptions options, SearchCallback callback) {
        List<Place> found = find(query.query, query.areaCenter, options);
        callback.onSearchCompleted(found.isEmpty() ? SearchError.NO_RESULTS : null, found.isEmpty() ? null : found);
    }

    public void search(TextQuery query, SearchOptions options, SearchCallback callback) {
        List<Place> found = find(query.query, query.area.areaCenter, options);
        callback.onSearchCompleted(found.isEmpty() ? SearchError.NO_RESULTS : null, found.isEmpty() ? null : found);
    }

    public void suggest(TextQuery query, SearchOptions options, SuggestCallback callback) {
        List<Suggestion> found = new ArrayList<>();
        for (Place place : find(query.query, query.area.areaCenter, options)) found.add(new Suggestion(place));
        callback.onSuggestCompleted(found.isEmpty() ? SearchError.NO_RESULTS : null, found.isEmpty() ? null : found);
    }

    private List<Place> find(String text, GeoCoordinates near, SearchOptions options) {
        String[] words = text.toLowerCase(Locale.US).replace(",", " ").trim().split("\\s+");
        List<Place> found = new ArrayList<>();
        for (Place place : places) {
            String address = place.getAddress().addressText.toLowerCase(Locale.US);
            boolean all = true;
            for (String word : words) if (!word.isEmpty() && !address.contains(word)) all = false;
            if (all) found.add(place);
        }
        if (near != null) found.sort(Comparator.comparingDouble(p -> p.getGeoCoordinates().distanceTo(near)));
        int max = options != null && options.maxItems != null ? options.maxItems : found.size();
        return new ArrayList<>(found.subList(0, Math.min(max, found.size())));
    }
}
