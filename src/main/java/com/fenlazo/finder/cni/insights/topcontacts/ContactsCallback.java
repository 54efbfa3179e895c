/*
 * Receives the result of the contacts load started by TopContacts and turns it into that screen's
 * visible state. A successful load keeps only the contacts active this week, gives them to the
 * list adapter, and switches to LOADED or EMPTY. A failure switches to ERROR and passes the
 * exception to the screen. Each path then shows exactly one of the loading layout, the empty view
 * and the list, by state, and reports the load time if a start time is pending, clearing it
 * afterwards. All of this state lives in TopContacts fields, which this class reads and writes
 * directly.
 */
package com.fenlazo.finder.cni.insights.topcontacts;

import android.os.SystemClock;
import android.view.View;
import android.widget.HeaderViewListAdapter;

import com.fenlazo.finder.cni.model.ChildContact;
import com.fenlazo.finder.cni.util.ContactUtil;
import com.fenlazo.util.android.api.Callback;

import java.util.List;
import java.util.Map;

class ContactsCallback implements Callback<Map<Long, ChildContact>>
{
    /**
     * The screen whose package-private views, adapter, state and timing fields every callback
     * method updates.
     */
    final TopContacts topContacts;

    ContactsCallback(TopContacts topContacts)
    {
        this.topContacts = topContacts;
    }
    @Override
    public final void onSuccess(Map<Long, ChildContact> loadedContacts)
    {
        // The list has a footer view, so ListView wraps the adapter in a HeaderViewListAdapter,
        // and the screen's own adapter is unwrapped from it.
        HeaderViewListAdapter headerViewAdapter = (HeaderViewListAdapter)topContacts.listView.getAdapter();
        // This is where topContacts.adapter is first assigned, so it stays null until a successful
        // load.
        topContacts.adapter = (TopContacts.TopContactsAdapter)headerViewAdapter.getWrappedAdapter();

        List<ChildContact> contacts = ContactUtil.filterActiveThisWeek(loadedContacts.values());
        // The filtered list replaces the adapter's items even when it is empty.
        topContacts.adapter.items = contacts;
        if (contacts.size() > 0)
        {
            topContacts.screenState = TopContacts.TopContactSceenState.LOADED;
            // Maps the state just set to visibility: the loading layout for UNLOADED, the list for
            // LOADED, and the empty view for EMPTY and ERROR.
            switch (topContacts.screenState)
            {
                case UNLOADED:
                    topContacts.loadingLayout.setVisibility(View.VISIBLE);
                    topContacts.emptyView.setVisibility(View.INVISIBLE);
                    topContacts.listView.setVisibility(View.INVISIBLE);

                    break;
                case LOADED:
                    topContacts.loadingLayout.setVisibility(View.INVISIBLE);
                    topContacts.emptyView.setVisibility(View.INVISIBLE);
                    // After the list is shown, the adapter is reached again through the wrapper
                    // and told its items changed, so the rows are rebuilt.
                    topContacts.listView.setVisibility(View.VISIBLE);
                    ((TopContacts.TopContactsAdapter)((HeaderViewListAdapter)topContacts.listView.getAdapter()).getWrappedAdapter())
                        .notifyDataSetChanged();
                    break;
                case EMPTY:
                    topContacts.loadingLayout.setVisibility(View.INVISIBLE);
                    topContacts.emptyView.setVisibility(View.VISIBLE);
                    topContacts.listView.setVisibility(View.INVISIBLE);
                    break;
                case ERROR:
                    topContacts.loadingLayout.setVisibility(View.INVISIBLE);
                    topContacts.emptyView.setVisibility(View.VISIBLE);
                    topContacts.listView.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }

            // Timing is reported only after a load finishes and only while a start time is
            // pending; resetting loadStartTime to 0 stops a later reload from reporting against
            // the same start.
            if (topContacts.screenState != TopContacts.TopContactSceenState.UNLOADED &&
                topContacts.loadStartTime > 0L)
            {
                // elapsedRealtime is the same clock that set loadStartTime, so the difference is
                // the load duration in milliseconds.
                long currentTime = SystemClock.elapsedRealtime();
                topContacts.analytics.trackTiming("Contacts", currentTime - topContacts.loadStartTime,
                                          "Load Time", null);
                topContacts.loadStartTime = 0L;
            }
        }
        else
        {
            // An empty filtered list shows the empty view in place of the list.
            topContacts.screenState = TopContacts.TopContactSceenState.EMPTY;
            switch (topContacts.screenState)
            {
                case UNLOADED:
                    topContacts.loadingLayout.setVisibility(View.VISIBLE);
                    topContacts.emptyView.setVisibility(View.INVISIBLE);
                    topContacts.listView.setVisibility(View.INVISIBLE);
                    break;
                case LOADED:
                    topContacts.loadingLayout.setVisibility(View.INVISIBLE);
                    topContacts.emptyView.setVisibility(View.INVISIBLE);
                    topContacts.listView.setVisibility(View.VISIBLE);
                    ((TopContacts.TopContactsAdapter)((HeaderViewListAdapter)topContacts.listView.getAdapter()).getWrappedAdapter())
                        .notifyDataSetChanged();
                    break;
                case EMPTY:
                    topContacts.loadingLayout.setVisibility(View.INVISIBLE);
                    topContacts.emptyView.setVisibility(View.VISIBLE);
                    topContacts.listView.setVisibility(View.INVISIBLE);
                    break;
                case ERROR:
                    topContacts.loadingLayout.setVisibility(View.INVISIBLE);
                    topContacts.emptyView.setVisibility(View.VISIBLE);
                    topContacts.listView.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }

            if (topContacts.screenState != TopContacts.TopContactSceenState.UNLOADED &&
                topContacts.loadStartTime > 0L)
            {
                long currentTime = SystemClock.elapsedRealtime();
                topContacts.analytics.trackTiming("Contacts", currentTime - topContacts.loadStartTime,
                                          "Load Time", null);
                topContacts.loadStartTime = 0L;
            }
        }
    }

    @Override
    public final void onError(Exception e)
    {
        // A failed load leaves the adapter and its items as they were and shows the empty view.
        topContacts.screenState = TopContacts.TopContactSceenState.ERROR;

        switch (topContacts.screenState)
        {
            case UNLOADED:
                topContacts.loadingLayout.setVisibility(View.VISIBLE);
                topContacts.emptyView.setVisibility(View.INVISIBLE);
                topContacts.listView.setVisibility(View.INVISIBLE);
                break;
            case LOADED:
                topContacts.loadingLayout.setVisibility(View.INVISIBLE);
                topContacts.emptyView.setVisibility(View.INVISIBLE);
                topContacts.listView.setVisibility(View.VISIBLE);
                ((TopContacts.TopContactsAdapter)((HeaderViewListAdapter)topContacts.listView.getAdapter()).getWrappedAdapter())
                    .notifyDataSetChanged();
                break;
            case EMPTY:
                topContacts.loadingLayout.setVisibility(View.INVISIBLE);
                topContacts.emptyView.setVisibility(View.VISIBLE);
                topContacts.listView.setVisibility(View.INVISIBLE);
                break;
            case ERROR:
                topContacts.loadingLayout.setVisibility(View.INVISIBLE);
                topContacts.emptyView.setVisibility(View.VISIBLE);
                topContacts.listView.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

        // Failures also report their load time, so a failed load clears the pending start time as
        // well.
        if (topContacts.screenState != TopContacts.TopContactSceenState.UNLOADED &&
            topContacts.loadStartTime > 0L)
        {
            long currentTime = SystemClock.elapsedRealtime();
            topContacts.analytics.trackTiming("Contacts", currentTime - topContacts.loadStartTime,
                                      "Load Time", null);
            topContacts.loadStartTime = 0L;
        }

        // Called after the state, views and timing are updated.
        topContacts.showExceptionError(e);
    }
}
