/*
 * Polls once a second for a UsagePageView's child activity windows, which loadData needs before
 * fetching, and asks FetchChildService to fetch them on the first failed poll. When they appear,
 * it calls loadData; after 12 failed polls it shows the error state and resets the counter.
 */
package com.fenlazo.finder.cni.insights.usage;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.FetchChildService;

class UsagePageViewRetryRunnable implements Runnable {
    final UsagePageView page;

    UsagePageViewRetryRunnable(final UsagePageView usagePageView) {
        page = usagePageView;
    }

    @Override
    public void run() {
        if (page.usage.isFinishing()) {
            return;
        }
        page.childProfile = ChildStateController.getChildProfile(page.usage, page.assetId);

        if (page.childProfile.getActivityWindows() == null) {
            if (page.retryCount <= 0) {
                FetchChildService.requestWindowsFetch(page.usage, Long.valueOf(page.assetId));
            }
            page.retryCount++;
            if (page.retryCount < 12) {
                page.handler.postDelayed(this, 1000);
            } else {
                // Uses the same error handling as a failed aggregator result in
                // UsagePageViewHistoryListener.
                if (page.toggleAdapter.getCount() == UsagePageView.maxPreviewItems) {
                    page.reload(false);
                } else {
                    page.reloadPending = true;
                }
                page.setState(UsagePageView.VIEW_STATE.STATE_ERROR);
                page.retryCount = 0;
            }
        } else {
            page.loadData();
        }
    }
}
