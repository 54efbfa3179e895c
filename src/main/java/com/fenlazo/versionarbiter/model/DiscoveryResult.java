package com.fenlazo.versionarbiter.model;

import java.util.Map;

/**
 * The Version Arbiter's discovery reply: its service links by name, each a path below the base
 * URL, e.g. {"links":{"versionarbiter":"/check"}}.
 */
public class DiscoveryResult {
    private Map<String, String> links;

    public String getLink(String name) {
        return links != null ? links.get(name) : null;
    }
}
