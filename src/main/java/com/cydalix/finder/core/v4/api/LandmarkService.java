/*
 * An empty service type, returned by the v4 CoreService's getLandmarkService.
 */
package com.cydalix.finder.core.v4.api;

public interface LandmarkService {
}
