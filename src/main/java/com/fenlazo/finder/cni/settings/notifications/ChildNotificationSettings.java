/*
 * Shows and edits one child's notification settings: each message type gets a row, and each row
 * records which delivery channels (push, SMS, email) carry it. onCreate builds the row list and
 * adapter and then fetches the current channels, which loadCallback stores in the adapter. A row
 * click either flips its only channel at once or opens a two-item picker for push and email. Both
 * paths update the adapter first, then call saveSetting, which stores the previous value in
 * pendingMessageType/pendingDeliveryType. saveCallback uses that stored pair to restore the row
 * when the server rejects the change or the request fails.
 */
package com.fenlazo.finder.cni.settings.notifications;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.MessageType;
import com.fenlazo.finder.android.common.model.NotificationDeliveryType;
import com.fenlazo.finder.android.common.model.NotificationDeliveryTypeBase;
import com.fenlazo.finder.android.common.model.NotificationSettingData;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.NotificationSettingsManager;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.CheckableImageView;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.ui.dialog.MultiSelectRecyclerAdapter;
import com.fenlazo.finder.cni.ui.dialog.RecyclerDialogViewHolder;
import com.fenlazo.finder.cni.util.Accessibility;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Controls input/display for notifications for a child
 *
 */
public class ChildNotificationSettings extends BaseScreen {
    // Global vars
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private ChildProfile child;
    /**
     * Asset id from the launching intent; it is used for both the fetch and the save requests.
     */
    Long childId;
    /**
     * True only when the intent's MDN extra equals the child's own MDN. It changes which message
     * types are listed and the wording of one label.
     */
    boolean ownDevice;
    /**
     * Issues the fetch and save requests; the results come back through loadCallback and
     * saveCallback.
     */
    final NotificationSettingsManager settingsManager = new NotificationSettingsManager();
    ChildNotifSettingsAdapter adapter;

    /**
     * The message type and delivery value from before the save in flight. saveCallback writes them
     * back into the adapter on failure, then clears both.
     */
    MessageType pendingMessageType;
    NotificationDeliveryTypeBase pendingDeliveryType;

    /**
     * Replaces the adapter's whole map with the fetched one, so any message type missing from the
     * server result has no entry. showDeliveryTypeDialog then starts from a fresh
     * NotificationDeliveryType for it.
     */
    Callback<Map<MessageType, NotificationDeliveryTypeBase>> loadCallback = new Callback<Map<MessageType, NotificationDeliveryTypeBase>>() {
        @Override
        public final void onSuccess(Map<MessageType, NotificationDeliveryTypeBase> changes) {
            adapter.deliveryTypes = changes;
            adapter.notifyDataSetChanged();
            dismissProgress();
        }

        @Override
        public final void onError(Exception e) {
            // The progress dialog is closed before the error is shown, so the error is not left
            // underneath it.
            dismissProgress();
            showExceptionError(e);
        }
    };

    Callback<ResultCode> saveCallback = new Callback<ResultCode>() {
        @Override
        public final void onSuccess(ResultCode result) {
            // Track any changes in notification settings:
            Trackers.NotificationEditTracker notificationEditTracker = AmplitudeTrackerFactory.getInstance().getNotificationEditTracker();
            // The save result is tracked whether it succeeded or not.
            notificationEditTracker.result = result;
            notificationEditTracker.track();

            // A reply that is not RESULT_OK means the server kept the old value, so the row is
            // reset to the value saveSetting stored before the request.
            if (result != ResultCode.RESULT_OK) {
                adapter.setDeliveryType(pendingMessageType, pendingDeliveryType);
                showErrorWithClickListener(ResultConverter.getErrorId(result), null);
            }
            // Clear the pending values
            pendingMessageType = null;
            pendingDeliveryType = null;
            dismissProgress();
        }

        @Override
        public final void onError(Exception e) {
            // Restore the value saveSetting stored before the request and clear the pending values
            adapter.setDeliveryType(pendingMessageType, pendingDeliveryType);
            pendingMessageType = null;
            pendingDeliveryType = null;
            dismissProgress();
            showExceptionError(e);
        }
    };

    //-------------------------------------------------------------------------
    // Activity Lifecycle Methods
    //-------------------------------------------------------------------------

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the title bar and recycler view are looked up below.
        setContentView(R.layout.child_notification_settings);

        // Get the asset Id passed to us in the intent
        childId = IntentFactory.getAssetId(getIntent());
        // Stored on the base screen so it knows which asset this screen needs.
        requiredAssetId = childId;

        // Look for the child for this asset
        child = ChildStateController.getChildProfile(this, childId);
        // With no profile for this asset there is nothing to show, so the screen closes. Later
        // code calls child.getDisplayName() and relies on this check.
        if (child == null) {
            finish();
            return;
        }
        titleBar = (TitleBar) findViewById(R.id.title_bar_id);
        titleBar.setChild(child);

        // Check if we are handling our own device or a child
        String notifMDN = getIntent().getStringExtra("ChildNotificationSettings.EXTRA_NOTIF_MDN");
        // A missing extra gives false, so the screen then treats the child's settings as another
        // person's device.
        ownDevice = child != null && notifMDN != null && notifMDN.equals(child.getMdn());

        // Get a list of the message types supported on this platform
        List<NotificationSettingData> data = NotificationSettingData.notifSettingsList(FeatureSettings.carrier, ownDevice);

        // Set the message display names
        for (int i = 0; i < data.size(); i++) {
            NotificationSettingData nsd = data.get(i);
            nsd.setDisplayString(getMessageLabel(nsd.getMessageType(), false));
        }

        // Create the adapter to the recycler view
        final NotificationSettingClickListener listener = new NotificationSettingClickListener();
        // The display name is passed so the adapter can use it in row text.
        adapter = new ChildNotifSettingsAdapter(data, listener, child.getDisplayName());

        // Create the recycler view
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        recyclerView.setAdapter(adapter);

        // Get settings for this child
        showProgress(getResources().getString(R.string.loading), null);
        // Started only after the adapter exists, because loadCallback writes into
        // adapter.deliveryTypes.
        settingsManager.fetchSettings(childId, loadCallback);
    }

    /**
     * Listener for toggling settings
     *
     */
    private class NotificationSettingClickListener implements ChildNotifSettingsAdapter.OnNotifSettingClickListener {
        /**
         * Handle the callback when a setting is clicked. The adapter will handle the display of the UI
         *
         * @param setting - Setting associated to the callback
         * @param changes - The current delivery type for this setting
         * @param fromToggle - If false and the setting has a single delivery type, that delivery type is toggled directly. Otherwise the dialog with the delivery type choices is shown.
         * @param useLabelForAlternateContact - True to announce the state of every delivery channel to screen readers
         */
        @Override
        public final void onSettingClick(final NotificationSettingData setting, final NotificationDeliveryTypeBase changes, boolean fromToggle, boolean useLabelForAlternateContact) {
            // If this message type supports a single delivery type - toggle the delivery type
            if (!fromToggle && setting.getDeliveryTypes().size() == 1) {
                // Tells the base screen the user acted.
                onUserInteraction();
                List<NotificationSettingData.DELIVERY_TYPE> deliveryTypes = setting.getDeliveryTypes();
                MessageType messageType = setting.getMessageType();
                // A new object, so the current value "changes" stays unchanged and saveSetting can
                // store it for a revert.
                NotificationDeliveryTypeBase toggled = new NotificationDeliveryType();
                switch (deliveryTypes.get(0)) {
                    case EMAIL:
                        toggled.setEmail(!changes.isEmail());
                        break;
                    case SMS:
                        toggled.setSms(!changes.isSms());
                        break;
                    case PUSH_NOTIFICATION:
                        toggled.setPushNotification(!changes.isPushNotification());
                        break;
                    default:
                        break;
                }
                // Set the delivery type and toggle the control
                adapter.setDeliveryType(messageType, toggled);
                saveSetting(messageType, changes, toggled, useLabelForAlternateContact);
            } else {
                showDeliveryTypeDialog(setting);
            }
        }
    }

    /**
     * Track the change, announce it to screen readers and send it to the server
     */
    private void saveSetting(MessageType messageType, NotificationDeliveryTypeBase oldType, NotificationDeliveryTypeBase newType, boolean announceAllChannels) {
        // Track the notification edit
        Trackers.NotificationEditTracker notificationEditTracker = AmplitudeTrackerFactory.getInstance().getNotificationEditTracker();
        // The tracker fields are filled from the new value: SMS into channel, push into setting,
        // email into notificationType, each as "on" or "off".
        notificationEditTracker.timestamp = childId;
        notificationEditTracker.channel = newType.isSms() ? "on" : "off";
        notificationEditTracker.setting = newType.isPushNotification() ? "on" : "off";
        notificationEditTracker.notificationType = newType.isEmail() ? "on" : "off";

        // Only the message types listed here set an address label. For any other type the address
        // field is left as it is.
        switch (messageType) {
            case CNI_UNKNOWN_CONTACT: {
                notificationEditTracker.address = "new contact";
                break;
            }
            case CNI_SCHOOL_HOURS: {
                notificationEditTracker.address = "school";
                break;
            }
            case CNI_LATE_NIGHT_HOURS: {
                notificationEditTracker.address = "night";
                break;
            }
            case CNI_THRESHOLD_WARNING: {
                notificationEditTracker.address = "75% reached";
                break;
            }
            case CNI_THRESHOLD_BREACHED: {
                notificationEditTracker.address = "100% reached";
                break;
            }
            case CNI_WEEKLY_SUMMARY_EMAIL: {
                notificationEditTracker.address = "weekly email";
                break;
            }
            case CNI_THRESHOLD_WARNING_BREACHED_TO_ASSET: {
                notificationEditTracker.address = "75% or 100%";
                break;
            }
            default:
                break;
        }

        // Save the current values locally to use if we run into an error
        pendingMessageType = messageType;
        pendingDeliveryType = oldType;

        // Build the param to make the call
        Map<MessageType, NotificationDeliveryTypeBase> changesMap = new HashMap<>();
        changesMap.clear();
        changesMap.put(messageType, newType);

        showProgress(getResources().getString(R.string.loading), null);

        // The toggle path uses the generic on/off texts for any channel. The dialog path uses the
        // channel-specific text and email texts.
        final String voiceOnDesc = getString(R.string.toggle_on_content_desc);
        final String voiceOffDesc = getString(R.string.toggle_off_content_desc);
        final String smsOnDesc = getString(R.string.toggle_text_on_content_desc);
        final String smsOffDesc = getString(R.string.toggle_text_off_content_desc);
        final String emailOnDesc = getString(R.string.toggle_email_on_content_desc);
        final String emailOffDesc = getString(R.string.toggle_email_off_content_desc);

        // Get the name of the setting to announce to screen readers
        String title = getMessageLabel(messageType, false) + ". ";

        final String announcementText;
        // The dialog path reports the resulting push (text option) and email state together. The toggle path
        // reports only one channel, on the rule that a single toggle changes one channel.
        if (announceAllChannels) {
            // Example: push on and email off gives the label, ". ", the text-on text, ". ", the
            // email-off text, ". ".
            announcementText = title + (newType.isPushNotification() ? smsOnDesc : smsOffDesc) + ". " + (newType.isEmail() ? emailOnDesc : emailOffDesc) + ". ";
        } else {
            // Build which delivery type changed. Only send one delivery type change at a time
            if (oldType.isEmail() != newType.isEmail()) {
                announcementText = title + (newType.isEmail() ? voiceOnDesc : voiceOffDesc) + ". ";
            } else if (oldType.isSms() != newType.isSms()) {
                announcementText = title + (newType.isSms() ? voiceOnDesc : voiceOffDesc) + ". ";
            } else if (oldType.isPushNotification() != newType.isPushNotification()) {
                announcementText = title + (newType.isPushNotification() ? voiceOnDesc : voiceOffDesc) + ". ";
            } else {
                // We didn't notice a change -- just send the label verbatim
                announcementText = title;
            }
        }

        Accessibility.announce(announcementText, 4000L);

        // Call the API to change the setting for this child
        settingsManager.changeSettings(childId, changesMap, saveCallback);
    }

    /**
     * Show the dialog to choose the delivery types of a setting
     */
    private void showDeliveryTypeDialog(final NotificationSettingData setting) {
        // A null setting shows no dialog.
        if (setting != null) {
            final NotificationDeliveryTypeBase found = adapter.deliveryTypes.get(setting.getMessageType());
            // found is the object held in the adapter's map, and the listener changes it in place.
            // Because of that the old values have to be copied before any change, as the next step
            // does.
            final NotificationDeliveryTypeBase ndt = found != null ? found : new NotificationDeliveryType();

            // Copy the old settings, so we can revert if there is an error
            final NotificationDeliveryType ndt2 = new NotificationDeliveryType(ndt.isSms(), ndt.isEmail(), ndt.isPushNotification(), ndt.isAlternateContactSms());

            // Get the name of the setting
            String title = getMessageLabel(setting.getMessageType(), true);

            // Listener for saving changes
            final CustomDialogInterface.OnClickListener listener = new CustomDialogInterface.OnClickListener() {
                @Override
                public final boolean onClick(CustomDialogInterface dialog, int id) {
                    // Set the current values in the custom adapter class
                    if (id == DialogInterface.BUTTON_POSITIVE) {
                        // Gather the current values
                        SparseBooleanArray sba = dialog.getDialogInfo().selectedItems;

                        // Walk the SparseBooleanArray and set the values
                        boolean newSettings[] = {false, false};
                        for (int i = 0; i < sba.size(); i++) {
                            if (sba.valueAt(i)) {
                                // Add this setting to the map of current settings
                                newSettings[sba.keyAt(i)] = true;
                            }
                        }

                        onUserInteraction();

                        // Set the current values
                        ndt.setPushNotification(newSettings[0]);
                        // Choosing the text (push) option also turns SMS off. Unchecking it leaves
                        // SMS as it was.
                        if (newSettings[0]) {
                            ndt.setSms(false);
                        }
                        ndt.setEmail(newSettings[1]);

                        // ndt is the adapter's own object, so the row already holds the new
                        // values; this call also covers the case where the map had no entry for
                        // this type.
                        adapter.setDeliveryType(setting.getMessageType(), ndt);
                        // ndt2 holds the values from before the change, so a failed save can
                        // restore them, and true asks saveSetting to announce the push and email
                        // states together.
                        saveSetting(setting.getMessageType(), ndt2, ndt, true);
                    }

                    return true;
                }
            };

            // Show the dialog
            boolean newSettings[] = {ndt.isPushNotification(), ndt.isEmail()};
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this, CustomAlertDialog.DIALOG_TYPE.MULTI_SELECT_LIST);
            int[] currentSettings = CustomAlertDialog.Builder.toIntArray(newSettings);
            NotifSettingsDialogAdapter dialogAdapter = new NotifSettingsDialogAdapter(ChildNotificationSettings.this);
            // Cancel has no listener, so cancelling changes nothing and sends no request.
            builder.setTitle(title).setPositiveButton(R.string.literal_done, listener).setRecyclerAdapter(dialogAdapter, null, currentSettings).setNegativeButton(R.string.literal_cancel, null).show();
        }
    }

    /**
     * Returns the text for a message type: the dialog title when isDialog is true, otherwise the
     * list label. The three threshold types and the weekly email use the same text either way. Any
     * type not listed returns null.
     */
    private String getMessageLabel(MessageType mt, boolean isDialog) {
        String messageString = null;

        switch (mt) {
            case CNI_CONTACT_EMERGENCY_NUMBER:
                messageString = isDialog ? getString(R.string.cni_contact_emergency_number_dialog_title_text) : getString(R.string.cni_contact_emergency_number);
                break;
            case CNI_LATE_NIGHT_HOURS:
                messageString = isDialog ? getString(R.string.late_night_hour_text_or_call_dialog_title_text) : getString(R.string.late_night_hour_text_or_call);
                break;
            case CNI_LOCK_OVERRIDE:
                messageString = isDialog ? getString(R.string.lock_screen_override_dialog_title_text) : getString(R.string.lock_screen_override);
                break;
            case CNI_SCHOOL_HOURS:
                messageString = isDialog ? getString(R.string.school_hours_text_or_call_dialog_title_text) : getString(R.string.school_hours_text_or_call);
                break;
            case CNI_DISCONNECT:
                // The product name and the child's display name are filled into the text.
                messageString = isDialog ? getString(R.string.disconnected_from_child_phone_dialog_title_text, getString(R.string.sparkle_client_product_name), child.getDisplayName()) : getString(R.string.disconnected_from_child_phone, getString(R.string.sparkle_client_product_name), child.getDisplayName());
                break;
            case CNI_UNKNOWN_CONTACT:
                messageString = isDialog ? getString(R.string.new_contact_dialog_title_text) : getString(R.string.new_contact);
                break;
            case CNI_WATCHED_CONTACT:
                messageString = isDialog ? getString(R.string.watched_list_contact_dialog_title_text) : getString(R.string.watched_list_contact);
                break;
            case CNI_NEW_CONTACT:
                messageString = isDialog ? getString(R.string.new_contact_added_dialog_title_text) : getString(R.string.new_contact_added);
                break;
            case CNI_NEW_APP:
                messageString = isDialog ? getString(R.string.new_app_installed_dialog_title_text) : getString(R.string.new_app_installed);
                break;
            case CNI_THRESHOLD_WARNING:
                messageString = getString(R.string.threshold_warning);
                break;
            case CNI_THRESHOLD_BREACHED:
                messageString = getString(R.string.threshold_breached);
                break;
            case CNI_WEEKLY_SUMMARY_EMAIL:
                messageString = getString(R.string.weekly_summary_email);
                break;
            case CNI_THRESHOLD_WARNING_BREACHED_TO_ASSET:
                // Example: on the user's own device the first argument is "you", otherwise it is
                // the child's display name. "%" is passed as the second argument.
                messageString = getString(R.string.threshold_warning_breached_to_asset, ownDevice ? "you" : child.getDisplayName(), "%");
                break;
        }

        return messageString;
    }

    //-------------------------------------------------------------------------
    // Override methods from Activity
    //-------------------------------------------------------------------------

    @Override
    public final void onProgressCancelled() {
        super.onProgressCancelled();

        // Cancelling the progress dialog also closes the screen, whether it was loading or saving.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly through finish().
        finish();
    }

    /*
     * Adapter for the notifications dialog picker
     */
    static class NotifSettingsDialogAdapter extends MultiSelectRecyclerAdapter {
        private final String[] labels;
        /**
         * Kept in step with selectedPositions by setItemSelected.
         */
        private List<String> selectedLabels = new ArrayList<>();
        private List<Integer> selectedPositions = new ArrayList<>();
        Drawable textIcon;
        Drawable emailIcon;

        /**
         * {@inheritDoc}
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.single_item_notification_settings_picker, parent, false);
            final DialogViewHolder viewHolder = new DialogViewHolder(view);
            // A tap flips the checked state of the tapped position and returns the new state,
            // which the holder applies to its checkbox and icon.
            viewHolder.checkListener = new RecyclerDialogViewHolder.OnClickListener() {
                @Override
                public final boolean onItemClick(int clickAdapterPosition) {
                    // Swap its selected state
                    final boolean checked = !NotifSettingsDialogAdapter.this.isItemChecked(clickAdapterPosition);
                    NotifSettingsDialogAdapter.this.setItemSelected(clickAdapterPosition, checked);

                    // Return the state of the swapped checked state
                    return checked;
                }
            };
            // The click listener goes on the whole row, so a tap anywhere in it toggles the item.
            view.setOnClickListener(viewHolder.clickListener);

            return viewHolder;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast works because onCreateViewHolder only creates DialogViewHolder instances.
            bindItem((RecyclerDialogViewHolder) holder, position);
        }

        /**
         * Create an instance of the adapter
         */
        NotifSettingsDialogAdapter(Context context) {
            emailIcon = ContextCompat.getDrawable(context, R.drawable.notif_settings_email_selector);
            textIcon = ContextCompat.getDrawable(context, R.drawable.notif_settings_text_selector);
            labels = context.getResources().getStringArray(R.array.notificationSettingsPickerArray);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int getItemCount() {
            return labels.length;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public long getItemId(int position) {
            // A position is its own id, since the list is fixed.
            return position;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void bindItem(RecyclerDialogViewHolder holder, int position) {
            final DialogViewHolder viewHolder = (DialogViewHolder) holder;

            Drawable selectedDrawable = null;

            // Position 0 gets the text icon and position 1 the email icon; any later position
            // keeps whatever image the view already had.
            switch (position) {
                case 0:
                    selectedDrawable = textIcon;
                    break;
                case 1:
                    selectedDrawable = emailIcon;
                    break;
                default:
                    selectedDrawable = null;
            }

            viewHolder.textView.setText(labels[position]);
            if (selectedDrawable != null) {
                // The icon copies the row's drawable state so the selector drawable shows the
                // matching look.
                selectedDrawable.setState(holder.itemView.getDrawableState());
                viewHolder.icon.setImageDrawable(selectedDrawable);
            }

            // Checked state is read from the label list, so each rebind shows the current
            // selection.
            final boolean checked = selectedLabels.contains(labels[position]);
            viewHolder.checkBox.setSelected(checked);
            viewHolder.checkBox.setChecked(checked);
            viewHolder.icon.setChecked(checked);

        }

        /**
         * Whether the item at the given position is selected
         */
        public final boolean isItemChecked(int position) {
            // Requires both the label and the position to be present.
            return selectedLabels.contains(labels[position]) && selectedPositions.contains(position);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void setItemSelected(int position, boolean check) {
            // Adds to both lists only when checking an item that is not yet checked. Any other
            // call removes it from both.
            if (check && !isItemChecked(position)) {
                selectedLabels.add(labels[position]);
                selectedPositions.add(position);
            } else {
                selectedLabels.remove(labels[position]);
                // The cast makes remove() delete the Integer value, not the element at that index.
                selectedPositions.remove((Integer) position);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final SparseBooleanArray getSelectedItems() {
            // Each position gets an entry, true or false, so the dialog's positive listener sees
            // every item.
            final SparseBooleanArray result = new SparseBooleanArray();
            for (int i = 0; i < labels.length; i++) {
                result.put(i, selectedLabels.contains(labels[i]));
            }

            return result;
        }

        /**
         * View holder for the items of the dialog
         */
        public static final class DialogViewHolder extends RecyclerDialogViewHolder {
            private TextView textView;
            CheckableImageView icon;
            CheckBox checkBox;
            /**
             * Set by onCreateViewHolder; when it is null, taps do nothing.
             */
            public RecyclerDialogViewHolder.OnClickListener checkListener;

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkListener != null) {
                        // getAdapterPosition() is the row's current position in the adapter, which
                        // may differ from the one it was bound at.
                        final boolean result = checkListener.onItemClick(getAdapterPosition());
                        checkBox.setSelected(result);
                        checkBox.setChecked(result);
                        icon.setChecked(result);
                    }
                }
            };

            /**
             * Create an instance of this view holder with the provided view
             */
            public DialogViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tvNotificationSettings);
                icon = (CheckableImageView) itemView.findViewById(R.id.ivNotificationSettings);
                checkBox = (CheckBox) itemView.findViewById(R.id.cbNotificationSettings);
            }
        }
    }

}
