/*
 * Handles clicks on all tabs of a UsagePageView, dispatching on the view id. The activity and
 * alert tabs switch the adapter's showActivity and the item click listener's activityMode
 * together, then refresh the list; clicking the tab already shown does nothing. The texts, calls
 * and apps tabs only switch the graph type and tab selection, so the list is not refreshed. The
 * alert switch and each graph tab send an analytics event.
 */
package com.fenlazo.finder.cni.insights.usage;

import android.view.View;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.ui.CompoundGraphView;

class UsagePageViewTabClickListener implements View.OnClickListener {
    final UsagePageView page;

    UsagePageViewTabClickListener(final UsagePageView usagePageView) {
        page = usagePageView;
    }

    @Override
    public void onClick(final View view) {
        boolean needRefresh = true;
        switch (view.getId()) {
            case R.id.activity_tab:
                // The adapter and click listener must switch together so that taps resolve against
                // the list now shown.
                if (!page.toggleAdapter.showActivity) {
                    page.toggleAdapter.showActivity = true;
                    page.itemClickListener.activityMode = true;
                    page.setTabSelected(page.activityTab, true);
                    page.setTabSelected(page.alertTab, false);
                } else {
                    needRefresh = false;
                }
                break;
            case R.id.alert_tab:
                if (page.toggleAdapter.showActivity) {
                    page.toggleAdapter.showActivity = false;
                    page.itemClickListener.activityMode = false;
                    page.setTabSelected(page.alertTab, true);
                    page.setTabSelected(page.activityTab, false);
                    page.getUsage().analytics.trackEvent("Activity Log", "Tab Select", "Viewed Alerts");
                } else {
                    needRefresh = false;
                }
                break;
            case R.id.texts_tab:
                page.graphView.showGraphType(CompoundGraphView.GRAPH_TYPE.TEXTS);

                // setTabSelected also makes the selected tab unclickable and updates each tab's
                // accessibility description.
                page.setTabSelected(page.textsTab, true);
                page.setTabSelected(page.callsTab, false);
                // The apps tab exists only when the child has app usage permission or data.
                if (page.appsTab != null) {
                    page.setTabSelected(page.appsTab, false);
                }
                page.usage.analytics.trackEvent("Activity Log", "Tab Select", "Texts");
                needRefresh = false;
                break;
            case R.id.calls_tab:
                page.graphView.
                        showGraphType(CompoundGraphView.GRAPH_TYPE.CALLS);

                page.setTabSelected(page.callsTab, true);
                page.setTabSelected(page.textsTab, false);
                if (page.appsTab != null) {
                    page.setTabSelected(page.appsTab, false);
                }
                page.usage.analytics.trackEvent("Activity Log", "Tab Select", "Calls");
                needRefresh = false;
                break;
            // Only reachable once the apps tab has been inflated, so appsTab is set here.
            case R.id.apps_tab:
                page.graphView.
                        showGraphType(CompoundGraphView.GRAPH_TYPE.APPS);

                page.setTabSelected(page.appsTab, true);
                page.setTabSelected(page.textsTab, false);
                page.setTabSelected(page.callsTab, false);
                page.usage.analytics.trackEvent("Activity Log", "Tab Select", "Apps");
                needRefresh = false;
                break;
            default:
                needRefresh = false;
                break;
        }
        // Only a switch between activity and alerts changes the list's rows, so only then is the
        // list redrawn and the adapter notified.
        if (needRefresh) {
            page.listView.invalidate();
            page.toggleAdapter.notifyDataSetChanged();
        }
    }
}
