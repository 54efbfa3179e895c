// Stand-in for the HERE SDK (not served): receives the result of MapView.pickMapItems.
package com.here.sdk.mapview;

public interface PickMapItemsCallback {
    void onPickMapItems(PickMapItemsResult result);
}
