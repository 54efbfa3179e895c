/*
 * Backs a list of alert events: subclasses supply getView and fill viewModel, and bindView copies
 * one event into an AlertViewHolder. Each event type is mapped to an icon and a content
 * description in a static table that all instances share, and bindView looks both up by the
 * event's type. bindView also stores the event type and a number on the holder. These are not
 * shown, but AlertItemClickListener reads them back, along with the displayed name, when a row is
 * clicked. Count, item and id come straight from viewModel and the row position.
 */
package com.fenlazo.finder.cni.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.AlertEventData;
import com.fenlazo.finder.android.common.model.EventViewModel;
import com.fenlazo.finder.android.common.model.EventViewModelBase;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.EventRefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides a view for alert event data.
 * Folks must populate viewModel with real data.
 * This adapter will take care of populating the icon and content
 * descriptions for list items.
 */
abstract public class AlertEventAdapter extends BaseAdapter {

    /**
     * The host activity; used to load drawables and as the source of inflater and resources.
     */
    protected Activity activity;
    public LayoutInflater inflater;
    /**
     * Starts as an empty EventViewModel that must be filled later; getCount reports its size, so
     * the list is empty until then.
     */
    public EventViewModelBase<AlertEventData> viewModel;
    protected Resources resources;

    /**
     * Filled once by the static block. Several types share one icon and description; for example,
     * every unknown-caller and new-contact event uses the new-contact pair.
     */
    private static final Map<AlertEventData.ALERT_EVENT_TYPE, EventRefs> eventRefsByType = new HashMap<>();

    static {
        // map event types to resources
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.WATCHLIST_CONTACT_CALL_INCOMING,
                R.drawable.ic_call_incoming, R.string.event_call_in_content_desc);
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.WATCHLIST_CONTACT_CALL_OUTGOING,
                R.drawable.ic_call_outgoing, R.string.event_call_out_content_desc);
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.UNKNOWN_CALL_INCOMING,
                R.drawable.ic_alert_new_contact, R.string.event_new_contact_content_desc);
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.UNKNOWN_CALL_OUTGOING,
                R.drawable.ic_alert_new_contact, R.string.event_new_contact_content_desc);
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.CONTACT_EMERGENCY_CALL_INCOMING,
                R.drawable.ic_alert_emergency, R.string.event_emergency_content_desc);
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.CONTACT_EMERGENCY_CALL_OUTGOING,
                R.drawable.ic_alert_emergency, R.string.event_emergency_content_desc);

        registerEvent(AlertEventData.ALERT_EVENT_TYPE.WATCHLIST_CONTACT_SMS_INCOMING,
                R.drawable.ic_text_incoming, R.string.event_text_in_content_desc);
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.WATCHLIST_CONTACT_SMS_OUTGOING,
                R.drawable.ic_text_outgoing, R.string.event_text_out_content_desc);
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.UNKNOWN_SMS_INCOMING,
                R.drawable.ic_alert_new_contact, R.string.event_new_contact_content_desc);
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.UNKNOWN_SMS_OUTGOING,
                R.drawable.ic_alert_new_contact, R.string.event_new_contact_content_desc);
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.CONTACT_EMERGENCY_SMS_INCOMING,
                R.drawable.ic_alert_emergency, R.string.event_emergency_content_desc);
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.CONTACT_EMERGENCY_SMS_OUTGOING,
                R.drawable.ic_alert_emergency, R.string.event_emergency_content_desc);

        registerEvent(AlertEventData.ALERT_EVENT_TYPE.WATCHLIST_CONTACT_MMS_INCOMING,
                R.drawable.ic_mms_incoming, R.string.event_mms_in_content_desc);
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.WATCHLIST_CONTACT_MMS_OUTGOING,
                R.drawable.ic_mms_outgoing, R.string.event_mms_out_content_desc);
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.UNKNOWN_MMS_INCOMING,
                R.drawable.ic_alert_new_contact, R.string.event_new_contact_content_desc);
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.UNKNOWN_MMS_OUTGOING,
                R.drawable.ic_alert_new_contact, R.string.event_new_contact_content_desc);
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.CONTACT_EMERGENCY_MMS_INCOMING,
                R.drawable.ic_alert_emergency, R.string.event_emergency_content_desc);
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.CONTACT_EMERGENCY_MMS_OUTGOING,
                R.drawable.ic_alert_emergency, R.string.event_emergency_content_desc);

        registerEvent(AlertEventData.ALERT_EVENT_TYPE.CNI_THRESHOLD_WARNING,
                R.drawable.ic_alert_limit, R.string.event_warn_limit_content_desc);
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.CNI_THRESHOLD_BREACHED,
                R.drawable.ic_alert_limit, R.string.event_over_limit_content_desc);

        registerEvent(AlertEventData.ALERT_EVENT_TYPE.CONNECTIVITY_DISCONNECTED,
                R.drawable.ic_alert_disconnected, R.string.event_disconnect_content_desc);
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.LOCK_OVERRIDE,
                R.drawable.ic_alert_override, R.string.event_override_content_desc);
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.ADD_NEW_CONTACT,
                R.drawable.ic_alert_new_contact, R.string.event_new_contact_content_desc);
        registerEvent(AlertEventData.ALERT_EVENT_TYPE.NEW_APP,
                R.drawable.ic_app_installed, R.string.event_app_install_content_desc);
    }

    /**
     * A later registration for the same type replaces the earlier one in the map.
     */
    private static void registerEvent (AlertEventData.ALERT_EVENT_TYPE eventType, int resourceId, int descriptionId) {
        EventRefs refs = new EventRefs(resourceId, descriptionId);
        eventRefsByType.put(eventType, refs);
    }

    /**
     * Creates a new AlertEventAdapter
     * @param activity - host activity
     */
    public AlertEventAdapter(Activity activity) {
        super();
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        resources = activity.getResources();

        viewModel = new EventViewModel<>();
    }

    /**
     * Initializes fields of the view holder with data from
     * ViewModel at given position.
     */
    final public AlertViewHolder bindView(int position, AlertViewHolder vh) {

            // The position must be valid for viewModel, and the event's type must be one
            // registered in the static block so that refs carries an icon and a description.
            AlertEventData event = viewModel.get(position);

            // set the icon image resource and descriptive text
            AlertEventData.ALERT_EVENT_TYPE type = event.getType();
            EventRefs refs = eventRefsByType.get(type);
            Drawable drawable = ContextCompat.getDrawable(activity, refs.imageId);
            String s = resources.getString(refs.contentDescId);
            vh.iconView.setImageDrawable(drawable);
            vh.iconView.setContentDescription(s);

            // set the various text fields
            vh.timeView.setText(event.getDisplayTime());
            vh.nameView.setText(event.getName());
            // The fields below are not displayed in the UI but are kept
            // for use when the item is clicked.
            vh.eventType = (event.getType());
            // Stored as returned by FormatUtil.extractDigits; AlertItemClickListener matches the
            // child's contacts against this value through getNumber.
            vh.number = FormatUtil.extractDigits(event.getNumber());

            // durationView is optional in the row layout; when present it is shown only for a
            // non-null, non-empty duration and is otherwise set to GONE, so it takes no space.
            if (vh.durationView != null) {
                String duration = event.getDisplayDuration();
                if (duration != null && !duration.equals("")) {
                    vh.durationView.setText(duration);
                    vh.durationView.setVisibility(View.VISIBLE);
                } else {
                    vh.durationView.setVisibility(View.GONE);
                }
            }

            // Visibility is set on both branches so a reused holder doesn't keep the previous
            // row's state; unlike durationView, infoView must exist.
            if (event.getEventInfo() != null) {
                vh.infoView.setVisibility(View.VISIBLE);
                vh.infoView.setText(event.getEventInfo());
            } else {
                vh.infoView.setVisibility(View.GONE);
            }

            // set the secondary icon
            Drawable icon2Drawable =
                    (refs.secondaryImageId == null) ? null :
                    ContextCompat.getDrawable(activity, refs.secondaryImageId);
            // Puts the secondary icon at the right end of the name; passing null clears any icon
            // left from an earlier event bound to this holder.
            vh.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon2Drawable, null);

            return vh;
    }

    /**
     * Returns number of events
     */
    @Override
    public int getCount() {
        return viewModel.size();
    }

    /**
     * Returns event at given position, or null if there are no events
     * @param i - list index
     */
    @Override
    public Object getItem(int i) {
        // An empty model gives null for any index; otherwise the index is passed to viewModel
        // unchecked.
        return (viewModel.size() == 0) ? null : viewModel.get(i);
    }

    /**
     * Returns the position as the item id
     * @param i - list index
     */
    @Override
    public long getItemId(int i) {
        // Ids are positions, so an id changes when the model's order changes.
        return i;
    }

    /**
     * Caches pointers to views that comprise a notification event
     */
    public static class AlertViewHolder implements ViewHolder, ViewHolderPerson {
        /**
         * Set by whoever creates the holder; bindView expects each of these views to be present,
         * except durationView, which may be null.
         */
        public TextView timeView;
        public TextView infoView;
        public TextView nameView;
        public TextView durationView;
        public ImageView iconView;
        /**
         * Not displayed; bindView fills it for the click listener.
         */
        protected AlertEventData.ALERT_EVENT_TYPE eventType;
        protected String number;

        @Override
        public final int getViewType() {
            // Always 0, a single view type.
            return 0;
        }

        public final AlertEventData.ALERT_EVENT_TYPE getEventType() {
            return eventType;
        }

        @Override
        public final String getNumber() {
            return number;
        }

        @Override
        public final String getName() {
            // Returns whatever text bindView put in nameView; AlertItemClickListener uses it as
            // the app name for new-app alerts.
            return nameView.getText().toString();
        }
    }
}
