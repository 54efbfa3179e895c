// Stand-in for the HERE SDK (not served): receives the places a search found.
package com.here.sdk.search;

import java.util.List;

public interface SearchCallback {
    void onSearchCompleted(SearchError error, List<Place> places);
}
