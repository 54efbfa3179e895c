/*
 * Fetches a child's daily usage statistics, alert events and activity events through a
 * FinderConnection on background ApiTasks. It then rewrites each event's display fields (name,
 * event info, display time and date) from string resources and the child's contact names before
 * the result goes back. Every inner task reads the enclosing manager's connection and
 * childProfile, so one manager serves one child profile. Connection failures become ResultCode
 * values inside an ApiTaskResponse. The exception is the contact-log task, which records the
 * exception with setException and returns the bare event list, or null. The decorate methods
 * change the event objects in place and run only after a fetch returns without an exception.
 */
package com.fenlazo.finder.cni.api;

import android.app.Activity;
import android.content.res.Resources;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.exception.AuthorizationException;
import com.fenlazo.finder.android.common.exception.GatewayException;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.exception.ServiceException;
import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.android.common.model.AlertEventData;
import com.fenlazo.finder.android.common.model.EventViewModelBase;
import com.fenlazo.finder.android.common.model.UsageViewModelBase;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.util.DateUtil;
import com.fenlazo.finder.cni.util.FormatUtil;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.java.Conf;

import java.net.MalformedURLException;
import java.util.Date;

public class HistoryDataManager {

    /**
     * Read from Conf once when the class loads; in this file it is used only as the event cap for
     * ContactActivityLogsApiTask.
     */
    static final int maxActivityEvents = Conf.getInt("MAX_ACTIVITY_EVENTS");
    private static final int maxActivityEventsOnCard = Conf.getInt("MAX_ACTIVITY_EVENTS_ON_CARD");
    private static final int maxInspectedDays = Conf.getInt("MAX_INSPECTED_DAYS");

    protected ChildProfile childProfile;
    /**
     * Taken once when the manager is created; every inner task of this instance calls through this
     * reference, not through FinderApi directly.
     */
    protected FinderConnection connection = FinderApi.getConnection();

    public HistoryDataManager(ChildProfile childProfile) {
        this.childProfile = childProfile;
    }

    /**
     * Public factory for the protected inner task, which needs this manager as its enclosing
     * instance to reach connection and childProfile.
     */
    public final UsageDataApiTask createUsageDataTask(Callback<ApiTaskResponse<UsageViewModelBase>> callback, ActivityWindowBase startWindow, ActivityWindowBase endWindow, Date date) {
        return new UsageDataApiTask(callback, startWindow, endWindow, date);
    }

    protected class UsageDataApiTask extends ApiTask {
        private ActivityWindowBase windowStart;
        private ActivityWindowBase windowEnd;
        private Date date;
        private int dayIndex;

        protected UsageDataApiTask(Callback<ApiTaskResponse<UsageViewModelBase>> callback, ActivityWindowBase windowStart, ActivityWindowBase windowEnd, Date date) {
            super(callback, 7);
            this.windowStart = windowStart;
            this.windowEnd = windowEnd;
            this.date = date;
            // The date is turned into a day index once, here, in FormatUtil's time zone, so the
            // task queries that day even if it runs later.
            dayIndex = DateUtil.getDayIndex(date, FormatUtil.getTimeZone());
        }

        @Override
        protected final Object runInBackground() {
            ApiTaskResponse<UsageViewModelBase> response = null;
            ResultCode resultCode = null;
            try {
                System.currentTimeMillis();
                // Runs on the background thread; the two activity windows are passed through
                // unchanged along with the precomputed day index.
                UsageViewModelBase usageViewModelBase = connection.getDailyActivityStats(childProfile.getAssetId(), windowStart, windowEnd, dayIndex);
                System.currentTimeMillis();
                response = new ApiTaskResponse<UsageViewModelBase>(ResultCode.RESULT_OK, usageViewModelBase);
            } catch (MalformedURLException mue) {
                resultCode = ResultCode.MALFORMED_URL_EXCEPTION;
            } catch (AuthorizationException.InvalidToken invalidToken) {
                resultCode = ResultCode.INVALID_TOKEN;
            } catch (AuthorizationException e) {
                resultCode = ResultCode.AUTHORIZATION_EXCEPTION;
            } catch (OperationException.InvalidParameter invalidParameter) {
                resultCode = ResultCode.INVALID_PARAMETER;
            } catch (OperationException.NoSuchAsset noSuchAsset) {
                resultCode = ResultCode.NO_SUCH_ASSET;
            } catch (GatewayException ge) {
                resultCode = ResultCode.GATEWAY_EXCEPTION;
            } catch (ServiceException se) {
                resultCode = ResultCode.SERVICE_EXCEPTION;
            }
            // response is set only when the call succeeds, so a null here means one of the catches
            // set resultCode; unchecked exceptions are not caught and leave the method.
            return response == null ? new ApiTaskResponse<UsageViewModelBase>(resultCode) : response;
        }
    }

    protected class AlertEventApiTask extends ApiTask {
        /**
         * Set only by the four-argument constructor; notifyTaskCompleted reaches connection,
         * childProfile and decorateAlertEvents through this field rather than through the implicit
         * outer reference.
         */
        HistoryDataManager owner;

        private Date startDate;
        private Date endDate;
        private int maxEvents;

        @Override
        protected final Object runInBackground() {
            return notifyTaskCompleted();
        }

        /**
         * Passes a null Activity to the base class and assigns none of the fields.
         */
        protected AlertEventApiTask() {
            super((Activity) null);
        }

        public AlertEventApiTask(Callback<ApiTaskResponse<EventViewModelBase<AlertEventData>>> callback, Date startDate,
                                 Date endDate, int maxEvents) {
            super(callback, 4);
            this.owner = HistoryDataManager.this;
            this.startDate = startDate;
            this.endDate = endDate;
            this.maxEvents = maxEvents;
        }

        private ApiTaskResponse<EventViewModelBase<AlertEventData>> notifyTaskCompleted() {
            ApiTaskResponse<EventViewModelBase<AlertEventData>> apiTaskResponse = null;
            ResultCode resultCode = null;
            try {
                // maxEvents is passed straight to the server call as the cap on returned alerts;
                // decoration runs only if the fetch did not throw.
                EventViewModelBase<AlertEventData> myEvents = owner.connection.getAlerts(owner.childProfile.getAssetId(), null, startDate, endDate, maxEvents);
                owner.decorateAlertEvents(myEvents);
                apiTaskResponse = new ApiTaskResponse<EventViewModelBase<AlertEventData>>(ResultCode.RESULT_OK, myEvents);
            } catch (MalformedURLException mue) {
                resultCode = ResultCode.MALFORMED_URL_EXCEPTION;
            } catch (OperationException.NoSuchAsset e) {
                resultCode = ResultCode.NO_SUCH_ASSET;
            } catch (AuthorizationException.InvalidToken e) {
                resultCode = ResultCode.INVALID_TOKEN;
            } catch (AuthorizationException e) {
                resultCode = ResultCode.AUTHORIZATION_EXCEPTION;
            } catch (OperationException.InvalidParameter e) {
                resultCode = ResultCode.INVALID_PARAMETER;
            } catch (GatewayException e) {
                resultCode = ResultCode.GATEWAY_EXCEPTION;
            } catch (ServiceException se) {
                resultCode = ResultCode.SERVICE_EXCEPTION;
            }

            // A non-null resultCode means an exception was caught, so only the code is returned;
            // otherwise the decorated events go back with RESULT_OK.
            return resultCode != null ? new ApiTaskResponse<EventViewModelBase<AlertEventData>>(resultCode) : apiTaskResponse;

        }
    }

    protected class ActivityEventApiTask extends ApiTask {
        private Date startDate;
        private Date endDate;
        private int maxEvents;

        @Override
        protected final Object runInBackground() {
            return notifyTaskCompleted();
        }

        public ActivityEventApiTask(Callback<ApiTaskResponse<EventViewModelBase<ActivityEventData>>> callback, Date startDate,
                                    Date endDate, int maxEvents) {
            super(callback, 3);
            this.startDate = startDate;
            this.endDate = endDate;
            this.maxEvents = maxEvents;
        }

        private ApiTaskResponse<EventViewModelBase<ActivityEventData>> notifyTaskCompleted() {
            ApiTaskResponse<EventViewModelBase<ActivityEventData>> apiTaskResponse = null;
            ResultCode resultCode = null;
            try {
                // Same flow as the alert task, but it uses the outer instance's connection and
                // childProfile implicitly instead of an owner field.
                EventViewModelBase<ActivityEventData> myEvents = connection.getActivityEvents(childProfile.getAssetId(), null, startDate, endDate, maxEvents);
                decorateActivityEvents(myEvents);
                apiTaskResponse = new ApiTaskResponse<EventViewModelBase<ActivityEventData>>(ResultCode.RESULT_OK, myEvents);

            } catch (MalformedURLException mue) {
                resultCode = ResultCode.MALFORMED_URL_EXCEPTION;
            } catch (OperationException.NoSuchAsset e) {
                resultCode = ResultCode.NO_SUCH_ASSET;
            } catch (AuthorizationException.InvalidToken e) {
                resultCode = ResultCode.INVALID_TOKEN;
            } catch (AuthorizationException e) {
                resultCode = ResultCode.AUTHORIZATION_EXCEPTION;
            } catch (OperationException.InvalidParameter e) {
                resultCode = ResultCode.INVALID_PARAMETER;
            } catch (GatewayException e) {
                resultCode = ResultCode.GATEWAY_EXCEPTION;
            } catch (ServiceException se) {
                resultCode = ResultCode.SERVICE_EXCEPTION;
            }
            return resultCode != null ? new ApiTaskResponse<EventViewModelBase<ActivityEventData>>(resultCode) : apiTaskResponse;
        }

    }

    /**
     * For each event, a missing name is filled in from the unknown-app text, the child's contact
     * name for the number, the formatted number, or the private-number text, in that order of
     * preference. An MMS with no usable number is renamed "MMS". The method then sets the
     * upper-cased display time, a relative day label, and a one-line event description. getList()
     * must not be null, since the enhanced for loop would throw.
     */
    public final void decorateActivityEvents(EventViewModelBase<ActivityEventData> activityEventBase) {

        Resources resources = FenlaZoApplication.getAppContext().getResources();

        String unknownAppText = resources.getString(R.string.unknown_app);
        String unknownContact = resources.getString(R.string.private_number);
        String missedCall = resources.getString(R.string.missed_call);
        String blockedCall = resources.getString(R.string.blocked_call);
        String contactName;

        for (ActivityEventData d : activityEventBase.getList()) {
            // isNullOrEmpty also treats the literal text "null" as missing, so a server value of
            // "null" is replaced like an absent name.
            if (isNullOrEmpty(d.getName())) {

                if (d.isApp()) {
                    contactName = unknownAppText;
                } else {
                    contactName = childProfile.getContactNames(d.getNumber());
                    if (contactName == null) { // contact not found
                        // Reached only when no contact matches; an absent number shows the
                        // private-number text, and any other number shows formatted.
                        if (isNullOrEmpty(d.getNumber())) {
                            contactName = unknownContact;
                        } else {
                            contactName = FormatUtil.formatPhoneNumber(d.getNumber());
                        }
                    }
                }

                d.setName(contactName);
            }

            // Runs after the naming step and whether or not a name was present, so an MMS named
            // "Alice" whose number is "Unknown" ends up named "MMS".
            if (d.isMMS() &&  isUnknownOrEmpty(d.getNumber())) {
                d.setName("MMS");
            }


            // getTimeStamp() must not be null; upper-casing turns, for example, "3:05 pm" into
            // "3:05 PM".
            d.setDisplayTime(d.getTimeStamp().toUpperCase());
            d.setDisplayDate(DateUtil.getRelativeDayLabel(d.getDate()));

            StringBuilder sb = new StringBuilder();
            // For calls, blocked wins over missed. Missed needs an incoming call whose duration is
            // exactly 0: an incoming call with durationSeconds 0 shows the missed-call text, while
            // one with a null duration falls to the incoming label.
            if (d.isCall()) {
                if (d.isBlocked()) {
                    sb.append(blockedCall);
                } else if (d.isIncoming() && d.getDurationSeconds() != null && d.getDurationSeconds().intValue() == 0) {
                    sb.append(missedCall);
                } else {
                    // The event type must map to a label in getEventTypeStringRes, because an
                    // unmapped type yields -1 and getString throws Resources.NotFoundException for
                    // an unknown id.
                    sb.append(resources.getString(getEventTypeStringRes(d.getType())));
                }
            } else if (d.getType() == ActivityEventData.ACTIVITY_EVENT_TYPE.APP_ACTIVITY){
                sb.append(resources.getString(getEventTypeStringRes(d.getType())));
            } else if (d.isMMS() && isUnknownOrEmpty(d.getNumber())) {
                // This literal English text is not taken from resources.
                sb.append("Picture, video, or group message");
            } else {
                sb.append(resources.getString(getEventTypeStringRes(d.getType())));
            }

            d.setEventInfo(sb.toString());
        }
    }

    /**
     * Fills a missing name by event category in a fixed order: emergency, unknown, watchlist, app,
     * lock override, disconnect, then new contact. Any name still empty becomes the private-number
     * text. A second pass, run for every alert, picks the event info by category. Event info is
     * written only when non-empty, so an alert matching no category keeps the info it already had.
     */
    public final void decorateAlertEvents(EventViewModelBase<AlertEventData> alertEventBase) {

        Resources resources = FenlaZoApplication.getAppContext().getResources();

        String unknownAppText = resources.getString(R.string.unknown_app);
        String appInstalled = resources.getString(R.string.app_installed);
        String watchlistContact = resources.getString(R.string.watchlist_contact);
        String unknownContact = resources.getString(R.string.unknown_contact);
        String privateNumber = resources.getString(R.string.private_number);
        String addedNewContact = resources.getString(R.string.added_new_contact);

        for (AlertEventData d : alertEventBase.getList()) {
            String name = d.getName();
            String eventInfo = "";
            if (isNullOrEmpty(name)) {
                if (d.isEmergency()) {
                    name = resources.getString(R.string.emergency_call_number);
                    eventInfo = resources.getString(R.string.emergency_call);
                } else if (d.isUnknown()) {
                    // If formatting yields an empty string or null, the check below replaces it
                    // with the private-number text.
                    name = FormatUtil.formatPhoneNumber(d.getNumber());
                } else if (d.isWatchlist()) {
                    name = childProfile.getContactNames(d.getNumber());
                    if (name == null) { // contact not found
                        name = FormatUtil.formatPhoneNumber(d.getNumber());
                    }
                } else if (d.isApp()) {
                    name = unknownAppText;
                } else if (d.getType() == AlertEventData.ALERT_EVENT_TYPE.LOCK_OVERRIDE) {
                    name = resources.getString(R.string.phone_unlocked);
                    // The override message is formatted with the child's display name as its
                    // argument.
                    eventInfo = resources.getString(R.string.override_alert, childProfile.getDisplayName());
                } else if (d.getType() == AlertEventData.ALERT_EVENT_TYPE.CONNECTIVITY_DISCONNECTED) {
                    name = resources.getString(R.string.disconnected_alert);
                    eventInfo = resources.getString(R.string.activity_unavailable);
                } else if (d.getType() == AlertEventData.ALERT_EVENT_TYPE.ADD_NEW_CONTACT) {
                    // Uses the raw number without formatting, unlike the unknown and watchlist
                    // branches.
                    name = d.getNumber();
                }

                if (isNullOrEmpty(name)) {
                    name = privateNumber;
                }

                d.setName(name);
            }

            // Runs whether or not the name was missing, so emergency text set above survives only
            // when none of these categories match. At API level 4 the info is built from direction
            // and number: an incoming unknown call from 5551234 becomes "call from " followed by
            // the formatted number. At other levels it is the unknown-contact text.
            if (d.isUnknown()) {
                if (FinderApi.getApiLevel() == 4) {
                    eventInfo = new StringBuilder(eventInfo).append(d.isCall() ? "call " : "text ")
                            .append(d.isIncoming() ? "from " : "to ").append(FormatUtil.formatPhoneNumber(d.getNumber()))
                            .toString();
                } else {
                    eventInfo = unknownContact;
                }
            } else if (d.isWatchlist()) {
                eventInfo = watchlistContact;
            } else if (d.isApp()) {
                eventInfo = appInstalled;
            } else if (d.getType() == AlertEventData.ALERT_EVENT_TYPE.ADD_NEW_CONTACT) {
                eventInfo = addedNewContact;
            }

            // An empty string here means no branch set any info, and the event's existing info is
            // left as is.
            if (!isNullOrEmpty(eventInfo)) {
                d.setEventInfo(eventInfo);
            }

            d.setDisplayTime(d.getTimeStamp().toUpperCase());
        }
    }

    /**
     * The check on "null" is case-sensitive: "null" counts as empty, but "Null" does not.
     */
    private static boolean isNullOrEmpty(String cs) {
        return cs == null || "".equals(cs) || "null".equals(cs);
    }

    /**
     * Also treats "Unknown" in any letter case as no number, for example "UNKNOWN".
     */
    private static boolean isUnknownOrEmpty(String cs) {
        return isNullOrEmpty(cs) || "Unknown".equalsIgnoreCase(cs);
    }

    /**
     * Maps the basic type from findBasicType to a label: text, MMS and call share the incoming and
     * outgoing labels, and any other type returns -1. findBasicType must not return null, because
     * a switch on a null enum throws NullPointerException.
     */
    private static int getEventTypeStringRes(ActivityEventData.ACTIVITY_EVENT_TYPE type) {
        int label = -1;
        ActivityEventData.ACTIVITY_EVENT_TYPE basicType = ActivityEventData.findBasicType(type);
        switch (basicType) {
            case TEXT_INCOMING:
            case MMS_INCOMING:
            case CALL_INCOMING:
                label = R.string.event_incoming;
                break;
            case TEXT_OUTGOING:
            case MMS_OUTGOING:
            case CALL_OUTGOING:
                label = R.string.event_outgoing;
                break;
            case APP_ACTIVITY:
                label = R.string.app_activity;
                break;
            case APP_INSTALLED:
                label = R.string.app_installed;
                break;
            default:
                break;
        }

        return label;
    }

    /**
     * Loads one contact's activity events, capped at maxActivityEvents, and decorates them. The
     * result is the bare EventViewModelBase, not an ApiTaskResponse, and a failure is recorded
     * with setException, leaving the result null.
     */
    public class ContactActivityLogsApiTask extends ApiTask {

        private long contactId;
        private Date startDate;
        private Date endDate;

        @Override
        protected final Object runInBackground() {
            return notifyTaskCompleted();
        }

        public ContactActivityLogsApiTask(Callback callback, Date startDate, Date endDate, long contactId) {
            super(callback, 1);
            this.startDate = startDate;
            this.endDate = endDate;
            this.contactId = contactId;
        }

        private EventViewModelBase<ActivityEventData> notifyTaskCompleted() {
            EventViewModelBase<ActivityEventData> events = null;

            // A task cancelled before it runs returns null without calling the server.
            if (isCancelled()) {
                return events;
            }

            try {
                events = connection.getActivityEventsForContact(childProfile.getAssetId(), contactId, startDate, endDate, maxActivityEvents);
                decorateActivityEvents(events);

            } catch (MalformedURLException | GatewayException | OperationException | ServiceException | AuthorizationException e) {
                setException(e);
            }

            return events;
        }

        @Override
        protected final void onPreExecute2() {
            super.onPreExecute2();
        }

        @Override
        protected final void onPostExecute2(Object result) {
            // The cast is unchecked. When the task was cancelled, the base class's post-execute
            // step is skipped entirely.
            EventViewModelBase<ActivityEventData> map = (EventViewModelBase<ActivityEventData>) result;
            if (isCancelled()) {
                return;
            }
            super.onPostExecute2(map);
        }

    }

}
