/*
 * Feeds a RecyclerView with notification settings: a header at position 0, one row per setting,
 * and, under the carrier flag checked in FeatureSettings, an extra divider row just before the
 * first toggle-type setting. Each setting's message type picks a row kind (toggle, dual or
 * no-mobile) and so a holder class, and each holder draws its on/off icons from the delivery type
 * found in deliveryTypes. getItemCount, getItemViewType, getSettingAt and onBindViewHolder all
 * share the toggleRow offset, so they must agree on it. Clicks from every clickable holder go
 * through one shared internal listener, which adds the current delivery type before calling the
 * outer listener.
 */
package com.fenlazo.finder.cni.settings.notifications;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.android.common.model.MessageType;
import com.fenlazo.finder.android.common.model.NotificationDeliveryType;
import com.fenlazo.finder.android.common.model.NotificationDeliveryTypeBase;
import com.fenlazo.finder.android.common.model.NotificationSettingData;
import com.fenlazo.finder.cni.R;
import com.fenlazo.util.android.FenlaZoApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildNotifSettingsAdapter extends RecyclerView.Adapter<ChildNotifSettingsAdapter.ViewHolderBase> {
    private List<NotificationSettingData> settings;
    OnNotifSettingClickListener clickListener;
    /**
     * Keyed by message type. onBindViewHolder checks it for null and empty before reading, but
     * setDeliveryType and the shared click listener read it directly, so it must be set before
     * either runs.
     */
    Map<MessageType, NotificationDeliveryTypeBase> deliveryTypes;
    //Position of the divider row shown before the first toggle setting, or -1 if there is none
    private int toggleRow = -1;
    private String outerHeader;

    /**
     * Ordinals of these values serve as the RecyclerView view type ints, so reordering them
     * changes what getViewTypeFor and getItemViewType return.
     */
    private enum ViewHolderType {HEADER, FOOTER, TOGGLE, DUAL, NO_MOBILE}

    public ChildNotifSettingsAdapter(List<NotificationSettingData> data, OnNotifSettingClickListener listener, String header) {
        settings = data;
        clickListener = listener;
        outerHeader = header;
        // One listener shared by every clickable holder. It looks up the delivery type at click
        // time, so a value stored by setDeliveryType is the one passed on.
        viewHolderClickListener = new OnViewHolderClickListener() {
            @Override
            public void onViewHolderClick(NotificationSettingData setting,
                                          boolean primaryFlag,
                                          boolean secondaryFlag) {
                NotificationDeliveryTypeBase deliveryType = deliveryTypes.get(setting.getMessageType());
                clickListener.onSettingClick(setting, deliveryType, primaryFlag, secondaryFlag);
            }
        };
        // Scans for the first setting that maps to TOGGLE and puts the divider one past its index,
        // because position 0 is the header. Example: if index 3 is the first toggle, toggleRow is
        // 4, the divider sits at position 4 and setting 3 moves to position 5. Without the carrier
        // flag, toggleRow stays -1 and there is no divider.
        if (FeatureSettings.carrier == Carrier.VERIZON) {
            for (int i = 0; i < settings.size(); i++) {
                if (getViewTypeFor(settings.get(i).getMessageType()) == ViewHolderType.TOGGLE.ordinal()) {
                    toggleRow = i + 1;
                    break;
                }
            }
        }
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type not matched below, such as the -1 that getViewTypeFor gives
        // for an unlisted message type.
        ViewHolderBase retval = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ViewHolderType.DUAL.ordinal()) {
            View v = inflater.inflate(R.layout.child_notification_settings_multi, parent, false);
            retval = new DualViewHolder(v, viewHolderClickListener);
        } else if (viewType == ViewHolderType.NO_MOBILE.ordinal()) {
            // NO_MOBILE reuses the two-icon layout; its holder blanks the SMS image so that only
            // the email icon shows.
            View v = inflater.inflate(R.layout.child_notification_settings_multi, parent, false);
            retval = new NoMobileViewHolder(v, viewHolderClickListener);
        } else if (viewType == ViewHolderType.TOGGLE.ordinal()) {
            View v = inflater.inflate(R.layout.child_notification_settings_solo, parent, false);
            retval = new ToggleViewHolder(v, viewHolderClickListener);
        } else if (viewType == ViewHolderType.HEADER.ordinal()) {
            View v = inflater.inflate(R.layout.child_notification_settings_header, parent, false);
            // The divider row also gets the HEADER type from getItemViewType, so the header and
            // the divider share this holder and are told apart only by BindInfo.header at bind
            // time.
            retval = new NoClickViewHolder(v, outerHeader);
        } else if (viewType == ViewHolderType.FOOTER.ordinal()) {
            View v = inflater.inflate(R.layout.child_notification_settings_footer, parent, false);
            // A null listener is passed inside NoClickViewHolder, so header and footer rows get no
            // click handler.
            retval = new NoClickViewHolder(v, outerHeader);
        }
        return retval;
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        // Header and divider rows get only the isHeader flag, and their holder's setting field is
        // never filled.
        if (position == 0 || position == toggleRow) {
            holder.bind(new BindInfo(position == 0));
        } else {
            NotificationSettingData setting = getSettingAt(position);
            holder.setting = setting;
            MessageType type = setting.getMessageType();
            String type_string = null;
            // Falls back to the enum constant name when the setting supplies no display string.
            if (setting.getDisplayString() != null) {
                type_string = setting.getDisplayString();
            } else {
                type_string = type.name();
            }
            holder.textView.setText(type_string);
            holder.textView.setContentDescription(type_string + " button. ");
            NotificationDeliveryTypeBase deliveryType;
            // When the map has no entry for this type, a new default NotificationDeliveryType is
            // used, so bind never receives a null delivery type.
            if (deliveryTypes != null && deliveryTypes.size() > 0 && deliveryTypes.get(type) != null) {
                deliveryType = deliveryTypes.get(setting.getMessageType());
            } else {
                deliveryType = new NotificationDeliveryType();
            }
            holder.bind(new BindInfo(deliveryType));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, not even the header. Otherwise the count is the settings
        // plus one header, plus one more if a divider exists. Example: 5 settings with toggleRow 4
        // gives 7 rows. Since toggleRow is either -1 or at least 1, the test for > 0 means a
        // divider is present.
        int count = 0;
        if (settings.size() > 0) {
            count += (settings.size() + 1);
            if (toggleRow > 0) {
                count += 1;
            }
        }
        return count;
    }

    public interface OnNotifSettingClickListener {
        void onSettingClick(NotificationSettingData setting,
                            NotificationDeliveryTypeBase delivery_type,
                            boolean primaryFlag,
                            boolean secondaryFlag);
    }

    @Override
    public int getItemViewType(int position) {
        // This test must match the one in onBindViewHolder, or a setting holder would be bound
        // with header-only BindInfo.
        if (position == 0 || position == toggleRow) {
            return ViewHolderType.HEADER.ordinal();
        } else {
            NotificationSettingData setting = getSettingAt(position);
            return getViewTypeFor(setting.getMessageType());
        }
    }

    /**
     * Maps an adapter position to a list index by subtracting the header, and also the divider for
     * positions past it. Example with toggleRow 4: position 3 gives index 2 and position 5 gives
     * index 3. Returns null for the header and divider positions.
     */
    private NotificationSettingData getSettingAt(int position) {
        NotificationSettingData retval = null;
        if (!(position == 0 || position == toggleRow)) {
            int offset = 1;
            if ((toggleRow > 0) && (position > toggleRow)) {
                offset += 1;
            }
            retval = settings.get(position - offset);
        }
        return retval;
    }

    private static int getViewTypeFor(MessageType messageType) {
        // Message types not listed here return -1, which matches no holder in onCreateViewHolder.
        switch (messageType) {
            case CNI_WEEKLY_SUMMARY_EMAIL:
            case CNI_THRESHOLD_WARNING_BREACHED_TO_ASSET:
                return ViewHolderType.TOGGLE.ordinal();
            case CNI_SCHOOL_HOURS:
            case CNI_UNKNOWN_CONTACT:
            case CNI_CONTACT_EMERGENCY_NUMBER:
                // With the carrier flag off there is no return, so these three types fall through
                // to the DUAL case below.
                if (FeatureSettings.carrier == Carrier.VERIZON) {
                    return ViewHolderType.NO_MOBILE.ordinal();
                }
            case CNI_DISCONNECT:
            case CNI_LOCK_OVERRIDE:
            case CNI_NEW_APP:
            case CNI_NEW_CONTACT:
            case CNI_LATE_NIGHT_HOURS:
            case CNI_THRESHOLD_BREACHED:
            case CNI_THRESHOLD_WARNING:
            case CNI_WATCHED_CONTACT:
                return ViewHolderType.DUAL.ordinal();
        }
        return -1;
    }

    /**
     * Replaces the delivery type for one message type and rebinds every row, so all visible icons
     * are redrawn.
     */
    public final void setDeliveryType(MessageType messageType, NotificationDeliveryTypeBase deliveryType) {
        this.deliveryTypes.put(messageType, deliveryType);
        notifyDataSetChanged();
    }

    /**
     * Filled once, when the class initializes, from the application context, so that context must
     * already be available when the adapter class is first used. The same Drawable objects are
     * shared by every row. Types without an entry give null.
     */
    private static final Map<MessageType, Drawable> drawablesByType = new HashMap<MessageType, Drawable>() {{
        Context ctx = FenlaZoApplication.getAppContext();

        this.put(MessageType.CNI_DISCONNECT, ContextCompat.getDrawable(ctx, R.drawable.icon_cell_mobile_disconnected));
        this.put(MessageType.CNI_LOCK_OVERRIDE, ContextCompat.getDrawable(ctx, R.drawable.icon_cell_override));
        this.put(MessageType.CNI_UNKNOWN_CONTACT, ContextCompat.getDrawable(ctx, R.drawable.icon_cell_unknown_contact));
        this.put(MessageType.CNI_WATCHED_CONTACT, ContextCompat.getDrawable(ctx, R.drawable.icon_cell_watchlist));
        this.put(MessageType.CNI_NEW_CONTACT, ContextCompat.getDrawable(ctx, R.drawable.icon_cell_new_contact_added));
        this.put(MessageType.CNI_NEW_APP, ContextCompat.getDrawable(ctx, R.drawable.icon_cell_new_app_installed));
        this.put(MessageType.CNI_SCHOOL_HOURS, ContextCompat.getDrawable(ctx, R.drawable.icon_school_hours));
        this.put(MessageType.CNI_LATE_NIGHT_HOURS, ContextCompat.getDrawable(ctx, R.drawable.icon_night_hours));
    }};

    public static abstract class ViewHolderBase extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected TextView textView;
        protected ImageView iconView;

        OnViewHolderClickListener clickListener;
        public NotificationSettingData setting;
        protected boolean primaryFlag = false;
        protected boolean secondaryFlag = false;

        /**
         * A null listener leaves the row unclickable. Otherwise clicks are taken on the
         * click_target child when the layout has one, or else on the whole row.
         */
        public ViewHolderBase(View view, OnViewHolderClickListener listener) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.notif_text);
            this.iconView = (ImageView) view.findViewById(R.id.notif_icon);
            if (listener != null) {
                View clickTarget = view.findViewById(R.id.click_target);
                if (clickTarget != null) {
                    clickTarget.setOnClickListener(this);
                } else {
                    view.setOnClickListener(this);
                }
                clickListener = listener;
            }
        }

        public abstract void bind(BindInfo info);

        /**
         * Sends the setting stored by onBindViewHolder with this holder's fixed flags:
         * DualViewHolder sets primaryFlag, NoMobileViewHolder sets secondaryFlag, and
         * ToggleViewHolder leaves both false.
         */
        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.onViewHolderClick(setting, primaryFlag, secondaryFlag);
            }
        }

        protected static boolean isDeliveryEnabled(NotificationSettingData.DELIVERY_TYPE deliveryType,
                                                   NotificationDeliveryTypeBase notificationDeliveryTypes) {
            boolean retval = false;
            // A delivery type outside these three cases leaves the result false.
            switch (deliveryType) {
                case PUSH_NOTIFICATION:
                    retval = notificationDeliveryTypes.isPushNotification();
                    break;
                case SMS:
                    retval = notificationDeliveryTypes.isSms();
                    break;
                case EMAIL:
                    retval = notificationDeliveryTypes.isEmail();
                    break;
            }
            return retval;
        }
    }

    /**
     * Each constructor fills only one of the two fields; the other keeps its default of false or
     * null.
     */
    private class BindInfo {
        BindInfo(NotificationDeliveryTypeBase type) {
            deliveryType = type;
        }

        BindInfo(boolean isHeader) {
            header = isHeader;
        }

        boolean header;
        NotificationDeliveryTypeBase deliveryType;
    }

    public static class NoClickViewHolder extends ViewHolderBase {

        TextView outerListText;
        TextView notifType;
        TextView textText;
        TextView emailText;

        public NoClickViewHolder(View view, String header) {
            super(view, null);

            this.outerListText = (TextView) view.findViewById(R.id.outer_list_text);
            this.notifType = (TextView) view.findViewById(R.id.notif_type);
            this.textText = (TextView) view.findViewById(R.id.text_text);
            this.emailText = (TextView) view.findViewById(R.id.email_text);

            // Only a layout that contains outer_list_text shows the formatted outer header; the
            // other layouts skip this.
            if (this.outerListText != null) {
                String headerText =
                        view.getContext().getString(R.string.notification_settings_outer_header, header);
                this.outerListText.setText(headerText);
            }
        }

        public final void bind(BindInfo info) {
            // Without the carrier flag, bind changes nothing. With it, position 0 shows the
            // header-type label and the text column, while the divider shows the divider label and
            // hides the text column with INVISIBLE, which keeps its space in the layout.
            if (FeatureSettings.carrier == Carrier.VERIZON) {
                int headerTypeResource = R.string.notification_settings_header_type;
                int dividerTypeResource = R.string.notification_settings_divider_type;
                String notifTypeText = notifType.getContext().getString(info.header ? headerTypeResource : dividerTypeResource);
                notifType.setText(notifTypeText);

                textText.setVisibility(info.header ? View.VISIBLE : View.INVISIBLE);

            }
        }
    }

    public static class ToggleViewHolder extends ViewHolderBase {
        private ImageView toggleImage;
        private String onDescription;
        private String offDescription;

        public ToggleViewHolder(View view, OnViewHolderClickListener listener) {
            super(view, listener);
            this.toggleImage = (ImageView) view.findViewById(R.id.notif_toggle_image);
            if (FeatureSettings.carrier == Carrier.VERIZON) {
                onDescription = view.getContext().getString(R.string.toggle_email_on_content_desc);
                offDescription = view.getContext().getString(R.string.toggle_email_off_content_desc);
            } else {
                onDescription = view.getContext().getString(R.string.toggle_on_content_desc);
                offDescription = view.getContext().getString(R.string.toggle_off_content_desc);
            }
        }

        public final void bind(BindInfo info) {
            // Only the first delivery type listed for the setting decides the toggle state, so the
            // setting must list at least one.
            NotificationSettingData.DELIVERY_TYPE tempDeliveryType = setting.getDeliveryTypes().get(0);
            boolean isSelected = isDeliveryEnabled(tempDeliveryType, info.deliveryType);
            toggleImage.setSelected(isSelected);
            // The description is read back from the view after setSelected, so it always matches
            // the state shown.
            if (toggleImage.isSelected()) {
                toggleImage.setContentDescription(onDescription);
            } else {
                toggleImage.setContentDescription(offDescription);
            }
        }

    }

    public static class NoMobileViewHolder extends ViewHolderBase {
        private ImageView emailImage;
        private ImageView smsImage;
        private String emailOnDescription;
        private String emailOffDescription;

        public NoMobileViewHolder(View view, OnViewHolderClickListener listener) {
            super(view, listener);
            this.emailImage = (ImageView) view.findViewById(R.id.notif_email_image);
            this.smsImage = (ImageView) view.findViewById(R.id.notif_sms_image);
            // The SMS icon is blanked, and secondaryFlag marks clicks as coming from this row
            // kind.
            this.smsImage.setImageDrawable(null);
            this.secondaryFlag = true;
            emailOnDescription = view.getContext().getString(R.string.toggle_email_on_content_desc);
            emailOffDescription = view.getContext().getString(R.string.toggle_email_off_content_desc);
        }

        public final void bind(BindInfo info) {
            NotificationSettingData.DELIVERY_TYPE tempDeliveryType = setting.getDeliveryTypes().get(0);
            boolean isSelected = isDeliveryEnabled(tempDeliveryType, info.deliveryType);
            emailImage.setSelected(isSelected);
            if (emailImage.isSelected()) {
                emailImage.setContentDescription(emailOnDescription);
            } else {
                emailImage.setContentDescription(emailOffDescription);
            }
        }
    }

    public static class DualViewHolder extends ViewHolderBase {
        private ImageView smsImage;
        private ImageView emailImage;
        private View rootView;
        private String textOnDescription;
        private String textOffDescription;
        private String emailOnDescription;
        private String emailOffDescription;

        public DualViewHolder(View view, OnViewHolderClickListener listener) {
            super(view, listener);
            this.rootView = view;
            this.smsImage = (ImageView) view.findViewById(R.id.notif_sms_image);
            this.emailImage = (ImageView) view.findViewById(R.id.notif_email_image);
            this.primaryFlag = true;
            textOnDescription = view.getContext().getString(R.string.toggle_text_on_content_desc);
            textOffDescription = view.getContext().getString(R.string.toggle_text_off_content_desc);
            emailOnDescription = view.getContext().getString(R.string.toggle_email_on_content_desc);
            emailOffDescription = view.getContext().getString(R.string.toggle_email_off_content_desc);
        }

        public final void bind(BindInfo info) {
            // PUSH_NOTIFICATION drives the image held in smsImage, while SMS entries are ignored.
            // An image whose delivery type is absent from the list keeps whatever selected state
            // it already had.
            for (NotificationSettingData.DELIVERY_TYPE tempDeliveryType : setting.getDeliveryTypes()) {
                if (tempDeliveryType == NotificationSettingData.DELIVERY_TYPE.PUSH_NOTIFICATION) {
                    boolean isSelected = isDeliveryEnabled(tempDeliveryType, info.deliveryType);
                    smsImage.setSelected(isSelected);
                } else if (tempDeliveryType == NotificationSettingData.DELIVERY_TYPE.SMS) {
                    // Do nothing
                } else if (tempDeliveryType == NotificationSettingData.DELIVERY_TYPE.EMAIL) {
                    boolean isSelected = isDeliveryEnabled(tempDeliveryType, info.deliveryType);
                    emailImage.setSelected(isSelected);
                }
            }
            // Both descriptions are set after the loop, from the final selected state of each
            // image.
            smsImage.setContentDescription(smsImage.isSelected() ? textOnDescription : textOffDescription);
            emailImage.setContentDescription(emailImage.isSelected() ? emailOnDescription : emailOffDescription);
            if (iconView != null) {
                // A message type with no entry in drawablesByType sets a null drawable and so
                // clears the icon.
                iconView.setImageDrawable(drawablesByType.get(setting.getMessageType()));
            }
        }
    }

    protected interface OnViewHolderClickListener {
        void onViewHolderClick(NotificationSettingData setting,
                               boolean primaryFlag,
                               boolean secondaryFlag);
    }

    /**
     * Assigned in the constructor, before RecyclerView can ask for any holder.
     */
    private OnViewHolderClickListener viewHolderClickListener;
}
