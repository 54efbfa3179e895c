/*
 * Base list adapter that keeps its own event model and fills ActivityViewHolder rows from it. A
 * row view first gets a holder from createHolder, which finds the child widgets and stores the
 * holder as the view's tag. Subclasses then call bindHolder with a position to set the icon, time,
 * name, duration, extra info and the icon's accessibility description. The static eventRefsByType
 * table supplies the icon and description resources for each event type, so school-window and
 * night-window variants reuse the plain call, text and MMS resources. The holder keeps the event
 * type and digit-only number so that click handling can read them later.
 */
package com.fenlazo.finder.cni.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.android.common.model.ActivityEventData.ACTIVITY_EVENT_TYPE;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.android.common.model.EventViewModel;
import com.fenlazo.finder.android.common.model.EventViewModelBase;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.EventRefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapter used to show activity events.
 */
public abstract class ActivityEventAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public Context context;
    /**
     * Taken from the context at construction and used to load the content-description strings in
     * bindHolder.
     */
    private Resources resources;
    private Drawable arrowDrawable;
    /**
     * Never null after construction, because setEvents replaces it with a new EventViewModel built
     * from the given model.
     */
    protected EventViewModelBase<ActivityEventData> events;

    /**
     * Maps each supported event type to its icon and content-description resource ids. bindHolder
     * looks up every event's type here, so each type that reaches the list must have an entry.
     */
    private static final Map<ActivityEventData.ACTIVITY_EVENT_TYPE, EventRefs> eventRefsByType = new HashMap<>();
    static {
        eventRefsByType.put(ACTIVITY_EVENT_TYPE.CALL_INCOMING, new EventRefs(R.drawable.ic_call_incoming, R.string.event_call_in_content_desc));
        eventRefsByType.put(ACTIVITY_EVENT_TYPE.CALL_OUTGOING, new EventRefs(R.drawable.ic_call_outgoing, R.string.event_call_out_content_desc));
        eventRefsByType.put(ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_CALL_INCOMING, new EventRefs(R.drawable.ic_call_incoming, R.string.event_call_in_content_desc));
        eventRefsByType.put(ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_CALL_OUTGOING, new EventRefs(R.drawable.ic_call_outgoing, R.string.event_call_out_content_desc));
        eventRefsByType.put(ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_CALL_INCOMING, new EventRefs(R.drawable.ic_call_incoming, R.string.event_call_in_content_desc));
        eventRefsByType.put(ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_CALL_OUTGOING, new EventRefs(R.drawable.ic_call_outgoing, R.string.event_call_out_content_desc));

        eventRefsByType.put(ACTIVITY_EVENT_TYPE.TEXT_INCOMING, new EventRefs(R.drawable.ic_text_incoming, R.string.event_text_in_content_desc));
        eventRefsByType.put(ACTIVITY_EVENT_TYPE.TEXT_OUTGOING, new EventRefs(R.drawable.ic_text_outgoing, R.string.event_text_out_content_desc));
        eventRefsByType.put(ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_TEXT_INCOMING, new EventRefs(R.drawable.ic_text_incoming, R.string.event_text_in_content_desc));
        eventRefsByType.put(ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_TEXT_OUTGOING, new EventRefs(R.drawable.ic_text_outgoing, R.string.event_text_out_content_desc));
        eventRefsByType.put(ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_TEXT_INCOMING, new EventRefs(R.drawable.ic_text_incoming, R.string.event_text_in_content_desc));
        eventRefsByType.put(ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_TEXT_OUTGOING, new EventRefs(R.drawable.ic_text_outgoing, R.string.event_text_out_content_desc));

        eventRefsByType.put(ACTIVITY_EVENT_TYPE.MMS_INCOMING, new EventRefs(R.drawable.ic_mms_incoming,R.string.event_mms_in_content_desc));
        eventRefsByType.put(ACTIVITY_EVENT_TYPE.MMS_OUTGOING, new EventRefs(R.drawable.ic_mms_outgoing, R.string.event_mms_out_content_desc));
        eventRefsByType.put(ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_MMS_INCOMING, new EventRefs(R.drawable.ic_mms_incoming, R.string.event_mms_in_content_desc));
        eventRefsByType.put(ACTIVITY_EVENT_TYPE.SCHOOL_WINDOW_MMS_OUTGOING, new EventRefs(R.drawable.ic_mms_outgoing, R.string.event_mms_out_content_desc));
        eventRefsByType.put(ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_MMS_INCOMING, new EventRefs(R.drawable.ic_mms_incoming, R.string.event_mms_in_content_desc));
        eventRefsByType.put(ACTIVITY_EVENT_TYPE.NIGHT_WINDOW_MMS_OUTGOING, new EventRefs(R.drawable.ic_mms_outgoing, R.string.event_mms_out_content_desc));


        eventRefsByType.put(ACTIVITY_EVENT_TYPE.APP_INSTALLED, new EventRefs(R.drawable.ic_app_installed, R.string.event_app_install_content_desc));
        eventRefsByType.put(ACTIVITY_EVENT_TYPE.APP_ACTIVITY, new EventRefs(R.drawable.ic_app_activity, R.string.event_app_activity_content_desc));
    }


    /**
     * getName reads the displayed name back from nameView, and getNumber returns the digit-only
     * number stored by bindHolder.
     */
    public static class ActivityViewHolder implements ViewHolder, ViewHolderPerson {
        public TextView infoView;
        public TextView nameView;
        public TextView timeView;
        public TextView durationView;
        public ImageView imageView;
        protected String number;
        protected ACTIVITY_EVENT_TYPE eventType;

        @Override
        public final int getViewType() {
            // Every row reports the single view type 0.
            return 0;
        }

        @Override
        public final String getName() {
            // Requires the row layout to have a name view, since the text is read back from that
            // widget.
            return nameView.getText().toString();
        }

        @Override
        public final String getNumber() {
            return number;
        }

        public final ACTIVITY_EVENT_TYPE getEventType() {
            return eventType;
        }
    }

    /**
     * Creates an ActivityViewHolder for a view and stores it as the view's tag
     * @param view view to get widgets from
     * @return the given view, or null if it was null
     */
    public static View createHolder(View view) {
        if (view == null)
            return null;

        ActivityViewHolder holder = new ActivityViewHolder();
        holder.infoView = (TextView) view.findViewById(R.id.event_info);
        holder.imageView = (ImageView) view.findViewById(R.id.image);
        holder.timeView = (TextView) view.findViewById(R.id.time);
        holder.nameView = (TextView) view.findViewById(R.id.name);
        holder.durationView = (TextView) view.findViewById(R.id.duration);
        // Storing the holder as the tag lets callers get it back from a recycled row view with
        // getTag.
        view.setTag(holder);
        return view;
    }

    /**
     * Binds data to a holder.
     * @param position position of the data in the adapter
     * @param holder holder to get data bound to
     */
    public final ActivityViewHolder bindHolder(int position, ActivityViewHolder holder) {
        // The position must be between 0 and getCount() - 1, because it indexes the event model
        // directly.
        ActivityEventData event = events.get(position);
        Drawable icon = ContextCompat.getDrawable(context, eventRefsByType.get(event.getType()).imageId);
        holder.imageView.setImageDrawable(icon);
        holder.timeView.setText(event.getDisplayTime());
        // The type and number are kept on the holder so they can be reported later through
        // getEventType and getNumber.
        holder.eventType = event.getType();
        holder.number = FormatUtil.extractDigits(event.getNumber());
        // True for both a null and an empty result from extractDigits. It is used only by the ATT
        // MMS adjustment below.
        boolean numberMissing = holder.number == null || "".equals(holder.number);
        // The name, duration and info views are optional in the layout, and each one is skipped
        // when null.
        if (holder.nameView != null) {
            holder.nameView.setText(event.getName());
        }

        if (holder.durationView != null) {
            String durationText = event.getDisplayDuration();
            // A null or empty duration hides the view with GONE so that it takes no space.
            // Otherwise the view gets its text and is made visible again, which matters because
            // holders are reused across rows.
            if (durationText == null || durationText.equals("")) {
                holder.durationView.setVisibility(View.GONE);
            } else {
                holder.durationView.setText(durationText);
                holder.durationView.setVisibility(View.VISIBLE);
            }
        }

        if (holder.infoView != null) {
            String info = event.getEventInfo();
            // Same rule as for duration: empty info hides the view, and non-empty info restores
            // its visibility on reuse.
            if (info == null || info.equals("")) {
                holder.infoView.setVisibility(View.GONE);
            } else {
                holder.infoView.setVisibility(View.VISIBLE);
                holder.infoView.setText(event.getEventInfo());
            }
        }

        // The description comes from the same table entry as the icon, so both change together per
        // event type.
        String contentDescription = resources.getString(eventRefsByType.get(event.getType()).contentDescId);

        // for an MMS event without a number, the content description drops its first word
        if (FeatureSettings.carrier == Carrier.ATT) {

            boolean isMMS = event.isMMS() && numberMissing;
            if ((event.isCall() || event.isText()) && event.isIncoming()) {

            }

            if (isMMS) {
                // Keeps the text after the first space. For example, "A B C" becomes "B C". If
                // there is no space, indexOf returns -1, substring(0) is used, and the whole
                // string is kept.
                contentDescription = contentDescription.substring(contentDescription.indexOf(" ") + 1);
            }
        }

        // Applied on every bind so that a reused holder never keeps the previous row's
        // description.
        holder.imageView.setContentDescription(contentDescription);

        return holder;
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public Object getItem(int index) {
        // return null if list is empty
        return (events.size() == 0) ? null : events.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Ids are positions, so they do not stay attached to an event when the list changes.
        return index;
    }

    public void clear() { events.clear(); };

    /**
     * Assigns events
     * @param ev events to copy
     */
    public void setEvents(EventViewModelBase<ActivityEventData> ev) {
        // Stores a new EventViewModel built from ev rather than ev itself. No data-change
        // notification is sent here, so the caller must refresh the list.
        this.events = new EventViewModel<>(ev);
    }

    /**
     * Gets events currently being used
     * @return events
     */
    public final EventViewModelBase<ActivityEventData> getEvents() { return events; }

    /**
     * Constructor
     * @param context Context in which this Adapter is being used
     */
    public ActivityEventAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        // Starts with an empty model so that getCount, getItem and clear work before setEvents is
        // called.
        this.events = new EventViewModel<>();

        if (FeatureSettings.carrier == Carrier.ATT) {
            arrowDrawable = ContextCompat.getDrawable(context, R.drawable.call_outgoing_arrow);
        }
    }
}
