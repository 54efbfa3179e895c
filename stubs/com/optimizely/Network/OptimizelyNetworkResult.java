// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the result of a download.
package com.optimizely.Network;

public interface OptimizelyNetworkResult<T> {
    void onSuccess(T result);

    void onFailure(int code);
}
