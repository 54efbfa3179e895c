/*
 * Lets a parent pick a contact or phone number to move into a child's blocked set or allowed set,
 * depending on the IS_BLOCKED intent extra, then changes that contact's trust state and closes on
 * success. onCreate sets the mode and builds a BlockedNumberAdapter or an AllowedNumberAdapter.
 * Allow mode fills it with the family's other members. Block mode fills it with past blocks and
 * recent call and message activity, read from the device when the child is on this phone and from
 * the server otherwise. Typing in the search box swaps the list for prefix matches through an
 * animated layout change, with the show steps posted as runnables. Each pick goes through
 * trackEvent and then updateContact, and the update callbacks report back through
 * trackUpdateResult.
 */
package com.fenlazo.finder.cni.controls.states;

import android.Manifest;
import android.animation.LayoutTransition;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.fenlazo.finder.android.common.exception.OperationException;
import com.fenlazo.finder.android.common.model.ActivityEventData;
import com.fenlazo.finder.android.common.model.AssetBase;
import com.fenlazo.finder.android.common.model.ContactBase;
import com.fenlazo.finder.android.common.model.EventViewModel;
import com.fenlazo.finder.android.common.model.EventViewModelBase;
import com.fenlazo.finder.android.common.model.TrustState;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.ContactDetailManager;
import com.fenlazo.finder.cni.api.ContactManager;
import com.fenlazo.finder.cni.api.HistoryDataAggregator;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.controls.states.adapter.AllowedNumberAdapter;
import com.fenlazo.finder.cni.controls.states.adapter.BlockAllowAdapter;
import com.fenlazo.finder.cni.controls.states.adapter.BlockedNumberAdapter;
import com.fenlazo.finder.cni.controls.states.adapter.adapteritems.ActivityItem;
import com.fenlazo.finder.cni.controls.states.adapter.adapteritems.AddAllItem;
import com.fenlazo.finder.cni.controls.states.adapter.adapteritems.ContactItem;
import com.fenlazo.finder.cni.device.ContactProvider;
import com.fenlazo.finder.cni.device.EventProvider;
import com.fenlazo.finder.cni.model.ChildContact;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.FeedbackConditions;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.ui.FontedTextView;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.Accessibility;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.ContactUtil;
import com.fenlazo.finder.cni.util.DateUtil;
import com.fenlazo.finder.cni.util.EventUtil;
import com.fenlazo.finder.cni.util.FeedbackGaugeUtil;
import com.fenlazo.finder.cni.util.HistoryDataType;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.ViewHolder;
import com.fenlazo.finder.cni.util.ViewHolderPerson;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.AnalyticsTracker;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.util.android.DeviceUtils;
import com.fenlazo.util.android.Toaster;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ManyToOneCallback;
import com.fenlazo.util.android.api.ResultCode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that shows a select screen for allowed or blocked contacts.
 */
public class SelectBlockAllowActivity extends BaseScreen implements ActivityCompat.OnRequestPermissionsResultCallback, AllowedNumberAdapter.OnDataChangedListener, BlockedNumberAdapter.OnDataChangedListener, ActivityItem.ViewHolder.OnItemClickListener, AddAllItem.ViewHolder.OnItemClickListener, ContactItem.ViewHolder.OnItemClickListener {


    /**
     * Sent with the permission request in onCreate. onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    @BindView(R.id.title_bar_id)
    public TitleBar titleBar;
    @BindView(R.id.animation_container)
    public LinearLayout animationContainer;
    @BindView(R.id.enter_number_text_box)
    public EditText searchField;
    @BindView(R.id.list_header_text)
    public TextView listTitle;
    @BindView(R.id.tabs)
    public View tabs;
    @BindView(R.id.recent_activity_tab)
    public FontedTextView recentActivityTab;
    @BindView(R.id.past_blocks_tab)
    public FontedTextView pastBlocksTab;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.empty_list_message)
    public TextView emptyListMessage;
    @BindView(R.id.search_activity_list)
    public ListView autoCompleteList;
    @BindView(R.id.no_activity_found_message)
    public TextView noSearchResultMessage;
    /**
     * Either a BlockedNumberAdapter or an AllowedNumberAdapter, chosen once in onCreate from
     * isBlockMode. The callbacks and runnables below all assume it has been set.
     */
    BlockAllowAdapter adapter;
    /**
     * Read from the IS_BLOCKED extra. Without extras it stays false, which selects allow mode, and
     * trustState and currentSetSize keep their defaults.
     */
    boolean isBlockMode;
    /**
     * Asset id of the child taken from the intent. It is also stored as requiredAssetId and used
     * for every profile lookup and contact request on this screen.
     */
    long childId;
    /**
     * BLOCKED in block mode and WHITELIST in allow mode. Every update writes this state, and list
     * contents are compared against it.
     */
    TrustState trustState;
    /**
     * True while the search box holds text. onBackPressed then clears the search instead of
     * leaving the screen.
     */
    private boolean isSearching;
    private SelectInputAdapter searchAdapter;
    /**
     * Decides between device and server loading. It is read in onCreate and read again after a
     * permission answer.
     */
    private boolean isChildOnThisDevice;
    /**
     * Number of contacts already in the target set when the screen opened, from CURRENT_SET_SIZE.
     * refreshList adds it to the count of showable family contacts to decide whether Add All stays
     * within maxAllowedContacts.
     */
    private int currentSetSize = 0;

    /**
     * Set by trackEvent before an update starts and read back by trackUpdateResult when the result
     * arrives. Its concrete type must match isBlockMode for the cast there to work.
     */
    AnalyticsTracker analyticsTracker;
    private Trackers.OSPermissionsTracker permissionsTracker;

    /**
     * Callback for a single new contact
     */
    Callback<ContactBase> singleContactCallback = new Callback<ContactBase>() {
        // Records success, then mirrors the server change in the cached child profile so a refresh
        // shows it. An existing entry only gets its trust state changed; a new one is built from
        // the returned contact and put into the map. It then shows and announces the contact's
        // name in the mode's message and closes the screen.
        @Override
        public void onSuccess(ContactBase newContact) {
            trackUpdateResult(true);

            // Add contact to child's list of contacts, so they show up during a refresh
            ChildProfile childProfile = ChildStateController.getChildProfile(SelectBlockAllowActivity.this, childId);
            Map<Long, ChildContact> childContactMap = childProfile.getContacts();
            ChildContact existingContact = childContactMap.get(newContact.getId());
            if (existingContact != null) {
                existingContact.setTrustState(trustState);
            } else {
                existingContact = new ChildContact(newContact);
                childContactMap.put(newContact.getId(), existingContact);
                childProfile.setContacts(childContactMap);
            }

            dismissProgress();
            int message = isBlockMode ? R.string.has_been_blocked : R.string.has_been_allowed;
            Toaster.show(SelectBlockAllowActivity.this, getString(message, existingContact.getName()));
            Accessibility.announceDelayed(SelectBlockAllowActivity.this.getString(message, existingContact.getName()), false, 4000L);

            FeedbackGaugeUtil.setPendingTrigger(FeedbackConditions.Trigger.BLOCK_OR_ALLOW);
            // Finish this screen
            finish();
        }

        // Reports failure to the prepared tracker, then turns the exception into a message in
        // handleError. The screen stays open, so another contact can be picked.
        @Override
        public void onError(Exception exception) {
            trackUpdateResult(false);
            handleError(exception);
        }
    };

    /**
     * Callback when creating batch new contacts
     */
    private ManyToOneCallback<ContactBase> batchContactCallback = new ManyToOneCallback<ContactBase>() {
        // Runs once all expected answers of an Add All have arrived; onAddAllClicked sets that
        // count with reset. Each returned contact is merged into the cached profile as in a single
        // update, the map is written back once after the loop, and the screen closes.
        @Override
        public void onAllReceived(List<ContactBase> newContacts) {
            trackUpdateResult(true);
            dismissProgress();
            ChildProfile childProfile = ChildStateController.getChildProfile(SelectBlockAllowActivity.this, childId);
            Map<Long, ChildContact> childContactMap = childProfile.getContacts();
            for (ContactBase newContact : newContacts) {
                ChildContact existingContact = childContactMap.get(newContact.getId());
                if (existingContact != null) {
                    existingContact.setTrustState(trustState);
                } else {
                    existingContact = new ChildContact(newContact);
                    childContactMap.put(newContact.getId(), existingContact);
                }
            }
            childProfile.setContacts(childContactMap);

            Toaster.show(SelectBlockAllowActivity.this, getString(R.string.all_numbers_added));
            dismissProgress();
            FeedbackGaugeUtil.setPendingTrigger(FeedbackConditions.Trigger.BLOCK_OR_ALLOW);
            // Finish this screen
            finish();
        }

        // Reports the batch as failed and shows the error chosen by handleError.
        @Override
        public void onError(Exception exception) {
            trackUpdateResult(false);
            handleError(exception);
        }
    };

    /**
     * Callback for refreshing a batch of contacts
     */
    private Callback<Map<Long, ChildContact>> contactProviderCallback = new Callback<Map<Long, ChildContact>>() {
        // Receives the contacts read from the device by refreshList. A non-empty result is merged
        // into the cached profile. In block mode the merged set is then reduced to recently
        // unblocked contacts and shown as the Past Blocks list. Block mode goes on to loadHistory,
        // which keeps the progress dialog up; allow mode dismisses the dialog here.
        @Override
        public void onSuccess(Map<Long, ChildContact> deviceContacts) {
            if (deviceContacts != null && deviceContacts.size() > 0) {
                ChildProfile childProfile = ChildStateController.getChildProfile(SelectBlockAllowActivity.this, childId);
                Collection<ChildContact> childContacts;
                if (childProfile != null) {
                    childProfile.mergeContacts(deviceContacts);
                    childContacts = childProfile.getContacts().values();
                } else {
                    // Without a cached profile there is nothing to list, so block mode ends up
                    // with no past blocks.
                    childContacts = new ArrayList<>();
                }
                List<ContactItem> contactBlockItems;
                if (isBlockMode) {
                    // The block list shows only recently unblocked contacts, as its past blocks.
                    childContacts = ContactUtil.filterRecentlyUnblocked(new ArrayList<>(childContacts));
                    contactBlockItems = new ArrayList<>();
                    for (ChildContact contact : childContacts) {
                        ContactItem item = new ContactItem(SelectBlockAllowActivity.this);
                        item.setContact(contact.getName(), contact.numbersAsString());
                        contactBlockItems.add(item);
                    }
                    adapter.setContacts(contactBlockItems);
                }
            }
            if (isBlockMode) {
                loadHistory();
            } else {
                dismissProgress();
            }
        }
    };
    /**
     * Receives the device's call and message events from loadHistory. A null or empty result
     * leaves the activity list as it was, but the progress dialog is dismissed either way.
     */
    private Callback<EventViewModelBase<ActivityEventData>> activityCallback = new Callback<EventViewModelBase<ActivityEventData>>() {
        @Override
        public void onSuccess(EventViewModelBase<ActivityEventData> activities) {
            if (activities != null && activities.size() > 0) {
                showActivityEvents(activities);
            }
            dismissProgress();
        }
    };
    /**
     * Posted by setSearchMode when search ends, after the layout transition. It restores the
     * title, shows the tabs and the list according to what the adapter holds at that moment, and
     * hides the search results.
     */
    private Runnable showListRunnable = new Runnable() {
        public void run() {
            listTitle.setVisibility(View.VISIBLE);
            updateTabsVisibility(!adapter.isContactListEmpty());
            updateListVisibility(!adapter.isEmpty());
            autoCompleteList.setVisibility(View.GONE);
        }
    };
    /**
     * Posted by setSearchMode when search starts, so the result list appears only after the list
     * views have animated out.
     */
    private Runnable showSearchResultsRunnable = new Runnable() {
        public void run() {
            autoCompleteList.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Receives server history when the child is not on this device. Only the ACTIVITY result code
     * is checked. On success, a null event set is replaced by an empty one, so showActivityEvents
     * still runs with no items. Any other code shows the matching error message.
     */
    private HistoryDataAggregator.HistoryDataListener historyListener = new HistoryDataAggregator.HistoryDataListener() {
        @Override
        public void onResult(HistoryDataAggregator.HistoryDataResponse response, boolean isAllFetchAttemptsCompleted) {
            ResultCode result = response.resultCodes.get(HistoryDataType.ACTIVITY);
            if (result == ResultCode.RESULT_OK) {
                EventViewModelBase<ActivityEventData> activities = response.activityEvents;
                if (activities == null) {
                    activities = new EventViewModel<>();
                }
                showActivityEvents(activities);
            } else {
                showErrorWithClickListener(ResultConverter.getErrorId(result), null);
            }
        }

        @Override
        public void onError(Exception exception) {
            showExceptionError(exception);
        }
    };
    /**
     * Turns a contact map into list items. In block mode it handles contacts loaded from the
     * server. In allow mode refreshList calls it directly with the filtered family contacts. Block
     * mode keeps only recently unblocked contacts, as contactProviderCallback does.
     */
    private Callback<Map<Long, ChildContact>> contactMapCallback = new Callback<Map<Long, ChildContact>>() {
        @Override
        public void onSuccess(Map<Long, ChildContact> contactMap) {
            List<ChildContact> contacts = new ArrayList<>(contactMap.values());
            if (isBlockMode) {
                // remove unblocked contacts
                contacts = ContactUtil.filterRecentlyUnblocked(contacts);
            }
            List<ContactItem> contactItems = new ArrayList<>();
            for (ChildContact contact : contacts) {
                ContactItem item = new ContactItem(SelectBlockAllowActivity.this);
                item.setContact(contact.getName(), contact.numbersAsString());
                contactItems.add(item);
            }
            adapter.setContacts(contactItems);
        }

        @Override
        public void onError(Exception exception) {
            showExceptionError(exception);
        }
    };

    /**
     * Adds the contact if needed and calls back.
     *
     * @param name     Name of the contact.
     * @param mdnList A comma-separated List of phone numbers of the contact.
     */
    public void addContact(String name, String mdnList) {
        // Entry point for a single pick. byUser is true, so conflicts are confirmed through a
        // dialog, and success closes the screen through singleContactCallback.
        updateContact(name, mdnList, singleContactCallback, true);
    }

    /**
     * The order of steps matters. Views are bound before any field is used, the mode and
     * trustState are read before the adapter is chosen, and the adapter is set before refreshList
     * and setTabSelected use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_block_allow);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // A missing IS_BLOCKED extra reads as false, which means allow mode.
            isBlockMode = intent.getExtras().getBoolean("IS_BLOCKED");
            // Determine if blocked or allowed trust state.
            trustState = isBlockMode ? TrustState.BLOCKED : TrustState.WHITELIST;
            // Number of contacts currently in the Block or Allow set.
            currentSetSize = intent.getExtras().getInt("CURRENT_SET_SIZE");
        }

        this.requiredAssetId = childId = IntentFactory.getAssetId(getIntent());
        isChildOnThisDevice = ChildStateController.isChildOnThisDevice(this, childId);

        // set actionbar title
        Resources resources = getResources();
        String title = isBlockMode ? resources.getString(R.string.select_block_title) : resources.getString(R.string.select_allow_title);
        titleBar.setTitle(title);
        Accessibility.announce(title);

        isSearching = false;

        // recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(this); // specify that this should be a vertical list (default)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = isBlockMode ? new BlockedNumberAdapter(this) : new AllowedNumberAdapter(this);
        recyclerView.setAdapter(adapter);

        // Contact list title for Allow.
        if (!isBlockMode) {
            listTitle.setText(R.string.select_allow_list_header);
            // Allow mode never shows tabs, whatever the adapter holds.
            updateTabsVisibility(false);
        } else {
            // Load the history in Block mode when the child is not on this device.
            if (!isChildOnThisDevice) {
                // When the child is on this device, history is loaded later from
                // contactProviderCallback instead, after the device contacts are merged.
                loadHistory();
            }
        }
        refreshList();

        // Recent Activity starts selected, so the adapter shows the activity list first.
        setTabSelected(true);

        searchAdapter = new SelectInputAdapter(this, isBlockMode);


        // Prompt user with permission dialog if block activity and appropriate permissions are not already given.
        if (isBlockMode) {
            List<String> permissionsRequired = new ArrayList<>();
            permissionsRequired.add(Manifest.permission.READ_SMS);

            // READ_CALL_LOG exists as its own permission only from Jelly Bean on, so older
            // versions request READ_SMS alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                permissionsRequired.add(Manifest.permission.READ_CALL_LOG);
            }
            String[] permissions = permissionsRequired.toArray(new String[permissionsRequired.size()]);
            final String[] permissionsCopy = (permissions.clone());

            // The explanation dialog opens at most once per call. The first permission not yet
            // recorded as asked opens it, and onCreate returns; the dialog's button then requests
            // all the permissions together. If every permission was asked before, no dialog is
            // shown.
            if (!DeviceUtils.hasPermissions(this, permissions)) {
                for (String p : permissionsCopy) {
                    boolean isAlreadyDenied = dataStore.hasAskedPermission(p);
                    if (!isAlreadyDenied) {
                        // Lets display explanation of permission usage
                        new CustomAlertDialog.Builder(this, CustomAlertDialog.DIALOG_TYPE.DEFAULT)
                                .setMessage(R.string.select_block_or_allow_permission_dialog_msg, new Object[0])
                                .setTitle(R.string.select_block_or_allow_permission_dialog_title)
                                .setPositiveButton(R.string.select_block_or_allow_permission_dialog_button, new CustomDialogInterface.OnClickListener() {
                                    @Override
                                    public boolean onClick(CustomDialogInterface dialog, int which) {
                                        ActivityCompat.requestPermissions(SelectBlockAllowActivity.this, permissionsCopy, PERMISSION_REQUEST_CODE);
                                        return true;
                                    }
                                }).create().show();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Loads call and message activity from the last day, as DateUtil gives it. On the device,
     * EventProvider reads events from its call log and SMS sources, each given the cached child
     * profile, and reports to activityCallback. Otherwise a HistoryDataAggregator fetches activity
     * from the server and reports to historyListener.
     */
    final void loadHistory() {
        Date fromActivityDate = DateUtil.getDateDaysAgo(1);
        Date toDate = DateUtil.getDateWeeksAgo(0);
        if (isChildOnThisDevice) {
            showProgress(getString(R.string.loading), null);
            ChildProfile childProfile = ChildStateController.getChildProfile(this, childId);
            EventProvider provider = new EventProvider(this);
            provider.callLogSource.childProfile = childProfile;
            provider.smsSource.childProfile = childProfile;
            provider.loadEvents(fromActivityDate.getTime(), activityCallback);
        } else {
            HistoryDataAggregator historyLoader = new HistoryDataAggregator(this, childId, historyListener);
            historyLoader.loadActivity(fromActivityDate, toDate, 100);
            historyLoader.startFetch(false);
        }

    }

    @Override
    public void onBackPressed() {
        // While searching, Back empties the box. The text watcher then sees an empty query and
        // leaves search mode, and refreshList reloads the lists.
        if (isSearching) {
            searchField.setText(null);
            refreshList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending show runnables are dropped so they do not change visibility after the screen has
        // stopped. setSearchMode posts them again on the next mode change.
        animationContainer.removeCallbacks(showSearchResultsRunnable);
        animationContainer.removeCallbacks(showListRunnable);
    }

    /**
     * Called by the adapter when its whole content becomes empty or non-empty. It swaps between
     * the list and the empty message.
     */
    @Override
    public final void onEmptyChanged(boolean isEmpty) {
        updateListVisibility(!isEmpty);
    }

    /**
     * Called when only the contact part of the adapter becomes empty or non-empty. In block mode
     * this hides or shows the tabs and switches the header text.
     */
    @Override
    public final void onContactEmptyChanged(boolean isEmpty) {
        updateTabsVisibility(!isEmpty);
    }

    /**
     * Runs after every edit. An empty query leaves search mode. Any other query is matched by
     * prefix against the profile's contacts. When nothing matches and the query is all digits, a
     * nameless contact with that number is offered as a new entry. Example: "555" with no match
     * gives one row for 555 with addingNumber true; "55a" with no match shows the no-result
     * message.
     */
    @OnTextChanged(value = R.id.enter_number_text_box, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void searchNumber(CharSequence s) {
        String query = s.toString();
        if ("".equals(query)) {
            setSearchMode(false);
        } else {
            setSearchMode(true);
            List<ChildContact> matchContactsList = ChildStateController.getChildProfile(this, childId).getContactsByPrefix(query, true);
            if (matchContactsList.size() == 0 && query.matches("^[0-9]+$")) {
                matchContactsList.add(new ChildContact("", query));
                searchAdapter.addingNumber = true;
            } else {
                searchAdapter.addingNumber = false;
            }
            if (matchContactsList.size() == 0) {
                autoCompleteList.setVisibility(View.GONE);
                noSearchResultMessage.setVisibility(View.VISIBLE);
            } else {
                noSearchResultMessage.setVisibility(View.GONE);
                autoCompleteList.setVisibility(View.VISIBLE);
            }
            searchAdapter.items = matchContactsList;
            // A new click listener and the adapter are set on every edit, and notifyDataSetChanged
            // redraws the rows with the new items.
            autoCompleteList.setOnItemClickListener(new ListItemClickListener());

            //Finally, Set the adapter to the default ListView
            autoCompleteList.setAdapter(searchAdapter);
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Show search mode using animation between search and list modes.
     *
     * @param isSearchMode True for search mode, false for select mode.
     */
    private void setSearchMode(boolean isSearchMode) {
        // Views that leave the screen are hidden at once. Views that enter are shown by the posted
        // runnable after the container's layout transition. The delay uses the disappearing
        // duration when search starts and the appearing duration when it ends.
        isSearching = isSearchMode;
        if (isSearchMode) {
            listTitle.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyListMessage.setVisibility(View.GONE);
        } else {
            autoCompleteList.setVisibility(View.GONE);
            noSearchResultMessage.setVisibility(View.GONE);
        }

        long layoutChangeDuration = animationContainer.getLayoutTransition().getDuration(
                isSearchMode ? LayoutTransition.DISAPPEARING : LayoutTransition.APPEARING);

        Runnable nextActionRunnable = isSearchMode ? showSearchResultsRunnable : showListRunnable;

        // Show animated search mode and animated select mode with callback for lists.
        // Keep one single path for show when done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // postOnAnimationDelayed times the delay against the next animation frame and exists
            // from Jelly Bean on; older versions fall back to a plain delayed post.
            animationContainer.postOnAnimationDelayed(nextActionRunnable, layoutChangeDuration);
        } else {
            animationContainer.postDelayed(nextActionRunnable, layoutChangeDuration);
        }
    }

    @OnClick({R.id.recent_activity_tab, R.id.past_blocks_tab})
    public void selectTab(View view) {
        // Any view other than the recent activity tab selects Past Blocks.
        setTabSelected(view.getId() == R.id.recent_activity_tab);
    }

    /**
     * Exactly one tab is selected at a time. The selected tab is made non-clickable and
     * non-focusable, so only the other tab can be tapped. Each tab's content description tells
     * accessibility users its state, and the adapter switches between the activity list and its
     * contact mode.
     */
    private void setTabSelected(boolean isRecentActivitySelected) {
        recentActivityTab.setSelected(isRecentActivitySelected);
        recentActivityTab.setClickable(!isRecentActivitySelected);
        recentActivityTab.setFocusable(!isRecentActivitySelected);
        setTabAccessibility(recentActivityTab, isRecentActivitySelected);

        pastBlocksTab.setSelected(!isRecentActivitySelected);
        pastBlocksTab.setClickable(isRecentActivitySelected);
        pastBlocksTab.setFocusable(isRecentActivitySelected);
        setTabAccessibility(pastBlocksTab, !isRecentActivitySelected);

        if (adapter != null) {
            if (isRecentActivitySelected) {
                adapter.showActivityList();
            } else {
                adapter.refreshMode();
            }
        }
    }

    /**
     * Shows either the list or the empty message, never both.
     */
    final void updateListVisibility(boolean isContentFound) {
        if (isContentFound) {
            emptyListMessage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // show empty content message
            recyclerView.setVisibility(View.GONE);
            emptyListMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show or hide tab header for Select Block mode.
     *
     * @param hasTabs True block mode with Recent Activity and Past Blocks tab headers.
     */
    final void updateTabsVisibility(boolean hasTabs) {
        // In block mode the header text also changes, between the with-tabs string and the no-tabs
        // string.
        if (!isBlockMode) {
            // no tabs in allow mode
            tabs.setVisibility(View.GONE);
        } else {
            tabs.setVisibility(hasTabs ? View.VISIBLE : View.GONE);
            listTitle.setText(hasTabs ? R.string.select_block_has_tabs_header :
                    R.string.select_block_no_tabs_header);
        }
    }

    /**
     * A selected tab's description is its own text followed by the selected suffix. An unselected
     * tab is handed to setClickableContentDescription with the not-selected string.
     */
    private static void setTabAccessibility(FontedTextView tab, boolean isSelected) {
        if (isSelected) {
            tab.setContentDescription(tab.getText() + " " + tab.getContext().getString(R.string.tab_selected_description));
        } else {
            tab.setClickableContentDescription(R.string.tab_not_selected_description);
        }
    }

    /**
     * Get possible candidates for Allow contact.
     *
     * @return Family members other than the child, as contacts.
     */
    private Map<Long, ChildContact> getOtherContacts() {
        // Each child asset whose number differs from this child's number becomes a candidate. An
        // existing profile contact for that number is reused, so its id and trust state carry
        // over; otherwise a new contact is built from the asset's name and number. The map is
        // keyed by contact id, so two assets that resolve to the same id count once.
        Map<Long, ChildContact> otherContacts = new HashMap<>();
        ChildProfile childProfile = ChildStateController.getChildProfile(SelectBlockAllowActivity.this, childId);
        for (AssetBase asset : ChildStateController.getChildAssets()) {
            if (!asset.getMdn().equals(childProfile.getMdn())) {
                ChildContact contact = childProfile.getContactByMdn(asset.getMdn());
                if (contact == null) {
                    contact = new ChildContact(asset.getName(), asset.getMdn());
                }
                otherContacts.put(contact.getId(), contact);
            }
        }
        return otherContacts;
    }

    /**
     * Load the contact list.
     */
    private void refreshList() {
        recyclerView.setAdapter(adapter);
        if (isBlockMode) {
            // Load from server only when the child is not on this device.
            if (!isChildOnThisDevice) {
                // When the child is on this device, the server load is skipped, because
                // contactProviderCallback fills past blocks from device contacts instead.
                new ContactManager().loadContacts(childId, contactMapCallback);
            }
        } else {
            Map<Long, ChildContact> contacts = getOtherContacts();
            Map<Long, ChildContact> showableContacts = new HashMap<>();
            for (ChildContact contact : contacts.values()) {
                TrustState trustState = contact.getTrustState();
                // Family members already in the target state are left out, so the allow list shows
                // only contacts whose state would change.
                if (trustState != this.trustState) {
                    showableContacts.put(contact.getId(), contact);
                }
            }
            //This is to check if the AddAll feature can be used, if the selected contacts can be added without being over the max number of allowed Contacts.
            int numSelected = showableContacts.keySet().size();
            // Example: with 2 showable contacts and 3 already allowed, Add All shows only if
            // maxAllowedContacts is at least 5. With 0 showable contacts it is always hidden.
            if (numSelected > 0 && (numSelected + currentSetSize) <= BlockOrAllowFragment.maxAllowedContacts) {
                adapter.setShowAddAll(true);
            } else {
                adapter.setShowAddAll(false);
                autoCompleteList.setVisibility(View.GONE);
            }
            // The allow list is built here through the same callback that handles server results
            // in block mode.
            contactMapCallback.onSuccess(showableContacts);

        }

        // Runs in both modes when the child is on this device. Device contacts are merged into the
        // profile, and in block mode contactProviderCallback then continues with loadHistory.
        if (isChildOnThisDevice) {
            showProgress(getString(R.string.loading), null);
            ContactProvider provider = new ContactProvider(this);
            provider.queryContacts(ContactProvider.QUERY_TYPE.ALL_KNOWN, DateUtil.getDateDaysAgo(1).getTime(), contactProviderCallback);
        }

    }

    /**
     * Reduce activities to list by phone number.
     *
     * @param activities Response activities.
     */
    public final void showActivityEvents(EventViewModelBase<ActivityEventData> activities) {
        // Each phone number is kept once, so three calls from the same number become a single row.
        // The rest is then filtered using the child profile and the target trust state before the
        // items reach the adapter.
        EventViewModelBase<ActivityEventData> uniqueActivities = EventUtil.deduplicateByNumber(activities);
        uniqueActivities = EventUtil.filterTrustedContacts(uniqueActivities, ChildStateController.getChildProfile(SelectBlockAllowActivity.this, childId), trustState);
        List<ActivityItem> activityItems = new ArrayList<>();
        for (ActivityEventData event : uniqueActivities.getList()) {
            ActivityItem item = new ActivityItem(this, event);
            activityItems.add(item);
        }
        adapter.setActivities(activityItems);
    }

    /**
     * Handle contact verification error.
     *
     * @param exception Exception
     */
    protected final void handleError(Exception exception) {
        // The progress dialog is closed first, whatever message follows.
        dismissProgress();
        // Invalid numbers and unknown assets share the invalid-number message. Reaching the set
        // limit shows that mode's maximum, and clicking that message closes the screen.
        if (exception instanceof OperationException.InvalidParameter || exception instanceof OperationException.NoSuchAsset) {
            showErrorWithClickListener(ResultConverter.getErrorId(ResultCode.INVALID_MDN), null);
        } else if (exception instanceof OperationException.Duplicate) {
            showErrorWithClickListener(ResultConverter.getErrorId(ResultCode.DUPLICATE_CONTACT), null);
        } else if (exception instanceof OperationException.AlreadyAtMaximum) {
            View.OnClickListener exceptionErrorOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            };
            if (isBlockMode) {
                showErrorWithListener(R.string.max_blocked_msg, exceptionErrorOnClickListener, BlockOrAllowFragment.maxBlockedContacts);
            } else {
                showErrorWithListener(R.string.max_allowed_msg, exceptionErrorOnClickListener, BlockOrAllowFragment.maxAllowedContacts);
            }

        } else {
            showExceptionError(exception);
        }
    }

    @Override
    public final void onItemClicked(String contactName, String contactMdn) {
        // The analytics source is chosen before the update starts. In block mode a pick counts as
        // Past Blocks only when the tabs are visible and that tab is selected.
        if (isBlockMode) {
            // If there are tabs, check if they click past blocks or recent activity and use that label for analytics.
            if (tabs.getVisibility() == View.VISIBLE && pastBlocksTab.isSelected()) {
                trackEvent("pastList", "add");
            } else {
                // If no tabs or if not pastBlocks then it was clicked on recent activity.
                trackEvent("recentList", "add");
            }
        } else {
            trackEvent("familyList", "add");
        }

        addContact(contactName, contactMdn);
    }

    @Override
    public final void onAddAllClicked() {
        trackEvent("familyList", "addAll");
        Collection<ChildContact> possibleAllowContacts = getOtherContacts().values();
        // The expected count is set before any update starts. A contact with a number that is not
        // valid for trustState only gets updateContact's dialog and never answers, so it is not
        // counted.
        int expected = possibleAllowContacts.size();
        // The break counts each contact at most once, however many of its numbers are invalid.
        // Example: three family contacts, one with a number not valid for trustState, give an
        // expected count of 2.
        for (ChildContact allowContact : possibleAllowContacts) {
            for (String mdn : allowContact.numbersAsString().split(",")) {
                if (!ContactUtil.isValidNumberFor(mdn, trustState)) {
                    expected--;
                    break;
                }
            }
        }
        // The count is set before any request starts, so no answer is counted against an old
        // total.
        batchContactCallback.reset(expected);
        for (ChildContact allowContact : possibleAllowContacts) {
            // byUser is false, so no other dialog appears and a contact in another trust state is
            // changed without asking.
            updateContact(allowContact.getName(), allowContact.numbersAsString(), batchContactCallback, false);
        }
    }

    /**
     * Adds the contact if needed and calls back.
     *
     * @param name     Name of the contact.
     * @param mdnList A comma-separated List of phone numbers of the contact.
     */
    private void updateContact(String name, String mdnList, Callback<ContactBase> callback, boolean byUser) {
        // A null list does nothing. Every number must be valid for trustState; otherwise one
        // dialog is shown and nothing is sent. Only the first number identifies the contact. If no
        // contact matches, or the match is synthetic, a new contact is created. Otherwise the
        // existing contact gets the new trust state, after a dialog when byUser is true and it is
        // already in this state or in the other non-regular state.
        if (mdnList != null) {
            String[] mdnArray = mdnList.split(",");
            for (String mdn : mdnArray) {
                if (!ContactUtil.isValidNumberFor(mdn, trustState)) {
                    String invalidNumberMessage = ContactUtil.getInvalidNumberMessage(trustState);
                    new CustomAlertDialog.Builder(SelectBlockAllowActivity.this, CustomAlertDialog.DIALOG_TYPE.DEFAULT)
                            .setMessage(invalidNumberMessage)
                            .setPositiveButton(R.string.ok, null)
                            .create().show();
                    return;
                }
            }
            // Example: for "5551234,5559876" only 5551234 is looked up.
            String phoneNumber = mdnList.split(",")[0];
            ChildContact checkContact = ChildStateController.getChildProfile(this, childId).getContactByMdn(phoneNumber);
            // For a user pick, an existing contact already in this state gets only an "already"
            // dialog and nothing is sent.
            if (checkContact == null || checkContact.isSynthetic()) {
                showProgress(getString(R.string.update_contact_status), null);
                new ContactManager().createContact(childId, name, mdnList, trustState, callback);
            } else {
                //Contact already exists
                if (checkContact.getTrustState() == trustState && byUser) {
                    //If the trust state is the same as the one to be set, show the "contact is already" dialog
                    String alreadyState;
                    if (isBlockMode) {
                        alreadyState = getResources().getString(R.string.select_block_already_blocked);
                    } else {
                        alreadyState = getResources().getString(R.string.select_allow_already_allowed);
                    }
                    new CustomAlertDialog.Builder(SelectBlockAllowActivity.this, CustomAlertDialog.DIALOG_TYPE.DEFAULT)
                            .setMessage(alreadyState)
                            .setPositiveButton(R.string.ok, null)
                            .create().show();

                } else if (checkContact.getTrustState() != TrustState.REGULAR && byUser) {
                    //Show dialog if the selected state does not match this contact's state, block to allow or allow to block
                    //If the contact is Regular, we do not show any conflict, the contact will be blocked without showing the conflict warning

                    final Long contactId = checkContact.getId();
                    String conflictMsg;
                    if (isBlockMode) {
                        conflictMsg = getResources().getString(R.string.select_block_remove_allow);
                    } else {
                        conflictMsg = getResources().getString(R.string.select_allow_remove_block);
                    }
                    // Confirming sends the update with singleContactCallback, not the passed
                    // callback. This branch runs only when byUser is true, and the caller then is
                    // addContact, which passes singleContactCallback anyway.
                    new CustomAlertDialog.Builder(SelectBlockAllowActivity.this, CustomAlertDialog.DIALOG_TYPE.DEFAULT)
                            .setMessage(conflictMsg)
                            .setPositiveButton(R.string.ok, new CustomDialogInterface.OnClickListener() {
                                @Override
                                public boolean onClick(CustomDialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        showProgress(getString(R.string.update_contact_status), null);
                                        new ContactDetailManager().updateTrustState(childId, contactId, trustState, singleContactCallback);
                                    }
                                    return true;
                                }
                            })
                            .setNegativeButton(R.string.literal_cancel, null)
                            .create().show();

                } else {
                    // Also reached when byUser is false. Add All therefore changes contacts from
                    // any state without a dialog, including contacts already in this state.
                    showProgress(getString(R.string.update_contact_status), null);
                    new ContactDetailManager().updateTrustState(childId, checkContact.getId(), trustState, callback);
                }
            }
        }
    }

    /**
     * Prepares the amplitude tracker for the next contact update.
     *
     * @param childCurrentView The list the contact was added from (pastList/recentList/familyList/manualSearch/manualEntry)
     * @param adjustmentType   The type of adjustment (add/addAll)
     */
    private void trackEvent(String childCurrentView, String adjustmentType) {
        // Block and allow use different tracker types. Only the allow tracker carries a contact
        // count, which for Add All is the full family candidate count, including contacts whose
        // numbers updateContact will reject.
        if (isBlockMode) {
            Trackers.ControlsBlockTracker tracker = AmplitudeTrackerFactory.getInstance().getControlsBlockTracker();
            tracker.currentView = childCurrentView;
            tracker.adjustmentType = adjustmentType;
            analyticsTracker = tracker;
        } else {
            Trackers.ControlsAllowTracker tracker = AmplitudeTrackerFactory.getInstance().getControlsAllowTracker();
            tracker.currentView = childCurrentView;
            tracker.adjustmentType = adjustmentType;
            tracker.contactCount = adjustmentType.equals("addAll") ? getOtherContacts().size() : 1;
            analyticsTracker = tracker;
        }
    }

    /**
     * Fires the prepared amplitude tracker with the result of the contact update.
     *
     * @param success True if the update succeeded.
     */
    private void trackUpdateResult(boolean success) {
        // The outcome is sent as the string "true" or "false" in the tracker's category.
        String result;
        if (success) {
            result = "true";
        } else {
            result = "false";
        }
        // The cast needs trackEvent to have run first in the same mode, which every list and
        // search pick does before calling addContact.
        if (isBlockMode) {
            Trackers.ControlsBlockTracker tracker = (Trackers.ControlsBlockTracker) analyticsTracker;
            tracker.category = result;
            tracker.track();
        } else {
            Trackers.ControlsAllowTracker tracker = (Trackers.ControlsAllowTracker) analyticsTracker;
            tracker.category = result;
            tracker.track();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                // A tracker is fetched again for each permission, and each result is sent as its
                // own event. Permissions other than the two requested ones get no permission name
                // set here.
                permissionsTracker = AmplitudeTrackerFactory.getInstance().getOSPermissionsTracker();

                switch (permissions[i]) {
                    case Manifest.permission.READ_SMS:
                        permissionsTracker.permission = "readSms";
                        break;
                    case Manifest.permission.READ_CALL_LOG:
                        permissionsTracker.permission = "readCallLog";
                        break;
                    default:
                        break;
                }

                // Track the boolean value of grantResults: either PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
                // PackageManager:PERMISSION_GRANTED has a value of 0.
                permissionsTracker.granted = grantResults[i] == 0;
                permissionsTracker.track();
            }

            // Cache the state of every requested permission.
            for (String permission : permissions) {
                // Recording every asked permission stops onCreate from showing the explanation
                // dialog for them again.
                dataStore.addAskedPermission(permission);
            }
            // Update the list if the child is now on this device
            isChildOnThisDevice =
                    ChildStateController.isChildOnThisDevice(this, childId);
            // The device check is re-read after the answer. If the child now counts as on this
            // device, the lists are reloaded from device data.
            if (isChildOnThisDevice) {
                refreshList();
            }
        }
    }

    /**
     * Handles taps on search results. The row's view type, held in its tag, picks the analytics
     * label, and a new-number row is added with an empty name.
     */
    private class ListItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows without a tag are ignored.
            if (view.getTag() != null) {
                int type = ((ViewHolder) view.getTag()).getViewType();
                if (type == SelectInputAdapter.InputItemType.CONTACT_LIST_ITEM.ordinal()) {
                    trackEvent("manualSearch", "add");
                    ViewHolderPerson selectedItem = (ViewHolderPerson) view.getTag();
                    addContact(selectedItem.getName(), selectedItem.getNumber());
                } else if (type == SelectInputAdapter.InputItemType.ADD_NEW_NUMBER_ITEM.ordinal()) {
                    trackEvent("manualEntry", "add");
                    ViewHolderPerson addNewItem = (ViewHolderPerson) view.getTag();
                    addContact("", addNewItem.getNumber());
                }
            }
        }
    }
}
