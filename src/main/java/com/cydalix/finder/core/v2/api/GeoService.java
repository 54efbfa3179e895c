package com.cydalix.finder.core.v2.api;

/** The Finder API v2 "geo" service. The JSON proxies call its methods by name; this client calls none. */
public interface GeoService {
}
