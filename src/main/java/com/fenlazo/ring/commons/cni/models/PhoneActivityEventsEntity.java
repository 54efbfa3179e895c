/*
 * Holds one day's list of a child's calls and texts and turns each record into what a list row
 * shows. Each ActivityRecord is built with its type, direction, number and time, and further
 * traits are chained on through setters that return the record. updateVariables later brings in
 * the contact's name from a Contact, and the display getters (name or number, icon, direction
 * text) read these fields together.
 */
package com.fenlazo.ring.commons.cni.models;

import android.content.Context;

import com.fenlazo.ring.commons.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A day of a child's calls and texts, newest first.
 */
public class PhoneActivityEventsEntity {
    private List<ActivityRecord> activityRecords = new ArrayList<>();

    public List<ActivityRecord> getActivityRecords() {
        return activityRecords;
    }

    public PhoneActivityEventsEntity setActivityRecords(List<ActivityRecord> activityRecords) {
        this.activityRecords = activityRecords;
        return this;
    }

    /** One call or text: with whom, which way, when (epoch ms) and, for calls, how long (seconds). */
    public static class ActivityRecord {
        /**
         * The type field is compared against these strings; a record with any other type is none
         * of call, text or MMS, and getIcon then returns that type as given.
         */
        public static final String TYPE_CALL = "call";
        public static final String TYPE_TEXT = "text";
        public static final String TYPE_MMS = "mms";

        private String type;
        private boolean incoming;
        private boolean missed;
        private String contactMdn;
        private String contactName;
        private long timestamp;
        /**
         * Boxed, so it stays null until setDuration is called, unlike the primitive timestamp.
         */
        private Long duration;
        private boolean firstTime;
        private boolean showChildIcon;

        /**
         * Missed, duration, first-time and child-icon traits are not taken here; they start as
         * false or null until their setters run.
         */
        public ActivityRecord(String type, boolean incoming, String contactMdn, long timestamp) {
            this.type = type;
            this.incoming = incoming;
            this.contactMdn = contactMdn;
            this.timestamp = timestamp;
        }

        public boolean isCall() {
            return TYPE_CALL.equals(type);
        }

        public boolean isText() {
            return TYPE_TEXT.equals(type);
        }

        public boolean isMms() {
            return TYPE_MMS.equals(type);
        }

        public boolean isIncoming() {
            return incoming;
        }

        /**
         * Only affects calls: getIcon and getDirectionString check isCall() before reading it, so
         * a missed text still shows as a text, incoming or outgoing.
         */
        public ActivityRecord setMissed(boolean missed) {
            this.missed = missed;
            return this;
        }

        public String getContactMdn() {
            return contactMdn;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public Long getDuration() {
            return duration;
        }

        public ActivityRecord setDuration(Long duration) {
            this.duration = duration;
            return this;
        }

        public boolean isFirstTime() {
            return firstTime;
        }

        public ActivityRecord setFirstTime(boolean firstTime) {
            this.firstTime = firstTime;
            return this;
        }

        public boolean getShowChildIcon() {
            return showChildIcon;
        }

        public ActivityRecord setShowChildIcon(boolean showChildIcon) {
            this.showChildIcon = showChildIcon;
            return this;
        }

        /** The contact's name once known (see updateVariables), else the number. */
        public String getNameOrNumber() {
            // A name of zero length counts as missing, so the number shows instead.
            return contactName != null && !contactName.isEmpty() ? contactName : contactMdn;
        }

        /** The kind of row the record shows as: "call", "call_missed", "text" or "mms". */
        public String getIcon() {
            // Example: an incoming missed call gives "call_missed", while a missed text still
            // gives "text".
            return isCall() && missed ? "call_missed" : type;
        }

        /** "Incoming", "Outgoing" or "Missed call". */
        public String getDirectionString(Context context) {
            // For calls, missed wins over direction, so a missed incoming call reads as missed,
            // not incoming.
            if (isCall() && missed) {
                return context.getString(R.string.phone_activity_missed);
            }
            return context.getString(incoming ? R.string.phone_activity_incoming : R.string.phone_activity_outgoing);
        }

        /** Takes the name of the child's contact for this number. */
        public void updateVariables(Contact contact) {
            // A null contact or one whose name is blank leaves any name set earlier in place, so a
            // later call with no match does not clear it.
            if (contact != null && contact.hasName()) {
                contactName = contact.getName();
            }
        }
    }
}
