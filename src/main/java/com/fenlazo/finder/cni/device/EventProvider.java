/*
 * Collects calls from the call log and texts from the SMS provider into one list of
 * ActivityEventData. readEvents has each source append its rows dated at or after the given time,
 * then sorts the combined list by the events' natural order; loadEvents does the same on an
 * ApiTask and wraps the list in an EventViewModel. query is shared by both sources and gives null
 * when the provider may not be read, so a missing permission just leaves that source's events out.
 */
package com.fenlazo.finder.cni.device;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.android.common.model.EventViewModel;
import com.fenlazo.finder.android.common.model.EventViewModelBase;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Reads the calls and texts of this phone (the child's, when the child uses it) as activity
 * events, newest first. Each source names a number by its child profile's contact when it has one.
 */
public class EventProvider {

    protected final Context context;
    /**
     * Public so callers can set each source's childProfile before reading; until then events are
     * named by the provider's name or the number.
     */
    public final CallLogSource callLogSource;
    public final SmsSource smsSource;

    public EventProvider(Context context) {
        this.context = context;
        callLogSource = new CallLogSource();
        smsSource = new SmsSource();
    }

    /** Loads the events since the time (ms) off the main thread; the callback gets them. */
    public final void loadEvents(final long since, Callback<EventViewModelBase<ActivityEventData>> callback) {
        new ApiTask<Void, Void, EventViewModelBase<ActivityEventData>>(callback) {
            @Override
            protected Object runInBackground() {
                return new EventViewModel<>(readEvents(since));
            }
        }.execute2();
    }

    /** The calls and texts since the time (ms), newest first. */
    public final List<ActivityEventData> readEvents(long since) {
        List<ActivityEventData> events = new ArrayList<>();
        // Both sources append to the same list; the sort after them interleaves calls and texts,
        // since each cursor is ordered only within itself.
        callLogSource.read(since, events);
        smsSource.read(since, events);
        Collections.sort(events);
        return events;
    }

    private Cursor query(Uri uri, String[] columns, String dateColumn, long since) {
        try {
            // The bound is inclusive and passed as a selection argument, e.g. since 1000 keeps a
            // row dated 1000; rows come sorted descending by the date column.
            return context.getContentResolver().query(uri, columns, dateColumn + " >= ?",
                    new String[]{String.valueOf(since)}, dateColumn + " DESC");
        } catch (SecurityException e) {
            // no permission to read the call log or the texts
            return null;
        }
    }

    /** A source of events; childProfile names the numbers. */
    public abstract class Source {
        public ChildProfile childProfile;

        abstract void read(long since, List<ActivityEventData> events);

        /**
         * The name falls back from the profile's contact name, to the name the source gave, to the
         * number itself, e.g. a text from an unknown number shows that number.
         */
        final ActivityEventData event(ActivityEventData.ACTIVITY_EVENT_TYPE type, String number, String name, long date) {
            ActivityEventData event = new ActivityEventData();
            event.setType(type);
            event.setNumber(number);
            String contactName = childProfile == null ? null : childProfile.getContactNames(number);
            event.setName(contactName != null ? contactName : name != null ? name : number);
            event.setDate(new Date(date));
            return event;
        }
    }

    public class CallLogSource extends Source {
        @Override
        void read(long since, List<ActivityEventData> events) {
            // The column order fixes the indices read below: 0 number, 1 cached name, 2 date, 3
            // type, 4 duration.
            Cursor c = query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
                    CallLog.Calls.DATE, CallLog.Calls.TYPE, CallLog.Calls.DURATION}, CallLog.Calls.DATE, since);
            if (c == null) {
                return;
            }
            try {
                while (c.moveToNext()) {
                    // Only OUTGOING_TYPE counts as outgoing; every other call type, missed and
                    // rejected included, is recorded as incoming.
                    boolean outgoing = c.getInt(3) == CallLog.Calls.OUTGOING_TYPE;
                    ActivityEventData event = event(outgoing ? ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_OUTGOING
                            : ActivityEventData.ACTIVITY_EVENT_TYPE.CALL_INCOMING, c.getString(0), c.getString(1), c.getLong(2));
                    event.setDurationSeconds(c.getInt(4));
                    events.add(event);
                }
            } finally {
                c.close();
            }
        }
    }

    public class SmsSource extends Source {
        /** The texts' provider and its columns; type 2 is a sent text. */
        final Uri uri = Uri.parse("content://sms");

        @Override
        void read(long since, List<ActivityEventData> events) {
            // Columns are 0 address, 1 date, 2 type; no name column is read, so a text's name
            // comes from the profile or is the number.
            Cursor c = query(uri, new String[]{"address", "date", "type"}, "date", since);
            if (c == null) {
                return;
            }
            try {
                while (c.moveToNext()) {
                    // Any type other than 2 is recorded as an incoming text.
                    boolean outgoing = c.getInt(2) == 2;
                    events.add(event(outgoing ? ActivityEventData.ACTIVITY_EVENT_TYPE.TEXT_OUTGOING
                            : ActivityEventData.ACTIVITY_EVENT_TYPE.TEXT_INCOMING, c.getString(0), null, c.getLong(1)));
                }
            } finally {
                c.close();
            }
        }
    }
}
