package com.cydalix.finder.core.api;

/** The Finder API "childDevice" service. The JSON proxies call its methods by name; this client calls none. */
public interface ChildDeviceService {
}
