/*
 * Generic base for events typed by an enum, holding name, number, date, duration, blocked and
 * alert flags, and extra info; subclasses answer the text, MMS, app and call checks. Display date
 * and time are stored as given, while the display duration is derived whenever durationSeconds is
 * set. Events sort newest first with null dates last. Equality compares content fields but ignores
 * display strings and eventInfoExtra, and a second variant also ignores the name.
 */
package com.fenlazo.finder.android.common.model;

import com.google.gson.annotations.SerializedName;
import com.fenlazo.util.android.FormatUtil;

import java.util.Date;

public abstract class EventData<E extends Enum<E>> implements Comparable<EventData<E>> {

    protected E type;

    protected String displayDate;

    protected String displayTime;
    /**
     * Transient, so Gson skips it by default; only setDurationSeconds rebuilds it, so after
     * deserialization it stays null until that setter runs.
     */
    private transient String displayDuration;

    private Integer durationSeconds;
    protected String name;
    protected String number;
    protected String eventInfo;
    protected String eventInfoExtra;
    private boolean blocked;
    /**
     * Read and written under the JSON key alert instead of the field name.
     */
    @SerializedName("alert")
    protected boolean isAlert = false;
    protected Date date;

    public void setType(E type) {
        this.type = type;
    }

    public E getType() {
        return type;
    }

    public abstract boolean isText();

    public abstract boolean isMMS();

    public abstract boolean isApp();

    public abstract boolean isCall();

    public boolean isAlert() { return isAlert; }

    public void setAlert(boolean alert) { this.isAlert = alert; }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public Integer getDurationSeconds() {
        return durationSeconds;
    }

    /**
     * Recomputes displayDuration from the new value and clears it on null, keeping the two
     * consistent as long as this setter is the only writer.
     */
    public void setDurationSeconds(Integer durationSeconds) {
        this.durationSeconds = durationSeconds;
        if (durationSeconds != null) {
            this.displayDuration = FormatUtil.formatDuration((long) durationSeconds.intValue());
        } else {
            this.displayDuration = null;
        }
    }

    public String getDisplayDuration() {
        return displayDuration;
    }

    public String getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(String eventInfo) {
        this.eventInfo = eventInfo;
    }

    public String getEventInfoExtra() {
        return eventInfoExtra;
    }

    public void setEventInfoExtra(String eventInfoExtra) {
        this.eventInfoExtra = eventInfoExtra;
    }


    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isBlocked() {
        return blocked;
    }

    /**
     * Formats date with the shared FormatUtil time format; date must be set.
     */
    public String getTimeStamp() {
        return FormatUtil.timeFormat.format(date);
    }

    /**
     * Orders newest first by comparing the other date against this one. With this at 1000 ms and
     * the other at 2000 ms, Long.compare(2000, 1000) is 1, so this sorts after. A missing date
     * sorts after any present one, and two missing dates compare equal.
     */
    public int compareTo(EventData<E> event) {
        if (event.getDate() == null) {
            return date == null ? 0 : -1;
        } else if (date == null) {
            return 1;
        } else {
            return Long.compare(event.getDate().getTime(), date.getTime());
        }
    }

    @Override
    public String toString() {
        return "[" + getClass().getSimpleName() + " name = '" + name + "' number = '" + number + "' type = " + type
            + " date = " + date + " durationSeconds = " + durationSeconds + " eventInfo = " + eventInfo + "]";
    }

     /**
      * Compares type, alert flag, duration, blocked flag, name, number, date and eventInfo,
      * treating two nulls as equal. eventInfoExtra and the display strings do not affect the
      * result, and the other object may be any EventData subclass or type argument.
      */
     @Override
     public boolean equals(Object o) {
         boolean result = false;

         if (o instanceof EventData) {
             EventData<?> other = (EventData<?>) o;

             result = (this.type == other.getType() &&
                     this.isAlert == other.isAlert() &&
                     (this.durationSeconds == null ? other.getDurationSeconds() == null
                             : this.durationSeconds.equals(other.getDurationSeconds())) &&
                     this.blocked == other.isBlocked() &&
                     ((this.name == null && other.getName() == null) ||
                             (this.name != null && other.getName() != null && this.name.equals(other.getName()))) &&
                     ((this.number == null && other.getNumber() == null) ||
                             (this.number != null && other.getNumber() != null && this.number.equals(other.getNumber()))) &&
                     ((this.date == null && other.getDate() == null) ||
                             (this.date != null && other.getDate() != null && this.date.equals(other.getDate()))) &&
                     ((this.eventInfo == null && other.getEventInfo() == null) ||
                             (this.eventInfo != null && other.getEventInfo() != null && this.eventInfo.equals(other.getEventInfo()))));
         }

         return result;
     }

     /**
      * Uses only type, alert and number, all of which equals also checks, so equal events share a
      * hash; type must be non-null or ordinal() throws.
      */
     @Override
     public int hashCode() {
         int result = 7;
         result = 31 * result + this.type.ordinal();
         result = 31 * result + (this.isAlert ? 1 : 0);
         result = 31 * result + (this.number != null ? this.number.hashCode() : 0);
         return result;
     }

    /**
     * Runs the same checks as equals except the name, so two events that differ only in name match
     * here while equals rejects them.
     */
    public boolean equalsIgnoreName(Object o) {
        boolean result = false;

        if (o instanceof EventData) {
            EventData<?> other = (EventData<?>) o;

            result = (this.type == other.getType() &&
                    this.isAlert == other.isAlert() &&
                    (this.durationSeconds == null ? other.getDurationSeconds() == null
                            : this.durationSeconds.equals(other.getDurationSeconds())) &&
                    this.blocked == other.isBlocked() &&
                    ((this.date == null && other.getDate() == null) ||
                            (this.date != null && other.getDate() != null && this.date.equals(other.getDate()))) &&
                    ((this.number == null && other.getNumber() == null) ||
                            (this.number != null && other.getNumber() != null && this.number.equals(other.getNumber()))) &&
                    ((this.eventInfo == null && other.getEventInfo() == null) ||
                            (this.eventInfo != null && other.getEventInfo() != null && this.eventInfo.equals(other.getEventInfo()))));
        }

        return result;
    }

}
