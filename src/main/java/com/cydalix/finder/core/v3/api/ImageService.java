package com.cydalix.finder.core.v3.api;

/** The Finder API v3 "image" service. The JSON proxies call its methods by name; this client calls none. */
public interface ImageService {
}
