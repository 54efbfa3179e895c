// Stand-in for the HERE SDK (not served): why a search found nothing.
package com.here.sdk.search;

public enum SearchError { NO_RESULTS }
