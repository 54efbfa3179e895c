/*
 * Declares the factory contract: for each of the v2, v3 and v4 APIs, one method builds a
 * connection from a base URL and one wraps an existing connection.
 */
package com.fenlazo.finder.android.common;

public interface FinderConnectionFactoryInterface {
    public FinderConnection createV4api(String baseurl);
    public FinderConnection wrapV4api(FinderConnection f);
    public FinderConnection createV3api(String baseurl);
    public FinderConnection wrapV3api(FinderConnection api);
    public FinderConnection createV2api(String baseurl);
    public FinderConnection wrapV2api(FinderConnection f);
}
