/*
 * Sorts activity events into groups by their type value. Static predicates test a bare enum
 * constant against fixed sets: texts with MMS, MMS alone, calls, app events, incoming, school
 * window, night window and basic types. The instance overloads apply the same tests to the
 * inherited type field. Each school or night window type corresponds to one basic call, text or
 * MMS type, and findBasicType collapses a window type to that basic type so that events can be
 * grouped regardless of window.
 */
package com.fenlazo.finder.android.common.model;

/**
 * Represents an activity event (call, text, MMS or app event).
 */
public class ActivityEventData extends EventData<ActivityEventData.ACTIVITY_EVENT_TYPE> {

    public ActivityEventData() {
        // Activity events start out not marked as alerts, using the isAlert field inherited from
        // EventData.
        isAlert = false;
    }
    
    @Override
    public boolean isText() {
        // The test delegates to the static form so that the same rule also works on a bare type
        // with no event object.
        return isText(type);
    }

    public static boolean isText(ACTIVITY_EVENT_TYPE type) {
        // MMS types count as texts here, so an MMS event returns true from both isText and isMMS.
        // Code that must treat MMS differently needs to check isMMS before isText.
        return type == ACTIVITY_EVENT_TYPE.TEXT_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.TEXT_OUTGOING ||
                type == ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_TEXT_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_TEXT_OUTGOING ||
                type == ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_TEXT_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_TEXT_OUTGOING ||

                type == ACTIVITY_EVENT_TYPE.MMS_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.MMS_OUTGOING ||
                type == ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_MMS_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_MMS_OUTGOING ||
                type == ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_MMS_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_MMS_OUTGOING;
    }

    @Override
    public boolean isMMS() {
        return isMMS(type);
    }

    public static boolean isMMS(ACTIVITY_EVENT_TYPE type) {
        return type == ACTIVITY_EVENT_TYPE.MMS_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.MMS_OUTGOING ||
                type == ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_MMS_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_MMS_OUTGOING ||
                type == ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_MMS_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_MMS_OUTGOING;
    }

    @Override
    public boolean isCall() {
        return isCall(type);
    }

    public static boolean isCall(ACTIVITY_EVENT_TYPE type) {
        // Calls made inside a school or night window still count as calls, in both directions.
        return type == ACTIVITY_EVENT_TYPE.CALL_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.CALL_OUTGOING ||
                type == ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_CALL_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_CALL_OUTGOING ||
                type == ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_CALL_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_CALL_OUTGOING;
    }

    @Override
    public boolean isApp() {
        return isApp(type);
    }

    public static boolean isApp(ACTIVITY_EVENT_TYPE type) {
        // App types have no window or direction variants, so isWindow and isIncoming are always
        // false for them.
        return type == ACTIVITY_EVENT_TYPE.APP_INSTALLED ||
                type == ACTIVITY_EVENT_TYPE.APP_ACTIVITY;
    }

    public boolean isIncoming() {
        // Only incoming call, text and MMS types match. App types also return false, so a false
        // result here does not mean the event is outgoing.
        return type == ACTIVITY_EVENT_TYPE.TEXT_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_TEXT_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_TEXT_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.MMS_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_MMS_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_MMS_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.CALL_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_CALL_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_CALL_INCOMING;
    }

    public boolean isWindow() {
        // The school and night sets share no constants, so at most one of the two tests can be
        // true.
        return isSchoolWindow() || isNightWindow();
    }

    public boolean isSchoolWindow() {
        return type == ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_CALL_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_CALL_OUTGOING ||
                type == ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_TEXT_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_TEXT_OUTGOING ||
                type == ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_MMS_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_MMS_OUTGOING;
    }

    public boolean isNightWindow() {
        return type == ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_CALL_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_CALL_OUTGOING ||
                type == ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_TEXT_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_TEXT_OUTGOING ||
                type == ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_MMS_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_MMS_OUTGOING;
    }

    public boolean isBasicType() {
        // These are the eight constants without a window prefix, which are exactly the types that
        // findBasicType returns unchanged. For example, isBasicType holds for any type that has
        // already been mapped through findBasicType.
        return type == ACTIVITY_EVENT_TYPE.CALL_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.CALL_OUTGOING ||
                type == ACTIVITY_EVENT_TYPE.TEXT_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.TEXT_OUTGOING ||
                type == ACTIVITY_EVENT_TYPE.MMS_INCOMING ||
                type == ACTIVITY_EVENT_TYPE.MMS_OUTGOING ||
                type == ACTIVITY_EVENT_TYPE.APP_INSTALLED ||
                type == ACTIVITY_EVENT_TYPE.APP_ACTIVITY;
    }

    public ACTIVITY_EVENT_TYPE findBasicType() {
        return findBasicType(type);
    }

    /**
     * Maps a school or night window type to its basic type; other types are returned unchanged.
     */
    public static ACTIVITY_EVENT_TYPE findBasicType(ACTIVITY_EVENT_TYPE type) {
        // Switching on a null type throws NullPointerException, so the caller must supply a
        // non-null type.
        switch (type) {
            case SCHOOL_WINDOW_CALL_INCOMING:
            case NIGHT_WINDOW_CALL_INCOMING:
                // For example, both SCHOOL_WINDOW_CALL_INCOMING and NIGHT_WINDOW_CALL_INCOMING
                // become CALL_INCOMING, which drops the window but keeps the channel and
                // direction.
                type = ACTIVITY_EVENT_TYPE.CALL_INCOMING;
                break;
            case SCHOOL_WINDOW_CALL_OUTGOING:
            case NIGHT_WINDOW_CALL_OUTGOING:
                type = ACTIVITY_EVENT_TYPE.CALL_OUTGOING;
                break;
            case SCHOOL_WINDOW_TEXT_INCOMING:
            case NIGHT_WINDOW_TEXT_INCOMING:
                type = ACTIVITY_EVENT_TYPE.TEXT_INCOMING;
                break;
            case SCHOOL_WINDOW_TEXT_OUTGOING:
            case NIGHT_WINDOW_TEXT_OUTGOING:
                type = ACTIVITY_EVENT_TYPE.TEXT_OUTGOING;
                break;
            case SCHOOL_WINDOW_MMS_INCOMING:
                case NIGHT_WINDOW_MMS_INCOMING:
                type = ACTIVITY_EVENT_TYPE.MMS_INCOMING;
                break;
            case SCHOOL_WINDOW_MMS_OUTGOING:
                case NIGHT_WINDOW_MMS_OUTGOING:
                type = ACTIVITY_EVENT_TYPE.MMS_OUTGOING;
                break;
        }

        // The parameter is reassigned only in a matching case. Basic and app types hit no case,
        // because there is no default branch, and come back as given.
        return type;
    }

    /**
     * Call, text and MMS each have six constants: a basic incoming/outgoing pair, a school window
     * pair and a night window pair. App events have two constants with no direction or window.
     */
    public static enum ACTIVITY_EVENT_TYPE {
        CALL_INCOMING,
        CALL_OUTGOING,
        SCHOOL_WINDOW_CALL_INCOMING,
        SCHOOL_WINDOW_CALL_OUTGOING,
        NIGHT_WINDOW_CALL_INCOMING,
        NIGHT_WINDOW_CALL_OUTGOING,
        TEXT_INCOMING,
        TEXT_OUTGOING,
        SCHOOL_WINDOW_TEXT_INCOMING,
        SCHOOL_WINDOW_TEXT_OUTGOING,
        NIGHT_WINDOW_TEXT_INCOMING,
        NIGHT_WINDOW_TEXT_OUTGOING,
        MMS_INCOMING,
        MMS_OUTGOING,
        SCHOOL_WINDOW_MMS_INCOMING,
        SCHOOL_WINDOW_MMS_OUTGOING,
        NIGHT_WINDOW_MMS_INCOMING,
        NIGHT_WINDOW_MMS_OUTGOING,
        APP_INSTALLED,
        APP_ACTIVITY
    }
}
