// Stand-in for the HERE SDK (not served): receives the suggestions for typed text.
package com.here.sdk.search;

import java.util.List;

public interface SuggestCallback {
    void onSuggestCompleted(SearchError error, List<Suggestion> suggestions);
}
