/*
 * Receives HistoryDataAggregator results for one UsagePageView, merges them into the page's graph
 * model and its activity and alert adapters, then moves the page to STATE_LOADED. A non-OK result
 * code for any data type stops the merge and puts the page in STATE_ERROR, either reloading
 * without cache or leaving a reload pending for the next bind. On today's page, a truncate result
 * with new entries, once fetching has finished, may also start contact syncing or a contact
 * permission request on the host screen, guarded by its contactSyncStarted flag. onError only
 * forwards the exception to the host screen.
 */
package com.fenlazo.finder.cni.insights.usage;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.android.common.model.AlertEventData;
import com.fenlazo.finder.android.common.model.EventViewModelBase;
import com.fenlazo.finder.android.common.model.UsageViewModelBase;
import com.fenlazo.finder.cni.api.HistoryDataAggregator;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.contactsync.ContactSyncDelegate;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.FormatUtil;
import com.fenlazo.finder.cni.util.HistoryDataType;
import com.fenlazo.util.android.DeviceUtils;
import com.fenlazo.util.android.api.ResultCode;

import java.util.Calendar;
import java.util.List;

class UsagePageViewHistoryListener implements HistoryDataAggregator.HistoryDataListener {
    final UsagePageView page;

    UsagePageViewHistoryListener(final UsagePageView usagePageView) {
        page = usagePageView;
    }

    @Override
    public final void onResult(final HistoryDataAggregator.HistoryDataResponse response, final boolean truncate) {
        // The first data type with a non-OK code ends the handling: its error is shown without a
        // click listener and nothing is merged.
        for (HistoryDataType type : response.resultCodes.keySet()) {
            if (response.resultCodes.get(type) != ResultCode.RESULT_OK) {
                final int errorId = ResultConverter.getErrorId(response.resultCodes.get(type));
                page.getUsage().showErrorWithClickListener(errorId, (View.OnClickListener) null);
                // At exactly maxPreviewItems rows, the page reloads at once without cache;
                // otherwise the reload waits for the next bind.
                if (page.toggleAdapter.getCount() == UsagePageView.maxPreviewItems) {
                    page.reload(false);
                } else {
                    page.reloadPending = true;
                }
                page.setState(UsagePageView.VIEW_STATE.STATE_ERROR);
                return;
            }
        }

        final List<UsageViewModelBase> usage = response.usage;
        final EventViewModelBase<ActivityEventData> activityEvents = response.activityEvents;
        final EventViewModelBase<AlertEventData> alertEvents = response.alertEvents;

        // A result is applied when fetching has finished, or when it carries non-empty usage,
        // activity or alerts. Empty partial results that arrive while the aggregator is still
        // running are skipped.
        if (!page.aggregator.running ||
                ((usage != null) && (usage.size() != 0) && (usage.get(0) != null) &&
                        (!usage.get(0).isEmpty())) ||
                ((activityEvents != null) && (activityEvents.size() != 0)) ||
                ((alertEvents != null) && (alertEvents.size() != 0))) {
            // The graph model is taken when none is set, when the current one is empty and the new
            // one isn't, or on a truncate result; otherwise the current model stays.
            if ((usage != null) && (usage.size() == 1) && (usage.get(0) != null)) {
                final UsageViewModelBase model = usage.get(0);
                if (page.viewModel == null) {
                    page.viewModel = model;
                } else if (((page.viewModel.isEmpty()) && (!model.isEmpty()))
                        || (truncate)) {
                    page.viewModel = model;
                }
            }
            if (activityEvents != null) {
                final EventViewModelBase<ActivityEventData> currentEvents =
                        page.toggleAdapter.activityAdapter.getEvents();
                final boolean currentNull = (currentEvents == null) ||
                        (currentEvents.isEmpty());
                page.resolveContactNames(activityEvents);
                // When nothing is shown yet, non-empty new entries are used as they are. On a
                // non-truncate result, entries already shown are kept.
                if ((currentNull) && (!activityEvents.isEmpty())) {
                    page.toggleAdapter.setActivityEvents(activityEvents);
                } else if (truncate) {
                    if (!currentNull) {
                        final ActivityEventData last = currentEvents.get(currentEvents.size() - 1);
                        // An empty page means no older entries remain, so only the footer is
                        // removed.
                        if (activityEvents.size() == 0) {
                            page.listView.removeFooterView(page.loadingMoreFooter);
                        } else if (last.equals(activityEvents.get(0)) && currentEvents.size() > 1) {
                            activityEvents.remove(0);
                            currentEvents.addAll(activityEvents);
                            page.toggleAdapter.setActivityEvents(currentEvents);
                            page.listView.removeFooterView(page.loadingMoreFooter);
                        } else {
                            // No overlap with the shown entries, so the new page replaces them.
                            page.toggleAdapter.setActivityEvents(activityEvents);
                        }
                    } else {
                        page.toggleAdapter.setActivityEvents(activityEvents);
                    }
                }
            }

            if (alertEvents != null) {
                final EventViewModelBase<AlertEventData> currentEvents = page.toggleAdapter.alertAdapter.viewModel;
                final boolean currentNull = (currentEvents == null) ||
                        (currentEvents.isEmpty());
                page.resolveContactNames(alertEvents);
                // Alerts are merged by the same rules as activity.
                if ((currentNull) && (!alertEvents.isEmpty())) {
                    page.toggleAdapter.setAlertEvents(alertEvents);
                } else if (truncate) {
                    if (!currentNull) {
                        final AlertEventData last = currentEvents.get(currentEvents.size() - 1);
                        if (alertEvents.size() == 0) {
                            page.listView.removeFooterView(page.loadingMoreFooter);
                        } else if (last.equals(alertEvents.get(0)) && currentEvents.size() > 1) {
                            alertEvents.remove(0);
                            currentEvents.addAll(alertEvents);
                            page.toggleAdapter.setAlertEvents(currentEvents);
                            page.listView.removeFooterView(page.loadingMoreFooter);
                        } else {
                            page.toggleAdapter.setAlertEvents(alertEvents);
                        }
                    } else {
                        page.toggleAdapter.setAlertEvents(alertEvents);
                    }
                }
            }

            // Adapter rows and empty views are refreshed before setState applies tab state and
            // paging flags.
            page.updateEmptyState();
            // on today's page, offer a contact sync once new events arrive
            if (page.dayOffset == 0) {
                final boolean hasNewEvents = ((activityEvents != null) &&
                        (activityEvents.size() > 0) ||
                        (alertEvents != null) &&
                                (alertEvents.size() > 0));
                if (!page.aggregator.running && (truncate) && (hasNewEvents)) {
                    final Usage usageScreen = page.usage;
                    if (!usageScreen.contactSyncStarted) {
                        usageScreen.contactSyncStarted = true;
                        usageScreen.contactSyncDelegate.listener = usageScreen.contactSyncListener;
                        final ContactSyncDelegate delegate = usageScreen.contactSyncDelegate;
                        final Activity activity = delegate.getActivity();
                        if (activity != null) {
                            final Activity delegateActivity = delegate.getActivity();
                            ContactSyncDelegate.SyncDialogType dialogType;
                            if (delegateActivity != null) {
                                final DataStore store = CNIApplication.getDataStore();
                                // A sync is due when none is recorded, or when SYNC_INTERVAL_SEC
                                // seconds have passed since the last one.
                                final long lastSync = store.getMiscLong("_CONTACT_SYNC_TIMESTAMP");
                                final Calendar now = FormatUtil.getCalendarInstance();
                                boolean syncDue;
                                if (lastSync > 0) {
                                    final Calendar nextSync = FormatUtil.getCalendarInstance();
                                    nextSync.setTimeInMillis(lastSync);
                                    nextSync.add(Calendar.SECOND, ContactSyncDelegate.SYNC_INTERVAL_SEC);
                                    syncDue = now.after(nextSync);
                                } else {
                                    syncDue = true;
                                }
                                // With contact permission granted, a due sync runs without a
                                // dialog; otherwise nothing happens.
                                if (DeviceUtils.hasPermission(delegateActivity, "android.permission.READ_CONTACTS")) {
                                    if (syncDue) {
                                        dialogType = ContactSyncDelegate.SyncDialogType.NO_DIALOG_SYNC;
                                    } else {
                                        dialogType = ContactSyncDelegate.SyncDialogType.NONE;
                                    }
                                } else {
                                    // Without permission, the stored view count decides: 0 or less
                                    // only calls incrementSyncViews; 1 shows the first dialog; 2
                                    // shows the second only when DIALOG_INTERVAL_SEC has passed
                                    // since a recorded sync; higher counts show nothing.
                                    final int syncViews = store.getMiscInt("_CONTACT_SYNC_VIEWS");
                                    if (syncViews <= 0) {
                                        delegate.incrementSyncViews();
                                        dialogType = ContactSyncDelegate.SyncDialogType.NONE;
                                    } else if (syncViews <= 2) {
                                        if (syncViews == 1) {
                                            dialogType = ContactSyncDelegate.SyncDialogType.FIRST_TIME;
                                        } else {
                                            boolean dialogDue = false;
                                            if (lastSync > 0) {
                                                final Calendar nextDialog = FormatUtil.getCalendarInstance();
                                                nextDialog.setTimeInMillis(lastSync);
                                                nextDialog.add(Calendar.SECOND, ContactSyncDelegate.DIALOG_INTERVAL_SEC);
                                                dialogDue = now.after(nextDialog);
                                            }
                                            if (dialogDue && syncViews == 2) {
                                                dialogType = ContactSyncDelegate.SyncDialogType.SECOND_TIME;
                                            } else {
                                                dialogType = ContactSyncDelegate.SyncDialogType.NONE;
                                            }
                                        }
                                    } else {
                                        dialogType = ContactSyncDelegate.SyncDialogType.NONE;
                                    }
                                }
                            } else {
                                dialogType = ContactSyncDelegate.SyncDialogType.NONE;
                            }
                            // A dialog type requests contact permission when it's missing, with
                            // request code 102, or else syncs with a dialog; either way
                            // incrementSyncViews is then called.
                            if (dialogType != ContactSyncDelegate.SyncDialogType.NONE) {
                                if (dialogType == ContactSyncDelegate.SyncDialogType.NO_DIALOG_SYNC) {
                                    delegate.syncContacts(false);
                                } else {
                                    if (!DeviceUtils.hasPermission(activity, "android.permission.READ_CONTACTS")) {
                                        ActivityCompat.requestPermissions(activity,
                                                new String[]{"android.permission.READ_CONTACTS"}, 102);
                                    } else {
                                        delegate.syncContacts(true);
                                    }
                                    delegate.incrementSyncViews();
                                }
                            }
                        }
                    }
                }
            }
            // Applies tab state, empty views, load timing and paging flags for the merged data.
            page.setState(UsagePageView.VIEW_STATE.STATE_LOADED);
        }
    }

    @Override
    public final void onError(final Exception error) {
        // Without a host screen, the error is dropped.
        if (page.getUsage() != null) {
            page.getUsage().showExceptionError(error);
        }
    }
}
