// Stand-in for the HERE SDK (not served): how many results a search returns, and in which language.
package com.here.sdk.search;

import com.here.sdk.core.LanguageCode;

public final class SearchOptions {
    public LanguageCode languageCode = LanguageCode.EN_US;
    public Integer maxItems;
}
