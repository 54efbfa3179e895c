package com.fenlazo.sidenav.widget;

import android.view.View;

/**
 * Handles clicks on side nav items and handles Side nav dragging offset.
 */
public interface MenuLayoutConnector {

    /**
     * In MenuLayout, a negative delta grows the last view's minimum height, and a positive one
     * shrinks it.
     */
    void onDragOffset(int delta);

    void onOffsetChanged(int offset, int offsetPosition);

    void onChildClicked(View view, long assetId);

    boolean isAlwaysClipChildren();

    void invalidateLayout();
}
