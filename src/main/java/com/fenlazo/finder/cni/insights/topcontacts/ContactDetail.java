/*
 * Shows one contact of one child: a header with call and text counts, rank and trust state, and
 * below it a paged list of that contact's activity events. onCreate reads the child id and the
 * parceled contact from the launching intent and builds the header and title bar. It then starts
 * one details load and, when the server API level allows, a first activity-log page. Their
 * callbacks write the shared dataState and call updateView, which switches between the loading,
 * empty, error and loaded views. Scrolling near the end of the list requests the next page from
 * the last event's date. Title-bar options change the trust state, text or call the contact, and
 * the edit button renames it; successful changes set contactUpdated, so onBackPressed returns the
 * updated contact to the caller.
 */
package com.fenlazo.finder.cni.insights.topcontacts;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.android.common.model.ContactBase;
import com.fenlazo.finder.android.common.model.EventData;
import com.fenlazo.finder.android.common.model.EventViewModel;
import com.fenlazo.finder.android.common.model.EventViewModelBase;
import com.fenlazo.finder.android.common.model.MessageType;
import com.fenlazo.finder.android.common.model.NotificationDeliveryTypeBase;
import com.fenlazo.finder.android.common.model.TrustState;
import com.fenlazo.finder.cni.CNIExceptionReporter;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.NavigatorWithAuth;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.ContactDetailManager;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.api.HistoryDataManager;
import com.fenlazo.finder.cni.api.NotificationSettingsManager;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.model.ChildContact;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.ContactDetailData;
import com.fenlazo.finder.cni.model.FeedbackConditions;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.ui.FontedTextView;
import com.fenlazo.finder.cni.ui.SimpleItem;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.ui.TitleBarState;
import com.fenlazo.finder.cni.ui.dialog.NoneSelectRecyclerAdapter;
import com.fenlazo.finder.cni.ui.dialog.RecyclerDialogViewHolder;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.ContactUtil;
import com.fenlazo.finder.cni.util.DateUtil;
import com.fenlazo.finder.cni.util.FeedbackGaugeUtil;
import com.fenlazo.finder.cni.util.FormatUtil;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.ListDecorator;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.util.android.DeviceUtils;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.Toaster;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.StrUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The ContactDetail Activity displays details on the frequency of calls/SMS between a child/contact pair.
 */
public class ContactDetail extends BaseScreen implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Read from configuration once, when the class loads; contactCallback puts it into the error
     * message when a block request fails with AlreadyAtMaximum.
     */
    public static final int maxBlockedContacts = Conf.getInt("MAX_BLOCKED_CONTACTS");

    /**
     * Read once at class load; contactCallback puts it into the error message when an allow
     * request fails with AlreadyAtMaximum.
     */
    public static final int maxAllowedContacts = Conf.getInt("MAX_ALLOWED_CONTACTS");

    /**
     * Page size used by activityLogCallback: more activity is assumed only while the total loaded
     * count is a nonzero multiple of this value.
     */
    public static final int maxActivityEvents = Conf.getInt("MAX_ACTIVITY_EVENTS");

    /**
     * Number of list rows that may remain below the visible window before OnListScrollListener
     * asks for the next page.
     */
    private static final int invisibleActivityRange = Conf.getInt("INVISIBLE_ACTIVITY_RANGE");

    /**
     * A single span instance shared by every screen instance, built at class load from the
     * application context and applied to the rank text in onCreate.
     */
    private static final ForegroundColorSpan numberColorSpan =
            new ForegroundColorSpan(ContextCompat.getColor(FenlaZoApplication.getAppContext(), R.color.contact_detail_number_color));
    TitleBar titleBar;
    ListView eventList;
    LinearLayout loadingMoreView;
    /**
     * Set only by activityLogCallback; the scroll listener requests another page only while it is
     * true, and updateView adds the end-of-list footer when it is false.
     */
    boolean hasMoreActivity = false;
    /**
     * Carrier-specific list filled by setupTitleBarMenu. Title-bar option indexes below its size
     * map to these states, and the next two indexes are the text and call options.
     */
    List<TrustState> trustStates;
    /**
     * Set through markContactUpdated after a trust-state or name change succeeds; onBackPressed
     * sends the contact back only when this is true.
     */
    boolean contactUpdated = false;
    /**
     * Title-bar option index saved just before a permission request, so onRequestPermissionsResult
     * can run the same option again; stays -1 if no request was made.
     */
    int pendingPermissionRequest = -1;
    ContactDetailManager contactDetailManager = new ContactDetailManager();
    NotificationSettingsManager notificationSettingsManager = new NotificationSettingsManager();
    ChildProfile childProfile;
    long childId;
    /**
     * Starts as the parceled copy from the intent; contactCallback replaces it with the copy held
     * by the child profile after a trust-state change succeeds.
     */
    ChildContact contact;
    /**
     * Captured when a trust option is tapped; contactCallback uses it to word the toast when the
     * new state is REGULAR, that is, to say what was removed.
     */
    TrustState previousTrustState;
    /**
     * Set by applyTrustState before any request; contactCallback.onError uses it to choose the
     * tracker label and the limit message.
     */
    TrustState requestedTrustState;
    /**
     * Holds every loaded page, in order. The adapter gets this same object, and the scroll
     * listener reads its last item to choose the next page's start date.
     */
    EventViewModelBase<ActivityEventData> activityEvents = new EventViewModel<>();
    /**
     * One state field serves both the activity log and the contact details, so whichever callback
     * ran last decides what the next updateView call shows for either. The contact details leave a
     * LOADING_MORE of the activity log in place.
     */
    CONTACT_DETAIL_DATA_STATE dataState = CONTACT_DETAIL_DATA_STATE.UNLOADED;
    OnListScrollListener scrollListener = new OnListScrollListener();
    /**
     * Weak references let onProgressCancelled cancel the settings fetch if it is still reachable,
     * without the activity keeping the task reachable itself.
     */
    WeakReference<ApiTask> settingsTask;
    /**
     * Same as settingsTask, but for the request that writes the changed notification settings
     * back.
     */
    WeakReference<ApiTask> changeSettingsTask;
    Trackers.ChildContactCallTracker contactCallTracker;
    Trackers.ChildContactSmsTracker contactSmsTracker;
    private ViewGroup headerView;
    private LinearLayout loadingView;
    private View detailsView;
    private TextView totalCallsText;
    private TextView totalCallsInSchoolText;
    private TextView totalCallLabel;
    private TextView totalCallsInNightText;
    private TextView totalSmsLabel;
    private TextView totalSmsText;
    private TextView totalSmsInSchoolText;
    private TextView totalSmsInNightText;
    private TextView nullStateText;
    private TextView emptyStateText;
    private TextView allActivityText;
    private TextView activityLoadingText;
    private TextView rankText;
    private TextView trustStateText;
    private ProgressBar activityLoadingBar;
    private View summaryDivider;
    /**
     * Labels and icons are parallel arrays of trustStates.size() + 2 slots: one per trust state,
     * then text, then call.
     */
    private String[] trustStateLabels;
    private Drawable[] trustStateIcons;
    private ContactDetailAdapter eventAdapter;
    private Trackers.OSPermissionsTracker osPermissionsTracker;
    Trackers.ContactListContactEditTracker contactEditTracker;
    /**
     * Maps a title-bar option index to an action. Below trustStates.size() it toggles a trust
     * state: tapping the state the contact already has sends REGULAR. Index size is Text and size
     * + 1 is Call. With three trust states, 3 texts the contact and 4 calls them.
     * onRequestPermissionsResult also calls this to run the saved option again.
     */
    private TitleBar.OnNavigationOptionSelectListener titleBarOptionListener =
            new TitleBar.OnNavigationOptionSelectListener() {
                @Override
                public void onOptionSelected(int buttonIndex) {
                    if (buttonIndex < trustStates.size() && buttonIndex >= 0) {
                        // Recorded before the request, because contactCallback later overwrites
                        // the contact's trust state with the server's answer.
                        previousTrustState = contact.getTrustState();
                        if (trustStates.get(buttonIndex) == contact.getTrustState()) {
                            // If the button was already selected, then remove the trust state
                            applyTrustState(TrustState.REGULAR);
                        } else {
                            applyTrustState(trustStates.get(buttonIndex));
                        }
                    } else {
                        // The offset past the trust-state options picks the action. A negative
                        // index such as -1 gives a negative offset and reaches default, so nothing
                        // happens.
                        switch (buttonIndex - trustStates.size()) {
                            case 0: // Text button
                                // A true result means a permission request has started; the action
                                // waits for onRequestPermissionsResult, which runs this index
                                // again.
                                if (!checkCallAndSmsPermissions(buttonIndex)) {
                                    analytics.trackEvent(
                                            "Contact Detail",
                                            "Button Press",
                                            "Text Contact");
                                    textContact();
                                }
                                break;
                            case 1:  // Call button
                                if (!checkCallAndSmsPermissions(buttonIndex)) {
                                    analytics.trackEvent(
                                            "Contact Detail",
                                            "Button Press",
                                            "Call Contact");
                                    callContact();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            };
    /**
     * Receives one page of activity events, appends it and updates the shared dataState before
     * redrawing the activity-log part of the screen.
     */
    private Callback<EventViewModelBase<ActivityEventData>> activityLogCallback = new Callback<EventViewModelBase<ActivityEventData>>() {
        @Override
        public void onSuccess(EventViewModelBase<ActivityEventData> eventHistoryViewModel) {
            // A null or empty page ends paging and leaves activityEvents as they were. It sets
            // LOADED when events were already loaded, and EMPTY otherwise.
            if (eventHistoryViewModel == null || eventHistoryViewModel.size() == 0) {
                // no results
                hasMoreActivity = false;
                // Example: if an earlier page loaded 20 events and this one is empty, the state is
                // LOADED and the existing rows stay; on a first empty page it is EMPTY, which
                // shows the empty-state text.
                dataState = activityEvents.size() > 0
                        ? CONTACT_DETAIL_DATA_STATE.LOADED : CONTACT_DETAIL_DATA_STATE.EMPTY;
                updateView(CONTACT_DETAIL_DATA.ACTIVITY_LOG);
            } else {
                activityEvents.addAll(eventHistoryViewModel);
                // Example with a page size of 20: 20 + 20 = 40 loaded gives true and paging
                // continues; 40 + 7 = 47 gives false, because a short page means the end was
                // reached.
                hasMoreActivity = activityEvents.size() > 0 && activityEvents.size() % maxActivityEvents == 0;
                if (eventHistoryViewModel != null) {
                    // Event names that look like phone numbers are replaced with the name the
                    // child profile stores for that number. The loop stops at the first null event
                    // or null name, so later events keep their names.
                    for (EventData event : eventHistoryViewModel.getList()) {
                        if (event == null || event.getName() == null) {
                            break;
                        }
                        if (FormatUtil.isPhoneNumber(event.getName())) {
                            String contactName = childProfile.getContactNames(event.getNumber());
                            if (contactName != null && !contactName.equals(event.getName())) {
                                event.setName(contactName);
                            }
                        }
                    }
                }
                // The loading-more footer is removed before updateView, so it is never left below
                // the new rows.
                eventList.removeFooterView(loadingMoreView);
                dataState = CONTACT_DETAIL_DATA_STATE.LOADED;
                updateView(CONTACT_DETAIL_DATA.ACTIVITY_LOG);
            }
        }


        @Override
        public void onError(Exception exception) {
            // The error is shown first; ERROR then makes updateView hide the loader and show the
            // empty-state text.
            showExceptionError(exception);
            dataState = CONTACT_DETAIL_DATA_STATE.ERROR;
            updateView(CONTACT_DETAIL_DATA.ACTIVITY_LOG);
        }
    };
    /**
     * Runs after the server answers a trust-state change. On success it applies the new state to
     * the stored contact, redraws the label and menu, toasts the result and marks the contact as
     * changed. On error it restores the view and chooses the error message.
     */
    protected Callback<ContactBase> contactCallback = new Callback<ContactBase>() {
        public void onSuccess(ContactBase contactData) {
            int toastMsg = 0;

            // Refresh contact list
            childProfile = ChildStateController.getChildProfile(ContactDetail.this, childId);
            if (childProfile == null) {
                CNIExceptionReporter.reportMessage("can't update trust state, null child");
                return;
            }
            contact = childProfile.getContact(contact.getId());
            if (contact == null) {
                CNIExceptionReporter.reportMessage("can't update trust state, null contact");
                return;
            }
            contact.setTrustState(contactData.getTrustState());
            // Perform UI modifications now that we know the trust state change was successful
            updateTrustStateView(contactData.getTrustState());

            // Analytics Tracker
            contactEditTracker = AmplitudeTrackerFactory.getInstance().getContactListContactEditTracker();
            contactEditTracker.editedField = "true";

            // Determine which trust state was selected
            if (contactData.getTrustState() == TrustState.REGULAR) {
                switch (previousTrustState) {
                    case BLOCKED:
                        toastMsg = R.string.has_been_unblocked;
                        contactEditTracker.contactId = "block";
                        break;
                    case WHITELIST:
                        toastMsg = R.string.removed_from_allowed;
                        contactEditTracker.contactId = "allow";
                        break;
                    default:
                        break;
                }
            } else {
                switch (contactData.getTrustState()) {
                    case BLOCKED:
                        toastMsg = R.string.has_been_blocked;
                        contactEditTracker.contactId = "block";
                        break;
                    case WHITELIST:
                        toastMsg = R.string.has_been_allowed;
                        contactEditTracker.contactId = "allow";
                        break;
                    default:
                        break;
                }
            }
            // Toast back to the user the action selected
            if (toastMsg > 0) {
                Toaster.show(ContactDetail.this, ContactDetail.this.getString(toastMsg, contact.numbersAsString()));
            }
            contactEditTracker.track();
            // Only reached after a successful change, so onBackPressed returns the contact only
            // when the server accepted something.
            markContactUpdated();
        }

        // The stored contact was never changed on failure, so its current trust state is the one
        // to show again.
        public void onError(Exception e) {
            // Restore UI to contact's previous trust state
            updateTrustStateView(contact.getTrustState());

            // Analytics Tracker (failure)
            switch (requestedTrustState) {
                case BLOCKED:
                    contactEditTracker = AmplitudeTrackerFactory.getInstance().getContactListContactEditTracker();
                    contactEditTracker.editedField = "false";
                    contactEditTracker.contactId = "block";
                    contactEditTracker.track();
                    break;
                case WHITELIST:
                    contactEditTracker = AmplitudeTrackerFactory.getInstance().getContactListContactEditTracker();
                    contactEditTracker.editedField = "false";
                    contactEditTracker.contactId = "allow";
                    contactEditTracker.track();
                    break;
                default:
                    break;
            }

            // Only BLOCKED and WHITELIST get a message naming the configured limit; any other
            // requested state, or any other exception, gets the generic error.
            if (e instanceof OperationException.AlreadyAtMaximum) {
                switch (requestedTrustState) {
                    case BLOCKED:
                        showError(R.string.contact_detail_max_blocked_msg, maxBlockedContacts);
                        break;
                    case WHITELIST:
                        showError(R.string.contact_detail_max_allowed_msg, maxAllowedContacts);
                        break;
                    default:
                        showExceptionError(e);
                }
            } else {
                showExceptionError(e);
            }
        }
    };
    /**
     * On success the details header is drawn with dataState temporarily LOADED. If an activity
     * page was loading, LOADING_MORE is put back afterwards, so the scroll listener still sees a
     * page in flight and does not start another.
     */
    protected Callback<Void> contactDetailCallback = new Callback<Void>() {
        @Override
        public void onSuccess(Void aVoid) {
            CONTACT_DETAIL_DATA_STATE activityLogState = dataState;
            dataState = CONTACT_DETAIL_DATA_STATE.LOADED;
            updateView(CONTACT_DETAIL_DATA.CONTACT_DETAIL);
            if (activityLogState == CONTACT_DETAIL_DATA_STATE.LOADING_MORE) {
                dataState = activityLogState;
            }
        }

        @Override
        public void onError(Exception exception) {
            // Sets ERROR in the shared state; the activity-log part is not redrawn here, but the
            // scroll listener's LOADING_MORE guard no longer holds.
            showExceptionError(exception);
            dataState = CONTACT_DETAIL_DATA_STATE.ERROR;
            updateView(CONTACT_DETAIL_DATA.CONTACT_DETAIL);
        }
    };
    /**
     * Runs after a rename. The server's best alias becomes the contact's name and is written back
     * to the child profile. The title shows the name alone when it is only numbers, and otherwise
     * shows the name with the numbers as subtitle.
     */
    protected Callback<ContactBase> nameCallback = new Callback<ContactBase>() {
        @Override
        public void onSuccess(ContactBase contact) {
            // Analytics Tracker
            contactEditTracker = AmplitudeTrackerFactory.getInstance().getContactListContactEditTracker();
            contactEditTracker.contactId = "name";
            contactEditTracker.editedField = "true";
            contactEditTracker.track();

            // update name
            ContactDetail.this.contact.setName(contact.getBestAlias());
            // Writes the renamed copy back into the profile, so later profile reads, such as the
            // one in updateView, see the new name.
            childProfile.updateContact(ContactDetail.this.contact);
            // update title bar
            if (ContactUtil.isNameNumbersOnly(ContactDetail.this.contact)) {
                titleBar.setTitleAndSubtitle(ContactDetail.this.contact.getName(), null);
            } else {
                titleBar.setTitleAndSubtitle(
                        ContactDetail.this.contact.getName(),
                        ContactDetail.this.contact.numbersAsString());
            }

            markContactUpdated();
        }

        @Override
        public void onError(Exception exception) {
            // Analytics Tracker (failure)
            contactEditTracker = AmplitudeTrackerFactory.getInstance().getContactListContactEditTracker();
            contactEditTracker.contactId = "name";
            contactEditTracker.editedField = "false";
            contactEditTracker.track();

            showExceptionError(exception);
        }
    };
    /**
     * Last step of the notification settings change started by notificationCallback; it always
     * closes the progress dialog, and any code other than RESULT_OK is mapped to an error message.
     */
    Callback<ResultCode> resultCallback = new Callback<ResultCode>() {
        @Override
        public void onSuccess(ResultCode result) {
            dismissProgress();
            if (result != ResultCode.RESULT_OK) {
                showErrorWithClickListener(ResultConverter.getErrorId(result), null);
            }
        }

        @Override
        public void onError(Exception e) {
            dismissProgress();
            showExceptionError(e);
        }
    };
    /**
     * Receives the child's notification settings after a watchlist was confirmed. It changes only
     * the watched-contact entry, then sends the whole map back through changeSettings, whose
     * answer arrives in resultCallback.
     */
    Callback<Map<MessageType, NotificationDeliveryTypeBase>> notificationCallback =
            new Callback<Map<MessageType, NotificationDeliveryTypeBase>>() {
                @Override
                public void onSuccess(Map<MessageType, NotificationDeliveryTypeBase> result) {
                    // Deliver watched contact alerts by push instead of SMS
                    NotificationDeliveryTypeBase settingsTypes = result.get(MessageType.CNI_WATCHED_CONTACT);
                    // Turns push on and SMS off for watched-contact alerts; every other message
                    // type in the map is sent back as fetched.
                    settingsTypes.setPushNotification(true);
                    settingsTypes.setSms(false);
                    result.put(MessageType.CNI_WATCHED_CONTACT, settingsTypes);
                    ApiTask task = notificationSettingsManager.changeSettings(childId, result, resultCallback);
                    // Stored so onProgressCancelled can cancel the write while the progress dialog
                    // opened next is up.
                    changeSettingsTask = new WeakReference<ApiTask>(task);
                    // The progress dialog stays up until resultCallback dismisses it or the user
                    // cancels it.
                    showProgress(getString(R.string.loading), null);
                }

                @Override
                public void onError(Exception e) {
                    dismissProgress();
                    showExceptionError(e);
                }
            };

    /**
     * Checks for presence of call and sms permissions, and, if they don't exist, requests them.
     */
    private boolean checkCallAndSmsPermissions(int buttonIndex) {
        // Both permissions are checked together, so the text and call options share one request.
        String[] permissions = new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS};

        // Returns false when both are already granted, so the caller goes ahead with the action.
        if (DeviceUtils.hasPermissions(this, permissions)) {
            return false;
        }

        // Requests only if at least one of the two has never been asked. Once both were asked it
        // returns false, and the caller proceeds: textContact's own SEND_SMS check and
        // callNumber's SecurityException catch then handle a permission that is still missing.
        for (String permission : permissions) {
            if (!dataStore.hasAskedPermission(permission)) {
                pendingPermissionRequest = buttonIndex;
                // Request code 101 is the value onRequestPermissionsResult checks for.
                ActivityCompat.requestPermissions(this, permissions, 101);
                return true;
            }
        }

        return false;
    }

    /**
     * Starts a trust-state change. For the carrier checked here, adding WATCHLIST first asks for
     * confirmation and switches alerts to push. Every other change checks each number against the
     * requested state before sending it.
     */
    private void applyTrustState(final TrustState trustState) {
        requestedTrustState = trustState;

        // Watchlist on Verizon has custom treatment. Prompt user with contact setting notification.
        if (FeatureSettings.carrier == Carrier.VERIZON && trustState == TrustState.WATCHLIST) {
            analytics.trackEvent(
                    "Contact Detail",
                    "Button Press",
                    "Watchlist Contact Added");

            // Contact Alert Dialog callback
            CustomDialogInterface.OnClickListener onClickListener = new CustomDialogInterface.OnClickListener() {
                @Override
                public boolean onClick(CustomDialogInterface dialogInterface, int which) {
                    // Cancel (any button other than positive) sends nothing, so the contact and
                    // the view keep their current state.
                    final boolean shouldEnable = (which == DialogInterface.BUTTON_POSITIVE);
                    analytics.trackEvent(
                            "Push Notification",
                            "Button Press",
                            "Watchlist " + (shouldEnable ? "Accept" : "Denied"));
                    if (shouldEnable) {
                        // The trust update and the settings fetch are started together; their
                        // callbacks run independently of each other.
                        contactDetailManager.updateTrustState(childId, contact.getId(), TrustState.WATCHLIST, contactCallback);
                        ApiTask task = notificationSettingsManager.fetchSettings(childId, notificationCallback);
                        settingsTask = new WeakReference<ApiTask>(task);
                        // This progress dialog stays up through notificationCallback and
                        // resultCallback; cancelling it cancels whichever settings task is still
                        // reachable.
                        showProgress(getString(R.string.loading), null);
                    }
                    return true;
                }
            };
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(
                    this, CustomAlertDialog.DIALOG_TYPE.DEFAULT);
            builder.setMessage(R.string.watchlist_enabled_dialog, childProfile.getDisplayName(), contact.getName());
            String microCopy = getString(R.string.watchlist_enabled_dialog_microcopy, childProfile.getDisplayName());
            // Show the microcopy in italics below the message
            CustomAlertDialog dialog = builder.dialog;
            dialog.microCopy.setVisibility(View.VISIBLE);
            dialog.microCopy.setTypeface(dialog.microCopy.getTypeface(), Typeface.ITALIC);
            dialog.microCopy.setText(microCopy);
            CustomAlertDialog customDialog = builder.setPositiveButton(R.string.literal_ok, onClickListener)
                    .setNegativeButton(R.string.literal_cancel, onClickListener)
                    .create();
            // Not cancelable, so the dialog closes only through OK or Cancel and the listener
            // always runs.
            customDialog.setCancelable(false);
            customDialog.show();
            // Regular contact trust state change.
        } else {
            // Every number must be valid for the requested state; the first invalid one stops the
            // loop, and a message is shown instead of sending the change.
            List<String> unregisteredNumbers = contact.getContactNumbers();
            boolean hasInvalidNumbers = false;

            for (String number : unregisteredNumbers) {
                if (!ContactUtil.isValidNumberFor(number, trustState)) {
                    hasInvalidNumbers = true;
                    break;
                }
            }

            if (hasInvalidNumbers) {
                CustomAlertDialog.Builder builder =
                        new CustomAlertDialog.Builder(this, CustomAlertDialog.DIALOG_TYPE.DEFAULT);
                builder.setMessage(ContactUtil.getInvalidNumberMessage(trustState))
                        .setPositiveButton(R.string.ok, (CustomDialogInterface.OnClickListener) null)
                        .create()
                        .show();
            } else {
                contactDetailManager.updateTrustState(childId, contact.getId(), trustState, contactCallback);
            }
        }
    }

    /**
     * Initiates a call to the specified contact.
     * Detects if user has multiple phone numbers available and shows a picker to select one.
     */
    private void callContact() {
        // A comma in the joined number string means the contact has more than one number;
        // showContactOptions splits on it.
        final String numbers = contact.numbersAsString();
        if (numbers.contains(",")) {
            // Several numbers: a picker opens, and the chosen number is dialed with ACTION_CALL
            // and the tel scheme.
            showContactOptions(getResources().getString(R.string.tel_scheme), Intent.ACTION_CALL);
        } else {
            // Contact Alert Dialog callback
            CustomDialogInterface.OnClickListener l = new CustomDialogInterface.OnClickListener() {
                @Override
                public boolean onClick(CustomDialogInterface dialogInterface, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Only one number here, so the whole string is dialed after the user
                        // confirms.
                        callNumber(numbers);
                    }
                    return true;
                }
            };
            String message = getResources().getString(R.string.call_to_child_msg, contact.getName());

            // Show the call alert dialog
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this, CustomAlertDialog.DIALOG_TYPE.DEFAULT);
            builder.setMessage(message)
                    .setPositiveButton(R.string.dial, l)
                    .setNegativeButton(R.string.literal_cancel, null)
                    .show();
        }
    }

    /**
     * Sets the flag onBackPressed reads; the result is always true.
     */
    private boolean markContactUpdated() {
        contactUpdated = true;
        return true;
    }

    /**
     * Builds the launch intent: IntentFactory stores the child id, and the contact goes in as a
     * parcel under the key onCreate reads back.
     */
    public static Intent createIntent(Context context, ChildContact contact, long childId) {
        Intent intent = IntentFactory.intentForClass(context, ContactDetail.class, childId);
        intent.putExtra("ContactDetail.EXTRA_CONTACT", contact);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The child id comes from the intent as built by createIntent.
        childId = IntentFactory.getAssetId(getIntent());
        requiredAssetId = childId;
        childProfile = ChildStateController.getChildProfile(this, childId);

        // Without a child profile the screen cannot be drawn, so it opens sign-in and finishes;
        // the return stops the rest of onCreate from using the null profile.
        if (childProfile == null) {
            startActivity(
                    NavigatorWithAuth.createIntent(
                            this,
                            "SIGN_IN"));
            finish();
            return;
        }

        setContentView(R.layout.contact_detail);

        // Read after setContentView; the code below assumes the extra is present, as createIntent
        // always adds it.
        contact = getIntent().getParcelableExtra("ContactDetail.EXTRA_CONTACT");

        LayoutInflater inflater = getLayoutInflater();
        headerView = (ViewGroup) inflater.inflate(R.layout.contact_detail_header, null);
        emptyStateText = (TextView) findViewById(R.id.null_state);
        // Falls back to the contact's numbers when there is no name, so the empty-state text never
        // shows a null name.
        String contactDisplayName = contact.getName() == null ? contact.numbersAsString() : contact.getName();
        emptyStateText.setText(getString(R.string.no_latest_activity, contactDisplayName));
        activityLoadingBar = (ProgressBar) findViewById(R.id.activity_loading_pb);
        activityLoadingText = (TextView) findViewById(R.id.activity_loading_text);
        // Inflated once and reused: added as a list footer while a page loads, and removed when
        // the page arrives.
        loadingMoreView = (LinearLayout) inflater.inflate(R.layout.loading_more_activity_logs, null);
        loadingView = (LinearLayout) headerView.findViewById(R.id.pbCentralLoader);
        nullStateText = (TextView) headerView.findViewById(R.id.tvContactDetailNullState);
        detailsView = headerView.findViewById(R.id.llContactDetail);
        // Stays hidden until contactDetailCallback succeeds and updateView shows it with the
        // counts filled in.
        detailsView.setVisibility(View.INVISIBLE);
        totalCallsText = (FontedTextView) headerView.findViewById(R.id.tvTotalCall);
        totalCallsInSchoolText = (FontedTextView) headerView.findViewById(R.id.tvTotalCallInSchool);
        totalCallsInNightText = (FontedTextView) headerView.findViewById(R.id.tvTotalCallInNight);
        totalCallLabel = (FontedTextView) headerView.findViewById(R.id.tvTotalCallText);
        totalSmsText = (FontedTextView) headerView.findViewById(R.id.tvTotalSms);
        totalSmsInSchoolText = (FontedTextView) headerView.findViewById(R.id.tvTotalSmsInSchool);
        totalSmsInNightText = (FontedTextView) headerView.findViewById(R.id.tvTotalSmsInNight);
        totalSmsLabel = (FontedTextView) headerView.findViewById(R.id.tvTotalSmsText);
        trustStateText = (TextView) headerView.findViewById(R.id.contact_trust_state);
        rankText = (TextView) headerView.findViewById(R.id.rank);

        titleBar = (TitleBar) findViewById(R.id.title_bar_id);
        // A name that is only numbers is shown alone, since a subtitle would repeat it.
        if (ContactUtil.isNameNumbersOnly(contact)) {
            titleBar.setTitle(contact.getName());
        } else {
            titleBar.setTitleAndSubtitle(contact.getName(), contact.numbersAsString());
        }

        // System contacts get no edit-name button, and their title-bar image flags are cleared.
        if (contact.isSystemContact()) {
            titleBar.clearImageFlags();
        } else {
            setupTitleBarMenu();
            // The edit-name button is added for every carrier except the one checked here.
            if (FeatureSettings.carrier != Carrier.SPRINT) {
                titleBar.setPenultimateRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEditNameDialog();
                    }
                });
                String editNameDescription = getResources().getString(R.string.title_bar_edit_name);
                titleBar.setImageDescription(16, editNameDescription);
            }
        }

        // The rank text combines the contact's formatted rank and the total number of the child's
        // contacts.
        String rankText = getString(
                R.string.contact_detail_rank_text,
                StrUtil.formatRank(contact.getRank()),
                childProfile.getContacts().size());
        final SpannableStringBuilder formattedRankText = new SpannableStringBuilder(rankText);
        // Everything from offset 5 to the end of the formatted text gets the number colour; the
        // first five characters keep the default colour.
        formattedRankText.setSpan(numberColorSpan, 5, rankText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.rankText.setText(formattedRankText);

        eventList = (ListView) findViewById(R.id.event_list);
        ListDecorator.hideListEdgeGlow(eventList);
        // The header is added before the adapter is set and is not selectable; updateView later
        // unwraps the adapter for this reason.
        eventList.addHeaderView(headerView, null, false);

        // Servers below API level 3 have no activity log. In that case the activity widgets are
        // hidden, and summaryDivider is looked up here, because updateView only touches it when
        // the log is unsupported.
        if (isActivityLogSupported()) {
            // dataState is still UNLOADED here, so this shows the activity loading bar and hides
            // the empty-state text.
            updateView(CONTACT_DETAIL_DATA.ACTIVITY_LOG);
            if (FeatureSettings.carrier == Carrier.ATT) {
                headerView.findViewById(R.id.customLine).setVisibility(View.GONE);
            }
        } else {
            allActivityText = (TextView) headerView.findViewById(R.id.tvAllActivity);
            summaryDivider = headerView.findViewById(R.id.ivSummaryDividerLine);
            headerView.findViewById(R.id.customLine).setVisibility(View.GONE);
            allActivityText.setVisibility(View.GONE);
            activityLoadingBar.setVisibility(View.GONE);
            activityLoadingText.setVisibility(View.GONE);
        }

        // Also calls setupTitleBarMenu, so the option menu is built here for every contact, system
        // contacts included.
        updateTrustStateView(contact.getTrustState());

        // The adapter gets the same activityEvents object that activityLogCallback appends to.
        eventAdapter = new ContactDetailAdapter(this, activityEvents);
        eventList.setAdapter(eventAdapter);
        eventList.setOnScrollListener(scrollListener);
        // With dataState still UNLOADED this shows the central loader and keeps the details hidden
        // until the load finishes.
        updateView(CONTACT_DETAIL_DATA.CONTACT_DETAIL);

        List<ActivityWindowBase> activityWindows = childProfile.getActivityWindows();
        Map<Long, ContactDetailData> contactDetailDatas = childProfile.getContactDetails();
        // Receives the profile's activity windows and details map; updateView later reads that map
        // by contact id once contactDetailCallback succeeds.
        contactDetailManager
                .loadContactDetails(childId, contact.getId(), activityWindows, contactDetailDatas, contactDetailCallback);
        if (isActivityLogSupported()) {
            // The first page starts at the current date, so it covers the most recent activity.
            loadActivityLogs(DateUtil.getDateWeeksAgo(0));
        }
    }

    /**
     * Returns the updated contact to the caller if it was changed and records the feedback trigger.
     */
    @Override
    public void onBackPressed() {
        // The result is set only after a successful change; otherwise the caller gets the default
        // result. The feedback trigger is recorded either way.
        if (contactUpdated) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("ContactDetail.EXTRA_UPDATED_CONTACT", contact);
            setResult(RESULT_OK, returnIntent);
        }
        FeedbackGaugeUtil.setPendingTrigger(FeedbackConditions.Trigger.CONTACT_PROFILE);

        super.onBackPressed();
    }

    /**
     * Builds the title-bar options. The arrays are created once; each later call, made through
     * updateTrustStateView, rewrites the labels so each trust option reads add or remove according
     * to the contact's current state.
     */
    private void setupTitleBarMenu() {
        if (trustStates == null || trustStateLabels == null || trustStateIcons == null) {
            trustStates = TrustState.getTrustStateList(FeatureSettings.carrier);
            trustStateLabels = new String[trustStates.size() + 2];
            trustStateIcons = new Drawable[trustStateLabels.length];
        }

        // ii is declared outside the loop, so after it ends ii equals trustStates.size(), the slot
        // for the text option.
        int ii = 0;
        for (ii = 0; ii < trustStates.size(); ++ii) {
            Drawable icon;
            switch (trustStates.get(ii)) {
                case BLOCKED:
                    icon = ContextCompat.getDrawable(this, R.drawable.trust_state_blocked);
                    trustStateLabels[ii] = contact.getTrustState() == TrustState.BLOCKED ?
                            getString(R.string.trust_state_remove_blocked) : getString(R.string.trust_state_add_blocked);
                    break;
                case WHITELIST:
                    icon = ContextCompat.getDrawable(this, R.drawable.trust_state_whitelist);
                    trustStateLabels[ii] = contact.getTrustState() == TrustState.WHITELIST ?
                            getString(R.string.trust_state_remove_whitelist) : getString(R.string.trust_state_add_whitelist);
                    break;
                case WATCHLIST:
                    icon = ContextCompat.getDrawable(this, R.drawable.trust_state_watchlist);
                    trustStateLabels[ii] = contact.getTrustState() == TrustState.WATCHLIST ?
                            getString(R.string.trust_state_remove_watchlist) : getString(R.string.trust_state_add_watchlist);
                    break;
                // Any other state leaves its slot's label and icon as they were and skips the icon
                // check.
                default:
                    continue;
            }

            // Only use icons of a usable size
            if ((icon != null) && (icon.getIntrinsicWidth() > 10) && (icon.getIntrinsicHeight() > 10)) {
                trustStateIcons[ii] = icon;
            }
        }
        // Set up Text and call button
        trustStateLabels[ii] = getString(R.string.contact_detail_text_contact);
        trustStateLabels[ii + 1] = getString(R.string.contact_detail_call_contact);
        trustStateIcons[ii] = ContextCompat.getDrawable(this, R.drawable.icon_header_text);
        trustStateIcons[ii + 1] = ContextCompat.getDrawable(this, R.drawable.icon_header_call);

        titleBar.setNavigationOptions(trustStateLabels, trustStateIcons, titleBarOptionListener);

        String titleBarDescription = getResources().getString(R.string.title_bar_overflow_menu);
        titleBar.setImageDescription(15, titleBarDescription);
    }

    /**
     * Loads the contact's activity logs from seven days ago up to the given date.
     */
    private void loadActivityLogs(Date startDate) {
        // The older bound is always seven days before now. Only startDate moves: the first page
        // starts now, and each later page starts at the date of the last event loaded.
        Date endDate = DateUtil.getDateDaysAgo(7);

        // The request runs asynchronously; its result arrives in activityLogCallback.
        new HistoryDataManager(childProfile).new ContactActivityLogsApiTask(
                activityLogCallback, endDate, startDate, contact.getId()).execute();
    }

    /**
     * The activity log needs server API level 3 or above; onCreate, updateView and the scroll
     * listener all check this.
     */
    private static boolean isActivityLogSupported() {
        return FinderApi.getApiLevel() >= 3;
    }

    /**
     * Update the view elements with data that matches the data state for the data type
     *
     * @param updated_data CONTACT_DETAIL_DATA
     */
    public final synchronized void updateView(CONTACT_DETAIL_DATA updated_data) {
        // The profile is read again on each call, so the counts and names shown come from the
        // latest stored state. With no profile the method returns without touching any view.
        childProfile = ChildStateController.getChildProfile(ContactDetail.this, childId);
        if (childProfile == null) {
            return;
        }
        if (updated_data == CONTACT_DETAIL_DATA.ACTIVITY_LOG) {
            // The activity-log part follows dataState: LOADED fills the list, UNLOADED shows the
            // loader, ERROR and EMPTY show the empty-state text, and LOADING_MORE adds the loading
            // footer.
            switch (dataState) {
                case LOADED:
                    // The method is synchronized, so this thread holds the activity's monitor, and
                    // notifyAll wakes any thread waiting on it.
                    notifyAll();
                    activityLoadingBar.setVisibility(View.GONE);
                    activityLoadingText.setVisibility(View.GONE);
                    // The loading footer is removed again here, so a LOADED state never leaves it
                    // in place, whoever set the state.
                    eventList.removeFooterView(loadingMoreView);
                    if (!hasMoreActivity) {
                        ViewGroup footer =
                                (ViewGroup) getLayoutInflater().inflate(R.layout.list_footer, null);
                        eventList.addFooterView(footer);
                    }

                    // Adding a header makes the list wrap the adapter in a HeaderViewListAdapter,
                    // so the adapter set in onCreate is unwrapped before it is refreshed.
                    ContactDetailAdapter adapter =
                            (ContactDetailAdapter) ((HeaderViewListAdapter) eventList.getAdapter()).getWrappedAdapter();
                    adapter.setEvents(activityEvents);
                    adapter.notifyDataSetChanged();
                    break;
                case UNLOADED:
                    activityLoadingBar.setVisibility(View.VISIBLE);
                    activityLoadingText.setVisibility(View.VISIBLE);
                    emptyStateText.setVisibility(View.GONE);
                    break;
                // An error and an empty result look the same in the activity area: the loader is
                // hidden and the empty-state text is shown.
                case ERROR:
                case EMPTY:
                    activityLoadingBar.setVisibility(View.GONE);
                    activityLoadingText.setVisibility(View.GONE);
                    emptyStateText.setVisibility(View.VISIBLE);
                    break;
                // Only the footer is added; the loader and the rows already shown stay as they
                // are.
                case LOADING_MORE:
                    eventList.addFooterView(loadingMoreView);
                    break;
            }
        } else if (updated_data == CONTACT_DETAIL_DATA.CONTACT_DETAIL) {
            // For the details header only LOADED, UNLOADED and ERROR change anything; LOADING_MORE
            // and EMPTY leave it as it is.
            switch (dataState) {
                case LOADED:
                    loadingView.setVisibility(View.INVISIBLE);
                    detailsView.setVisibility(View.VISIBLE);
                    // summaryDivider is only looked up when the log is unsupported, so it is only
                    // touched under the same check.
                    if (!isActivityLogSupported()) {
                        summaryDivider.setVisibility(View.VISIBLE);
                    }
                    // Counts are filled only when the profile holds details for this contact;
                    // otherwise the details view shows with its layout's default text.
                    if (childProfile.getContactDetails() != null
                            && childProfile.getContactDetails().get(contact.getId()) != null) {
                        ContactDetailData detailData = childProfile.getContactDetails().get(contact.getId());
                        totalCallsText.setText(detailData.getTotalCallCount() + ""); // total calls
                        totalCallsInSchoolText.setText(detailData.getTotalSchoolCallCount() + ""); // total school calls
                        totalCallsInNightText.setText(detailData.getTotalNightCallCount() + ""); // total night calls
                        // The plural label is chosen by the total call count, cast to int.
                        String callPlural = getResources().getQuantityString(R.plurals.plural_min, (int) detailData.getTotalCallCount());
                        totalCallLabel.setText(callPlural);

                        totalSmsText.setText(detailData.getTotalSmsCount() + ""); // total sms
                        totalSmsInSchoolText.setText(detailData.getTotalSchoolSmsCount() + ""); // total sms in school
                        totalSmsInNightText.setText(detailData.getTotalNightSmsCount() + ""); // total sms in night
                        String smsPlural = getResources().getQuantityString(R.plurals.plural_text, (int) detailData.getTotalSmsCount());
                        totalSmsLabel.setText(smsPlural);
                    }
                    break;
                case UNLOADED:
                    loadingView.setVisibility(View.VISIBLE);
                    detailsView.setVisibility(View.INVISIBLE);
                    if (!isActivityLogSupported()) {
                        summaryDivider.setVisibility(View.GONE);
                    }
                    break;
                case ERROR:
                    loadingView.setVisibility(View.INVISIBLE);
                    nullStateText.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Shows the trust state label and icon, hiding the label for REGULAR, then rebuilds the
     * title-bar menu so the add/remove labels match the state shown.
     */
    private void updateTrustStateView(TrustState trustState) {
        switch (trustState) {
            case BLOCKED:
                trustStateText.setText(getText(R.string.trust_state_blocked));
                Drawable blockedIcon = ContextCompat.getDrawable(this, R.drawable.trust_state_blocked);
                trustStateText.setCompoundDrawablesWithIntrinsicBounds(blockedIcon, null, null, null);
                trustStateText.setVisibility(View.VISIBLE);
                break;
            case WHITELIST:
                trustStateText.setText(getText(R.string.trust_state_whitelist));
                Drawable allowedIcon = ContextCompat.getDrawable(this, R.drawable.trust_state_whitelist);
                trustStateText.setCompoundDrawablesWithIntrinsicBounds(allowedIcon, null, null, null);
                trustStateText.setVisibility(View.VISIBLE);
                break;
            case WATCHLIST:
                trustStateText.setText(getText(R.string.trust_state_watchlist));
                Drawable watchlistIcon = ContextCompat.getDrawable(this, R.drawable.trust_state_watchlist);
                trustStateText.setCompoundDrawablesWithIntrinsicBounds(watchlistIcon, null, null, null);
                trustStateText.setVisibility(View.VISIBLE);
                break;
            case REGULAR:
                trustStateText.setVisibility(View.GONE);
                break;
        }
        setupTitleBarMenu();
    }

    /**
     * Show an alert with a list of the contact's phone numbers and start an activity for the chosen one.
     *
     * @param number the scheme prefix of the URI for the chosen number
     * @param intent the intent action to start
     */
    private void showContactOptions(final String number, final String intent) {
        // Get numbers
        TitleBarState state = titleBar.getTitleBarState();
        // The options come from splitting the comma-joined numbers. The URI uses each piece
        // exactly as split, while ContactNumberAdapter only trims it for display.
        String subtitle = contact.numbersAsString();
        // The numbers are taken from the contact's numbersAsString.
        final List<String> options = Arrays.asList(subtitle.split(","));

        // Create SimpleItem List
        List<SimpleItem> options_item_list = new ArrayList<SimpleItem>();
        for (String option : options) {
            options_item_list.add(new SimpleItem(option));
        }
        // Show the phone number picker
        ContactNumberAdapter adapter = new ContactNumberAdapter(options_item_list);
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this, CustomAlertDialog.DIALOG_TYPE.NONE_SELECT_LIST);
        // The picker's title is the title bar's current title, or an empty string when there is
        // none.
        builder.setTitle(state.title == null ? "" : state.title.toString())
                .setRecyclerAdapter(adapter, new RecyclerDialogViewHolder.OnClickListener() {
                    @Override
                    public boolean onItemClick(int position) {
                        // Make the call based on the currently selected option from the dialog
                        String send = number + options.get(position);
                        Intent messageIntent = new Intent(intent, Uri.parse(send));

                        // Only the text action (ACTION_VIEW) gets NO_HISTORY, as on textContact's
                        // single-number path; the call intent is started as it is.
                        if (Intent.ACTION_VIEW.equals(intent)) {
                            messageIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        }

                        try {
                            startActivity(messageIntent);
                        }
                        // ACTION_CALL only works if device has permissions enabled.
                        catch (SecurityException e) {
                            // Both actions share this catch, and the message always mentions
                            // calling.
                            Toaster.showFor(ContactDetail.this, "Calling a contact is disabled", Toast.LENGTH_LONG);
                        }
                        return true;
                    }
                }, null)
                .show();
    }

    /**
     * Cancelling the progress dialog cancels each settings task that is still reachable; a
     * reference that is null or already cleared is skipped.
     */
    @Override
    public final void onProgressCancelled() {
        super.onProgressCancelled();

        if (settingsTask != null && settingsTask.get() != null) {
            settingsTask.get().cancel();
        }

        if (changeSettingsTask != null && changeSettingsTask.get() != null) {
            changeSettingsTask.get().cancel();
        }
    }

    /**
     * Callback for reporting the results of requesting permissions for android 6.0 (API level 23)
     *
     * @param requestCode  the request code passed to the permission request
     * @param permissions  the list of permissions requested
     * @param grantResults the grant results for the corresponding permissions either
     *                     PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 101 is the code used by checkCallAndSmsPermissions; other request codes are ignored.
        if (requestCode == 101) {
            // Track the results of the permissions request
            for (int ii = 0; ii < permissions.length; ++ii) {
                // A new tracker per permission; an unrecognised permission name leaves the
                // permission field as the factory set it, but its status is still tracked.
                osPermissionsTracker = AmplitudeTrackerFactory.getInstance().getOSPermissionsTracker();
                switch (permissions[ii]) {
                    case Manifest.permission.CALL_PHONE:
                        osPermissionsTracker.permission = "callPhone";
                        break;
                    case Manifest.permission.SEND_SMS:
                        osPermissionsTracker.permission = "sendSms";
                        break;
                    default:
                        break;
                }
                osPermissionsTracker.permissionStatus = grantResults[ii] == PackageManager.PERMISSION_GRANTED ? "true" : "false";
                osPermissionsTracker.track();
            }

            // Remember that these permissions have been requested, then retry the selected option
            for (String permission : permissions) {
                // Once both permissions are recorded as asked, checkCallAndSmsPermissions no
                // longer requests them. The replay below then either proceeds with the granted
                // permissions or reaches the denied-permission handling, so it cannot loop.
                dataStore.addAskedPermission(permission);
            }

            // Runs the text or call option that started the request again.
            titleBarOptionListener.onOptionSelected(pendingPermissionRequest);
        }
    }

    private void textContact() {
        // A missing SEND_SMS permission only shows a message; no intent is started.
        if (checkCallingOrSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            Toaster.showFor(ContactDetail.this, "Texting a contact is disabled", Toast.LENGTH_LONG);

        } else {
            final String scheme = getResources().getString(R.string.sms_scheme);
            final String numbers = contact.numbersAsString();

            // Several numbers open the picker with the SMS scheme; one number is tracked and
            // opened directly.
            if (numbers.contains(",")) {
                showContactOptions(scheme, Intent.ACTION_VIEW);

            } else {
                // Track contact's phone number
                contactSmsTracker = AmplitudeTrackerFactory.getInstance().getChildContactSmsTracker();
                contactSmsTracker.childId = childId;
                contactSmsTracker.contactNumber = "contact_detail";
                contactSmsTracker.slotIndex = 1;
                contactSmsTracker.track();

                // The whole number string is used, since it holds a single number on this path.
                Intent messageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + numbers));
                messageIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(messageIntent);
            }
        }
    }

    /**
     * The tracker fires before startActivity, so a call is recorded even when the activity start
     * throws SecurityException.
     */
    private void callNumber(String numberToDial) {
        try {
            // Track contact's phone number
            contactCallTracker = AmplitudeTrackerFactory.getInstance().getChildContactCallTracker();
            contactCallTracker.childId = childId;
            contactCallTracker.contactNumber = "contact_detail";
            contactCallTracker.callDuration = 1;
            contactCallTracker.track();

            String scheme = getResources().getString(R.string.tel_scheme);
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(scheme + numberToDial)));
        }
        // ACTION_CALL only works if device has permissions enabled.
        catch (SecurityException e) {
            Toaster.showFor(ContactDetail.this, "Calling a contact is disabled", Toast.LENGTH_LONG);
        }
    }

    /**
     * Opens a text dialog for a new name. The field is prefilled with the current name unless that
     * name is only numbers, in which case it starts empty.
     */
    private void showEditNameDialog() {
        CustomDialogInterface.OnClickListener l = new CustomDialogInterface.OnClickListener() {
            @Override
            public boolean onClick(CustomDialogInterface dialogInterface, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    String newName = dialogInterface.getDialogInfo().text;
                    // Only a non-null, non-empty name that differs from the current one is sent;
                    // anything else closes the dialog without a request.
                    if (newName != null && !"".equals(newName) && !newName.equals(contact.getName())) {
                        contactDetailManager.updateName(childId, contact.getId(), newName, nameCallback);
                    }
                }
                return true;
            }
        };

        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this, CustomAlertDialog.DIALOG_TYPE.EDIT_TEXT);
        String name = ContactUtil.isNameNumbersOnly(contact) ? null : contact.getName();
        builder.setTitle("Edit Name").setEditText(name, -1, InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .setPositiveButton(R.string.literal_done, l)
                .setNegativeButton(R.string.literal_cancel, null)
                .show();
    }

    /**
     * Shared by both data types; updateView reads it differently for the activity log and for the
     * contact details.
     */
    enum CONTACT_DETAIL_DATA_STATE {LOADED, UNLOADED, ERROR, LOADING_MORE, EMPTY}

    /**
     * Selects which part of the screen updateView redraws.
     */
    enum CONTACT_DETAIL_DATA {ACTIVITY_LOG, CONTACT_DETAIL}

    /**
     * Picker adapter for showContactOptions: one row per number, showing the number trimmed.
     */
    private static class ContactNumberAdapter extends NoneSelectRecyclerAdapter {
        public ContactNumberAdapter(List<SimpleItem> items) {
            super(items);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder always returns the ViewHolder built by
            // createViewHolder.
            bindViewHolder((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createViewHolder(parent);
        }

        @Override
        public final ViewHolder createViewHolder(ViewGroup inflatedParent) {
            View v = LayoutInflater.from(inflatedParent.getContext())
                    .inflate(R.layout.single_item_contact_picker, inflatedParent, false);
            // The row's primary text is the contact_name view, and the click listener reports the
            // row position to the picker.
            ViewHolder vh = new ViewHolder(v, R.id.contact_name);
            vh.bindClickListener(v, itemClickListener);
            return vh;
        }

        @Override
        public final void bindViewHolder(ViewHolder holder, int position) {
            SimpleItem item = items.get(position);
            String text = (String)item.text;
            // The text is trimmed for display only; showContactOptions uses the untrimmed piece in
            // the URI.
            holder.primaryText.setText(text.trim());
        }
    }

    /**
     * Starts the next activity page when the list nears its end.
     */
    private class OnListScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // All four must hold: no page in flight, fewer than invisibleActivityRange rows below
            // the visible window, more activity expected, and at least one event loaded. Example:
            // 50 rows, 10 visible, first visible 35 leaves 5 below; with a range of 10 a page is
            // requested.
            if (dataState != CONTACT_DETAIL_DATA_STATE.LOADING_MORE
                    && (totalItemCount - (visibleItemCount + firstVisibleItem)) < invisibleActivityRange
                    && hasMoreActivity
                    && eventAdapter.getCount() > 0) {
                // The last loaded event marks where the next page starts; the next request is
                // built from its date.
                ActivityEventData lastEvent = (ActivityEventData) eventAdapter.getItem(eventAdapter.getCount() - 1);
                if (isActivityLogSupported()) {
                    // A null last event falls back to the current date.
                    Date endDate =
                            lastEvent == null ? DateUtil.getDateWeeksAgo(0) : lastEvent.getDate();
                    loadActivityLogs(endDate);
                }

                // LOADING_MORE stops further requests from this listener until a callback sets
                // another state, and updateView adds the loading footer.
                dataState = CONTACT_DETAIL_DATA_STATE.LOADING_MORE;
                updateView(CONTACT_DETAIL_DATA.ACTIVITY_LOG);
            }
        }
    }
}
