/*
 * Fills RecyclerView holders for activity events using the same icon, time, name, duration, info
 * and content-description rules as the list adapter, but takes the event item directly instead of
 * a position. ActivityModelViewHolder finds its widgets once in its constructor, and bindHolder
 * then writes one event into it. Icons and descriptions come from the static eventRefsByType
 * table. The only instance state is the context, which is used on every bind to load drawables and
 * strings. The time view also gets a content description built from the displayed time plus a
 * suffix supplied by the caller.
 */
package com.fenlazo.finder.cni.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.android.common.model.ActivityEventData.ACTIVITY_EVENT_TYPE;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.EventRefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds activity events to RecyclerView view holders.
 */
public class ActivityEventModel {

    /**
     * Read on every bindHolder call to resolve resources and drawables.
     */
    public Context context;

    /**
     * Same per-type icon and description table as the list adapter. Every event type passed to
     * bindHolder needs an entry here, because the lookup result is dereferenced directly.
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
     * Widgets are found once per item view. The info, name and duration views may be absent from
     * the layout, in which case they stay null and bindHolder skips them.
     */
    public static class ActivityModelViewHolder extends RecyclerView.ViewHolder {
        public TextView infoView;
        public TextView nameView;
        public TextView timeView;
        public TextView durationView;
        public ImageView imageView;

        /**
         * Public so that code handling the item can read the digit-only number that bindHolder
         * stores.
         */
        public String number;
        protected ACTIVITY_EVENT_TYPE eventType;

        public ActivityModelViewHolder(View view) {
            super(view);
            infoView = (TextView) view.findViewById(R.id.event_info);
            imageView = (ImageView) view.findViewById(R.id.image);
            timeView = (TextView) view.findViewById(R.id.time);
            nameView = (TextView) view.findViewById(R.id.name);
            durationView = (TextView) view.findViewById(R.id.duration);
        }
    }

    /**
     * Binds data to a view_holder.
     * @param item activity item
     * @param holder holder to get data bound to
     * @param contentDescTimeSuffix suffix appended to the time's content description
     */
    public final ActivityModelViewHolder bindHolder(ActivityEventData item, ActivityModelViewHolder holder, String contentDescTimeSuffix) {
        // Resources are fetched from the context on each bind rather than cached.
        Resources resources = context.getResources();
        Drawable icon = ContextCompat.getDrawable(context, eventRefsByType.get(item.getType()).imageId);
        holder.imageView.setImageDrawable(icon);
        holder.timeView.setText(item.getDisplayTime());
        // The suffix is joined directly to the time text, so it must supply its own separator. A
        // null suffix would append the text "null".
        holder.timeView.setContentDescription(item.getDisplayTime() + contentDescTimeSuffix);
        holder.eventType = item.getType();
        holder.number = FormatUtil.extractDigits(item.getNumber());
        // True for both a null and an empty result from extractDigits. It is only used for the ATT
        // MMS rule below.
        boolean numberMissing = holder.number == null || "".equals(holder.number);
        if (holder.nameView != null) {
            holder.nameView.setText(item.getName());
        }

        if (holder.durationView != null) {
            String durationText = item.getDisplayDuration();
            // A null or empty duration hides the view. Otherwise the view gets the text and is
            // made visible again, because the holder may be reused from a row that hid it.
            if (durationText == null || durationText.equals("")) {
                holder.durationView.setVisibility(View.GONE);
            } else {
                holder.durationView.setText(durationText);
                holder.durationView.setVisibility(View.VISIBLE);
            }
        }

        if (holder.infoView != null) {
            String info = item.getEventInfo();
            // Info follows the same hide-or-show rule as duration.
            if (info == null || info.equals("")) {
                holder.infoView.setVisibility(View.GONE);
            } else {
                holder.infoView.setVisibility(View.VISIBLE);
                holder.infoView.setText(item.getEventInfo());
            }
        }

        // Resolved from the same table entry as the icon, so both are chosen by event type.
        String contentDescription = resources.getString(eventRefsByType.get(item.getType()).contentDescId);

        // for an MMS event without a number, the content description drops its first word
        if (FeatureSettings.carrier == Carrier.ATT) {

            // Only an MMS event whose digit-only number is null or empty gets the shortened
            // description.
            boolean isMMS = item.isMMS() && numberMissing;

            if (isMMS) {
                // Keeps the text after the first space. For example, "A B C" becomes "B C". With
                // no space, indexOf gives -1, substring(0) is used, and the full text is kept.
                contentDescription = contentDescription.substring(contentDescription.indexOf(" ") + 1);
            }
        }

        // Set on every bind so that a recycled holder does not keep the previous item's
        // description.
        holder.imageView.setContentDescription(contentDescription);

        return holder;
    }

    /**
     * Constructor
     * @param context Context in which this model is being used
     */
    public ActivityEventModel(Context context) {
        // Only the context is stored. Each bindHolder call looks up everything else.
        this.context = context;
    }
}
