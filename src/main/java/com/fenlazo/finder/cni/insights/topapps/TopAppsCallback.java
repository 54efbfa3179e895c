/*
 * Receives the app map for a TopApps screen. On success it orders the apps by name and then by
 * usage, appends them to the list's adapter, updates the status text and sets LOADED, or EMPTY for
 * no apps. On failure it sets ERROR and shows the exception.
 */
package com.fenlazo.finder.cni.insights.topapps;

import android.widget.HeaderViewListAdapter;

import com.fenlazo.finder.cni.model.ChildApp;
import com.fenlazo.finder.cni.util.AppUtil;
import com.fenlazo.util.android.api.Callback;

import java.util.Collection;
import java.util.List;
import java.util.Map;

class TopAppsCallback implements Callback<Map<Long, ChildApp>> {
        final TopApps topApps;
        TopAppsCallback(TopApps accept) {
            topApps = accept;
        }
        public final void onSuccess(Map<Long, ChildApp> data) {
            HeaderViewListAdapter headerAdapter =
                    (HeaderViewListAdapter) topApps.appList.getAdapter();
            // Storing the adapter on TopApps is what lets onItemClick resolve taps.
            topApps.adapter = (TopApps.TopAppsAdapter)headerAdapter.getWrappedAdapter();
            Collection<ChildApp> apps = data.values();
            // first we sort by the name, then sort by usage
            Collection<ChildApp> sortedByName = AppUtil.sortByName(apps);
            List<ChildApp> sortedByUsage = AppUtil.sortByUsage(sortedByName);

            topApps.showProfileStatus(topApps.childProfile);
            // addAll appends to whatever the adapter already holds; the list redraws only when the
            // LOADED state calls notifyDataSetChanged.
            topApps.adapter.apps.addAll(sortedByUsage);

            if (sortedByUsage.size() > 0) {
                topApps.updateScreenState(TopApps.TopAppsScreenState.LOADED);
            } else {
                topApps.updateScreenState(TopApps.TopAppsScreenState.EMPTY);
            }
        }

        @Override
        public final void onError(Exception error) {
            topApps.updateScreenState(TopApps.TopAppsScreenState.ERROR);
            topApps.showExceptionError(error);
        }
    }
