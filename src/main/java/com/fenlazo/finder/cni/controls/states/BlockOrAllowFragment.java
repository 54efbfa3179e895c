/*
 * Shows the child's blocked contacts or allowed contacts, depending on the IS_BLOCKED argument,
 * and lets the parent remove entries or go on to add more. Contacts load through ContactManager
 * into contactsCallback, which filters them by trustState into the adapter. It then switches the
 * header between the add button, a limit-reached message, and an empty-state picture and text.
 * Removing a number asks for confirmation and sends a trust update to REGULAR; trustUpdateCallback
 * then drops the row, refreshes the header and marks the cached contact. Returning from the detail
 * or selection screens reloads the list from the cached child contacts, and onStop cancels any
 * load or update still running.
 */
package com.fenlazo.finder.cni.controls.states;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlazo.finder.android.common.model.ContactBase;
import com.fenlazo.finder.android.common.model.TrustState;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.ContactDetailManager;
import com.fenlazo.finder.cni.api.ContactManager;
import com.fenlazo.finder.cni.controls.AboutControlsActivity;
import com.fenlazo.finder.cni.controls.ControlsActivity;
import com.fenlazo.finder.cni.insights.topcontacts.ContactDetail;
import com.fenlazo.finder.cni.model.ChildContact;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.CNIFragment;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.util.Accessibility;
import com.fenlazo.finder.cni.util.ContactUtil;
import com.fenlazo.finder.cni.util.DialogFragmentConnector;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.Toaster;
import com.fenlazo.util.android.api.ApiTask;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class BlockOrAllowFragment extends CNIFragment {

    /**
     * Chooses between blocked mode and allowed mode; it stays false when no arguments are
     * supplied.
     */
    boolean isBlocked;
    ListView listView;
    BlockOrAllowFragAdapter adapter;
    DialogFragmentConnector dialogConnector;
    /**
     * Set in onActivityCreated from the hosting ControlsActivity, so it stays 0 until that
     * callback has run; listeners and callbacks read it later.
     */
    long childId;
    /**
     * Holds the in-flight trust update only weakly; onStop cancels it if it is still reachable.
     */
    WeakReference<ApiTask> pendingTask;
    ContactManager contactManager = new ContactManager();
    Button blockAllowButton;
    TextView maxReachedText;
    TextView blockAllowText;
    TextView nullStateHeaderText;
    TextView nullStateSubheadText;
    ImageView nullStateImage;
    /**
     * Trust state used to filter loaded contacts; it is BLOCKED or WHITELIST, and stays null if no
     * arguments were given.
     */
    TrustState trustState;

    /**
     * Caps on list size read from configuration when the class loads; once a list reaches its cap,
     * the add button is replaced by the limit message.
     */
    public static final int maxBlockedContacts = Conf.getInt("MAX_BLOCKED_CONTACTS");
    public static final int maxAllowedContacts = Conf.getInt("MAX_ALLOWED_CONTACTS");

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement DialogFragmentConnector, because progress,
            // dismissal and errors are all routed through it; any other host fails here with a
            // descriptive exception.
            dialogConnector = (DialogFragmentConnector) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context + " must implement DialogFragmentConnector");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.block_allow_fragment, container, false);

        if (getArguments() != null) {
            isBlocked = getArguments().getBoolean("IS_BLOCKED", false);
            // Blocked mode lists BLOCKED contacts; allowed mode lists WHITELIST contacts.
            trustState = isBlocked ? TrustState.BLOCKED : TrustState.WHITELIST;
        } else {
            // Without arguments the fragment falls through to allowed-mode texts with a null
            // trustState.
            Log.e("you need to supply arguments to determine which behavior you want");
        }

        listView = (ListView) root.findViewById(R.id.block_allow_list);
        // Header and footer are inflated against the list for layout params but not attached;
        // addHeaderView and addFooterView attach them below.
        View headerView = inflater.inflate(R.layout.block_allow_fragment_header, listView, false);
        View footerView = inflater.inflate(R.layout.controls_about_footer, listView, false);
        blockAllowButton = (Button) headerView.findViewById(R.id.block_allow_button);
        maxReachedText = (TextView) headerView.findViewById(R.id.max_reached_text);
        blockAllowText = (TextView) headerView.findViewById(R.id.block_allow_text);
        nullStateHeaderText = (TextView) headerView.findViewById(R.id.null_state_header_text);
        nullStateSubheadText = (TextView) headerView.findViewById(R.id.null_state_subhead_text);
        nullStateImage = (ImageView) headerView.findViewById(R.id.null_state_image);
        TextView goToAboutText = (TextView) footerView.findViewById(R.id.go_to_about);
        String buttonText;
        String listViewHeaderText;

        if (isBlocked) {
            goToAboutText.setText(getString(R.string.about_blocked));
            buttonText = getString(R.string.select_block_title);
            listViewHeaderText = getString(R.string.block_fragment_list_header);
            // The configured cap is passed as the format argument, so the message shows the actual
            // limit.
            maxReachedText.setText(getString(R.string.max_blocked_msg, maxBlockedContacts));
            nullStateHeaderText.setText(getString(R.string.blocked_nullstate_header));
            nullStateSubheadText.setText(getString(R.string.blocked_nullstate_subhead));
            nullStateImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.blocked_nullstate));
            nullStateImage.setContentDescription(getString(R.string.blocked_nullstate_content_desc));
        } else {
            goToAboutText.setText(getString(R.string.about_allowed));
            buttonText = getString(R.string.select_allow_title);
            listViewHeaderText = getString(R.string.allow_fragment_list_header);
            maxReachedText.setText(getString(R.string.max_allowed_msg, maxAllowedContacts));
            nullStateHeaderText.setText(getString(R.string.allowed_nullstate_header));
            nullStateSubheadText.setText(getString(R.string.allowed_nullstate_subhead));
            nullStateImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.allowed_nullstate));
            nullStateImage.setContentDescription(getString(R.string.allowed_nullstate_content_desc));
        }

        blockAllowButton.setText(buttonText);
        blockAllowText.setText(listViewHeaderText);
        goToAboutText.setOnClickListener(clickListener);
        blockAllowButton.setOnClickListener(clickListener);
        // Adding a header shifts every adapter row down by the header count, which the item click
        // listener subtracts back out.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);


        //Setup list adapter
        adapter = new BlockOrAllowFragAdapter(getActivity(), new ArrayList<ChildContact>());
        // Runs when a row's number control is tapped; it fills tracker fields and then asks for
        // confirmation before removing the contact.
        BlockOrAllowFragAdapter.NumberListener numberListener = new BlockOrAllowFragAdapter.NumberListener() {
            @Override
            public void onNumberSelected(final long contactId) {
                if (isBlocked) {
                    Trackers.ControlsBlockTracker controlsBlockTracker = AmplitudeTrackerFactory.getInstance().getControlsBlockTracker();
                    // Only fills fields here; the event is sent by trustUpdateCallback with
                    // category "true" or "false" once the update finishes.
                    controlsBlockTracker.appId = "remove";
                    controlsBlockTracker.appName = "blockList";
                } else {
                    Trackers.ControlsAllowTracker controlsAllowTracker = AmplitudeTrackerFactory.getInstance().getControlsAllowTracker();
                    controlsAllowTracker.appId = "remove";
                    controlsAllowTracker.appName = "allowList";
                }

                CustomDialogInterface.OnClickListener listener = new CustomDialogInterface.OnClickListener() {
                    @Override
                    public boolean onClick(CustomDialogInterface dialog, int which) {
                        // Only the OK button starts the removal; Cancel has a null listener, so
                        // nothing is sent.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if (isBlocked) {
                                dialogConnector.showMessage(getString(R.string.removing_blocked));
                            } else {
                                dialogConnector.showMessage(getString(R.string.removing_allowed));
                            }
                            //Do the request and spin on the fragment
                            ContactDetailManager mgr = new ContactDetailManager();
                            // Setting the state to REGULAR takes the contact out of both lists;
                            // the outcome arrives in trustUpdateCallback.
                            ContactDetailManager.UpdateTrustStateApiTask task = mgr.updateTrustState(childId, contactId,
                                    TrustState.REGULAR, trustUpdateCallback);
                            pendingTask = new WeakReference<>(task);
                        }
                        return true;
                    }
                };
                String message;
                if (isBlocked) {
                    message = "Are you sure you want to unblock this number?";
                } else {
                    message = "Are you sure you want to remove this number from your allowed list?";
                }
                new CustomAlertDialog.Builder(getActivity(), CustomAlertDialog.DIALOG_TYPE.DEFAULT).setMessage(message)
                        .setPositiveButton(R.string.ok, listener)
                        .setNegativeButton(R.string.literal_cancel, null)
                        .create()
                        .show();
            }
        };

        adapter.listener = numberListener;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                int leadingHeaderViews = listView.getHeaderViewsCount();
                // Ignores taps on header or footer rows, e.g. with 1 header and 3 items, only
                // positions 1 to 3 open a contact; 0 is the header and 4 is the footer.
                if (position < leadingHeaderViews || position >= adapter.getCount() + leadingHeaderViews) {
                    return;
                }
                ChildContact contact = (ChildContact) adapter.getItem(position - leadingHeaderViews);
                Intent intent = ContactDetail.createIntent(getActivity(), contact, childId);
                // The result code comes back to onActivityResult, which reloads the list in case
                // the detail screen changed the contact.
                startActivityForResult(intent, PICK_CONTACT_CODE);
            }
        });
        // The first load is keyed by the asset id from the activity intent, because childId is
        // only assigned later, in onActivityCreated.
        long assetId = IntentFactory.getAssetId(getActivity().getIntent());
        contactManager.loadContacts(assetId, contactsCallback);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires the host to be a ControlsActivity; its activeId identifies the child for all
        // later requests.
        childId = ((ControlsActivity) getActivity()).activeId;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The weak reference may already be cleared, so both the holder and its referent are
        // checked before cancelling.
        if (pendingTask != null && pendingTask.get() != null) {
            pendingTask.get().cancel();
        }
        if (contactManager != null) {
            contactManager.cancelLoad();
        }
    }

    /**
     * Feeds the cached map through the same callback as a network load, so filtering and header
     * updates run the same way.
     */
    public final void loadContacts() {
        //Reload the list from the cached child contacts
        contactsCallback.onSuccess(ChildStateController.getChildContacts(getActivity(), childId));
    }

    private static final int PICK_CONTACT_CODE = 10101;
    private static final int SELECT_CONTACT_CODE = 3301;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the selection screen and the detail screen can change trust states, so each result
        // triggers a reload from the cache.
        if (requestCode == SELECT_CONTACT_CODE) {
            loadContacts();
        } else if (requestCode == PICK_CONTACT_CODE) {
            //Reload the data
            loadContacts();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both the footer's about link and the header's add button, told
            // apart by view id.
            if (v.getId() == R.id.go_to_about) {
                AboutControlsActivity.ABOUT_CONTROLS_TYPE type = isBlocked ? AboutControlsActivity.ABOUT_CONTROLS_TYPE.BLOCKED : AboutControlsActivity.ABOUT_CONTROLS_TYPE.ALLOWED;
                Intent intent = AboutControlsActivity.createIntent(getActivity(), type, childId);
                startActivity(intent);
            } else if (v.getId() == R.id.block_allow_button) {
                //Go to the select contact activity
                Intent intent = IntentFactory.intentForClass(getActivity(), SelectBlockAllowActivity.class, childId);
                intent.putExtra("IS_BLOCKED", isBlocked);
                // Passes the current list size to the selection screen along with the mode.
                intent.putExtra("CURRENT_SET_SIZE", adapter.getCount());
                startActivityForResult(intent, SELECT_CONTACT_CODE);
            }
        }
    };

    private Callback<Map<Long, ChildContact>> contactsCallback = new Callback<Map<Long, ChildContact>>() {
        @Override
        public void onSuccess(Map<Long, ChildContact> longChildContactMap) {
            // Replaces the adapter's items with only the contacts whose trust state matches this
            // fragment's mode.
            adapter.items = ContactUtil.filterByTrustState(longChildContactMap.values(), trustState);
            adapter.notifyDataSetChanged();
            int maxReached = isBlocked ? maxBlockedContacts : maxAllowedContacts;
            // For example, with a cap of 10 and 10 matching contacts, the add button hides and the
            // limit message shows; with 9, the button shows again.
            boolean isMaxReached = adapter.getCount() >= maxReached;
            blockAllowButton.setVisibility(isMaxReached ? View.GONE : View.VISIBLE);
            maxReachedText.setVisibility(isMaxReached ? View.VISIBLE : View.GONE);
            // An empty list hides the list heading and shows the empty-state header, subhead and
            // image instead.
            boolean empty = adapter.getCount() == 0;
            blockAllowText.setVisibility(empty ? View.GONE : View.VISIBLE);
            nullStateHeaderText.setVisibility(empty ? View.VISIBLE : View.GONE);
            nullStateSubheadText.setVisibility(empty ? View.VISIBLE : View.GONE);
            nullStateImage.setVisibility(empty ? View.VISIBLE : View.GONE);

            // isAdded guards getActivity and getString when the load completes after detachment;
            // without a profile, the header keeps the text set in onCreateView.
            if (isAdded() && empty) {
                //Modify header text
                ChildProfile profile = ChildStateController.getChildProfile(getActivity(), childId);
                int textId = isBlocked ? R.string.blocked_nullstate_header : R.string.allowed_nullstate_header;
                if (profile != null) {
                    nullStateHeaderText.setText(getString(textId, profile.getDisplayName()));
                }
            }
        }

        @Override
        public void onError(Exception e) {
            // Load failures are shown through the host's error display.
            dialogConnector.showError(e);
        }
    };

    Callback<ContactBase> trustUpdateCallback = new Callback<ContactBase>() {
        @Override
        public void onSuccess(ContactBase contactBase) {
            // Sends the event whose fields were filled when the removal was confirmed, marked as a
            // success.
            if (isBlocked) {
                Trackers.ControlsBlockTracker controlsBlockTracker = AmplitudeTrackerFactory.getInstance().getControlsBlockTracker();
                controlsBlockTracker.category = "true";
                controlsBlockTracker.track();
            } else {
                Trackers.ControlsAllowTracker controlsAllowTracker = AmplitudeTrackerFactory.getInstance().getControlsAllowTracker();
                controlsAllowTracker.category = "true";
                controlsAllowTracker.track();
            }

            // Closes the progress message shown when the removal was confirmed.
            dialogConnector.dismissDialog();
            //Show that the number has been unblock/unwhitelisted
            Context context = FenlaZoApplication.getAppContext();
            int msgId = isBlocked ? R.string.has_been_unblocked : R.string.removed_from_allowed;
            String contactNameOrNumber = contactBase.getBestAlias();
            // Falls back to the contact's numbers when it has no alias, so the toast and
            // announcement always name something.
            if (contactNameOrNumber == null) {
                contactNameOrNumber = contactBase.numbersToString();
            }
            Toaster.show(context, getString(msgId, contactNameOrNumber));
            // The same text is also sent to accessibility services, with a 3000 ms argument.
            Accessibility.announce(getString(msgId, contactNameOrNumber), false, 3000L);

            //Remove from this list and mark as regular in the cached contacts
            final long contactId = contactBase.getId();
            // Removes only the first row with the matching id; the break right after remove stops
            // iteration before the modified list is touched again.
            for (ChildContact contact : adapter.items) {
                if (contact.getId() == contactId) {
                    adapter.items.remove(contact);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            // Same header visibility rules as contactsCallback, reapplied because removal may drop
            // the list below the cap or empty it.
            int maxReached = isBlocked ? maxBlockedContacts : maxAllowedContacts;
            boolean isMaxReached = adapter.getCount() >= maxReached;
            blockAllowButton.setVisibility(isMaxReached ? View.GONE : View.VISIBLE);
            maxReachedText.setVisibility(isMaxReached ? View.VISIBLE : View.GONE);
            boolean empty = adapter.getCount() == 0;
            blockAllowText.setVisibility(empty ? View.GONE : View.VISIBLE);
            nullStateHeaderText.setVisibility(empty ? View.VISIBLE : View.GONE);
            nullStateSubheadText.setVisibility(empty ? View.VISIBLE : View.GONE);
            nullStateImage.setVisibility(empty ? View.VISIBLE : View.GONE);

            if (isAdded() && empty) {
                //Modify header text
                ChildProfile profile = ChildStateController.getChildProfile(getActivity(), childId);
                int textId = isBlocked ? R.string.blocked_nullstate_header : R.string.allowed_nullstate_header;
                if (profile != null) {
                    nullStateHeaderText.setText(getString(textId, profile.getDisplayName()));
                }
            }
            // Marks the cached contact REGULAR as well, so a later loadContacts from the cache no
            // longer lists it.
            ChildContact contact = ChildStateController.getChildContacts(getActivity(), childId).get(contactId);
            if (contact != null) {
                contact.setTrustState(TrustState.REGULAR);
            }

        }

        @Override
        public void onError(Exception e) {
            // Tracks the failure, closes the progress message and shows the error; the list is
            // left unchanged.
            if (isBlocked) {
                Trackers.ControlsBlockTracker controlsBlockTracker = AmplitudeTrackerFactory.getInstance().getControlsBlockTracker();
                controlsBlockTracker.category = "false";
                controlsBlockTracker.track();
            } else {
                Trackers.ControlsAllowTracker controlsAllowTracker = AmplitudeTrackerFactory.getInstance().getControlsAllowTracker();
                controlsAllowTracker.category = "false";
                controlsAllowTracker.track();
            }
            dialogConnector.dismissDialog();
            dialogConnector.showError(e);
        }
    };

}
