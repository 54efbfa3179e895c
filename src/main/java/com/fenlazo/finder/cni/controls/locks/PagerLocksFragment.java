/*
 * Shows a child's lock windows as a list, with a lock-layout header above the rows and an add
 * button and about link below them. Rows are built from the child profile held by
 * ChildStateController and bound by LocksAdapter. A toggle tap flips the row, sends the change
 * through ActivityWindowManager, and apiCallback applies the server's window to the list.
 * responsePending allows one toggle request at a time, and pendingEdit holds a result back while
 * the edit screen opened by the same tap is showing. The edit screen returns through
 * onActivityResult with request code 100, and the host activity must implement the three connector
 * interfaces checked in onAttach.
 */
package com.fenlazo.finder.cni.controls.locks;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlazo.finder.android.common.model.ActivityWindowBase;
import com.fenlazo.finder.android.common.model.LockStatus;
import com.fenlazo.finder.android.common.model.LockStatusChangeBase;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.ActivityWindowManager;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.controls.AboutControlsActivity;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.FeedbackConditions;
import com.fenlazo.finder.cni.ui.AnimationUtil;
import com.fenlazo.finder.cni.ui.CNIFragment;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.ui.FontedButton;
import com.fenlazo.finder.cni.util.ActivityWindowUtil;
import com.fenlazo.finder.cni.util.AssetIdFragmentConnector;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.DialogFragmentConnector;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.PagerFragmentConnector;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.sidenav.MenuActivity;
import com.fenlazo.util.android.Toaster;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pager fragment listing the child's locks.
 *
 */
public class PagerLocksFragment extends CNIFragment {

    /**
     * The same header view kept twice: as a View for visibility changes and as LockLayoutInterface
     * for hide() and the listener. Both are set in onActivityCreated.
     */
    private View lockLayoutView;
    private LockLayoutInterface lockLayout;
    /**
     * Created in onActivityCreated; both toggle paths send their window through it with
     * apiCallback as the receiver.
     */
    private ActivityWindowManager windowManager;

    ListView listView;

    LocksAdapter adapter;

    /**
     * Snapshots from AnimationUtil.capturePositions, taken just before a toggle changes a row's
     * height. The list's pre-draw listener hands them to runMoveAnimations. The first map covers
     * adapter rows; the other two cover the children overlapping the header and the footers.
     */
    Map<Long, Integer> itemMoveAnimations;
    Map<Long, Integer> topItemAnimations;
    Map<Long, Integer> bottomItemAnimations;

    /**
     * Height of the toggled row's background before its description and line change visibility;
     * animateViewsTransition animates from this height.
     */
    int backgroundHeight;
    /**
     * True from a toggle tap until the row animation ends; getView reads it to reapply stored
     * animations to recycled rows.
     */
    boolean animating;

    /**
     * Assigned in onAttach, so they are non-null in every later lifecycle method.
     */
    private AssetIdFragmentConnector assetIdConnector;
    DialogFragmentConnector dialogConnector;
    private PagerFragmentConnector pagerConnector;

    /**
     * Read from the asset connector in onActivityCreated; every profile lookup, tracker entry and
     * edit intent is keyed by it.
     */
    long childId;
    private final DataStore dataStore = CNIApplication.getDataStore();
    private PagerLockApiResponder apiResponder;

    /**
     * Set by beginRequest and cleared by each of apiCallback's three outcomes.
     */
    boolean responsePending = false;

    /**
     * Drive the profileRetry polling; retryCount counts the reposts of a single polling run.
     */
    Handler handler = new Handler();
    int retryCount = 0;

    /**
     * Hold a toggle result that arrives while the edit screen opened by the same tap is showing.
     * onActivityResult applies them and then clears them.
     */
    Integer pendingPosition;
    LockInfo pendingLockInfo;
    boolean pendingEdit = false;

    /**
     * Filled in for each toggle tap; apiCallback.onSuccess records the result code, sends it and
     * clears it.
     */
    Trackers.ControlsLockTracker lockTracker = null;

    @Override
    public void onAttach(Context activity) {
        // Each cast is checked separately, so the rethrown exception names the first connector the
        // host activity lacks.
        super.onAttach(activity);

        try {
            assetIdConnector = (AssetIdFragmentConnector) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement AssetIdFragmentConnector");
        }

        try {
            dialogConnector = (DialogFragmentConnector) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement DialogFragmentConnector");
        }

        try {
            pagerConnector = (PagerFragmentConnector) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement PagerFragmentConnector");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.pager_locks_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.locks_listview);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before the responder, layout listener and adapter below are built, since all of
        // them use childId.
        childId = assetIdConnector.getAssetId();

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // Inflated with the list as parent so list layout params apply, but not attached; the
        // addHeaderView and addFooterView calls below attach them.
        View header = inflater.inflate(R.layout.pager_lock_list_header, listView, false);
        View addLockButtonView = inflater.inflate(R.layout.lock_add_button, listView, false);
        View aboutView = inflater.inflate(R.layout.controls_about_footer, listView, false);
        TextView aboutText = (TextView) aboutView.findViewById(R.id.go_to_about);
        aboutText.setText(getString(R.string.about_locks));
        aboutText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is only set on the about text, but the id check keeps the intent
                // from firing for any other view.
                if(v.getId() == R.id.go_to_about) {
                    AboutControlsActivity.ABOUT_CONTROLS_TYPE type = AboutControlsActivity.ABOUT_CONTROLS_TYPE.LOCKS;
                    Intent intent = AboutControlsActivity.createIntent(getActivity(), type, childId);
                    startActivity(intent);
                }
            }
        });


        // Put locks items first, then add button below
        listView.addHeaderView(header);
        // Header and footers are added before setupAdapter calls setAdapter; older ListView
        // versions reject header views added after an adapter is set. The footers keep this order:
        // add button, then the about link.
        listView.addFooterView(addLockButtonView);
        listView.addFooterView(aboutView);

        // The add button shares addClickListener with the list rows; the listener tells them apart
        // by the view id.
        FontedButton addNewLock = (FontedButton) addLockButtonView.findViewById(R.id.add_new_lock);
        addNewLock.setOnClickListener(addClickListener);
        addNewLock.setFocusable(true);

        lockLayoutView = header.findViewById(R.id.lock_layout);
        lockLayout = (LockLayoutInterface) lockLayoutView;
        // The responder reads the child's display name once, here, for its error messages.
        apiResponder = new PagerLockApiResponder(lockLayout, childId);

        LockLayoutListener layoutListener = new LockLayoutListener(getActivity(), apiResponder, childId);
        lockLayout.setOnLockLayoutListener(layoutListener);
        windowManager = new ActivityWindowManager();

        // Header visibility is settled before the rows are built.
        updateLayoutVisibility();
        setupAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two separate things. A pending toggle result is applied first on any return.
        // After that, request code 100 handles the edit screen's own result.
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from a deferred lock update?
        if (pendingEdit) {
            // pendingPosition stays null if the toggle callback had not arrived, or found no
            // matching row, before the edit screen returned.
            if (pendingPosition != null) {
                adapter.setLockInfo(pendingPosition, pendingLockInfo);
                adapter.notifyDataSetChanged();
            }
            pendingPosition = null;
            pendingLockInfo = null;

            pendingEdit = false;
            // The tip is shown here, after the edit screen closes, rather than while it covers the
            // list.
            showLockTip();
        }

        // Both startActivityForResult calls in this class use request code 100.
        if (requestCode == 100) {
            // 0 is Activity.RESULT_CANCELED. The check short-circuits, so a cancelled result never
            // reads data. Here the rows are only redrawn.
            if (resultCode == 0 || data.getExtras() == null) {
                // No lock was added or deleted
                adapter.notifyDataSetChanged();

            } else {
                // Asks the controller to fetch the child, then reads the profile that the window
                // lookup below uses.
                ChildStateController.fetchChild(getActivity(), childId);
                ChildProfile childProfile = ChildStateController.getChildProfile(
                        getActivity(), childId);

                // New lock created, or existing lock edited or deleted
                long lockId = data.getExtras().getLong(
                        "EditLockActivity.EXTRA_KEY_LOCK_ID", -1);
                // The edit screen's lock id extra defaults to -1 when absent; any negative id ends
                // handling with no list change.
                if (lockId < 0)
                    return;

                ActivityWindowBase window = childProfile.getActivityWindow(lockId);

                // Result codes as the edit screen reports them: 200 creates, 201 edits, 202
                // deletes. Any other nonzero code changes nothing.
                if (resultCode == 200) {
                    // New lock created - add it to the array, and notify adapter

                    LockInfo lockInfo = new LockInfo();
                    lockInfo.name = window.getName();
                    lockInfo.window = window;
                    lockInfo.icon = ContextCompat.getDrawable(getActivity(),
                            R.drawable.icon_custom_lock);

                    // New locks are appended at the end. They get the custom icon and no
                    // description, so the description row stays hidden for them.
                    adapter.lockInfos.add(lockInfo);
                    adapter.notifyDataSetChanged();

                    showLockTip();

                    dialogConnector.onFeedbackTriggered(FeedbackConditions.Trigger.LIMIT_OR_LOCK);

                } else if (resultCode != 202) {

                    if (resultCode == 201) {
                        // Lock was edited - update the locks list

                        int index = -1;
                        // getItemId returns the window id, so this linear scan finds the row whose
                        // window matches lockId. index stays -1 when no row matches.
                        for (int i = 0; i < adapter.getCount(); i++) {
                            if (adapter.getItemId(i) != lockId)
                                continue;

                            index = i;
                            break;
                        }

                        LockInfo info = adapter.getLockInfo(index);
                        // Only custom windows (null type) carry their own name; built-in rows keep
                        // the fixed names from buildLockInfos.
                        if (window.windowType == null) {
                            // Custom lock - update the lock name
                            info.name = window.getName();
                        }
                        info.window = window;
                        adapter.setLockInfo(index, info);
                        adapter.notifyDataSetChanged();

                        showLockTip();

                        dialogConnector.onFeedbackTriggered(FeedbackConditions.Trigger.EDIT_HOURS);
                    }

                } else {
                    // Lock was deleted - update the locks list, and don't send feedback
                    int deletedIndex = -1;
                    // Same id scan as the edit branch; the row found is removed by its index.
                    for (int i = 0; i < adapter.getCount(); i++) {
                        if (adapter.getItemId(i) != lockId)
                            continue;

                        deletedIndex = i;
                        break;
                    }

                    adapter.lockInfos.remove(deletedIndex);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Public refresh entry; does nothing before onActivityCreated has built the adapter. A null
     * list means a full rebuild; otherwise the header state and rows are rebuilt in place.
     */
    public final void refreshLocks() {
        if (adapter == null)
            return;

        if (adapter.lockInfos == null) {
            setupAdapter();
        } else {
            updateLayoutVisibility();

            adapter.lockInfos = buildLockInfos();
            adapter.notifyDataSetChanged();
        }
    }

    private void updateLayoutVisibility() {
        // With a pending lock status change on the profile, the lock layout hides itself.
        // Otherwise the header view is made INVISIBLE, which still keeps its space in the list.
        ChildProfile selectedProfile = ChildStateController.getChildProfile(getActivity(),
                childId);
        if (selectedProfile != null && selectedProfile.getLockStatusChange() != null) {
            lockLayout.hide();
        } else {
            lockLayoutView.setVisibility(View.INVISIBLE);
        }
    }

    private void setupAdapter() {
        // Builds a fresh adapter on each call. If the profile or its windows are not loaded yet,
        // profileRetry polls once a second until they are.
        List<LockInfo> locks = buildLockInfos();

        adapter = new LocksAdapter(getActivity(), locks);
        listView.setAdapter(adapter);

        ChildProfile child = ChildStateController.getChildProfile(getActivity(),
                childId);
        if (child == null || child.getActivityWindows() == null) {
            // Profile hasn't returned, or the list view just hasn't been updated.
            // We'll check for the update again shortly
            handler.postDelayed(profileRetry, 1000);
        }

    }

    private List<LockInfo> buildLockInfos() {
        // Rows follow the profile's window order, and an absent profile gives an empty list.
        // Built-in types get fixed names, descriptions and icons. Built-in types other than the
        // three handled are skipped, and custom windows use their own name.
        List<LockInfo> lockInfos = new ArrayList<>();

        final ChildProfile child = ChildStateController.getChildProfile(
                getActivity(), childId);
        final List<ActivityWindowBase> baseWindows;

        if (child != null)
            baseWindows = child.getActivityWindows();
        else
            baseWindows = null;

        if (baseWindows != null) {
            // Create the final list of LockInfos.

            // ActivityWindow status is the source of truth for display of existing windows.
            for (ActivityWindowBase window : baseWindows) {
                LockInfo info = new LockInfo();

                if (window.getWindowType() != null) {
                    // Hard-code appearance for built-in window types.
                    switch (window.getWindowType()) {
                        case SCHOOL_HOUR_WINDOW:
                            info.name = getString(R.string.locks_screen_school_restrictions);
                            info.description = getString(R.string.locks_screen_school_restrictions_info);
                            info.icon = ContextCompat.getDrawable(getActivity(),
                                    R.drawable.icon_school_hours);
                            break;
                        case LATE_NIGHT_WINDOW:
                            info.name = getString(R.string.locks_screen_night_restrictions);
                            info.description = getString(R.string.locks_screen_night_restrictions_info);
                            info.icon = ContextCompat.getDrawable(getActivity(),
                                    R.drawable.icon_night_hours);
                            break;
                        case ALL_HOUR_WINDOW:
                            info.name = getString(R.string.locks_screen_all_hours_restrictions);
                            // The all-hours description has the child's display name formatted
                            // into it.
                            info.description = getString(R.string.locks_screen_all_hours_restrictions_info, child.getDisplayName());
                            info.icon = ContextCompat.getDrawable(getActivity(),
                                    R.drawable.icon_all_hours);
                            break;
                        default:
                            // continue skips the add at the end of the loop, so the window gets no
                            // row.
                            continue;
                    }
                } else {
                    // Custom lock appearance
                    info.name = window.getName();
                    // A null description makes getView hide the description text for custom rows.
                    info.description = null;
                    info.icon = ContextCompat.getDrawable(getActivity(),
                            R.drawable.icon_custom_lock);
                }
                info.window = window;
                lockInfos.add(info);
            }
        }

        return lockInfos;
    }

    /**
     * Shows the lock tip once.
     */
    private void showLockTip() {

        // The flag in the data store makes the tip appear only once; it is written only after
        // show() has been called.
        if (dataStore.getMiscBoolean("_SEEN_LOCK_TIP", false)) {
            return;
        }

        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getActivity(), CustomAlertDialog.DIALOG_TYPE.CUSTOM);
        // Inflated with the dialog's parent for layout params but not attached; it is added to the
        // dialog's custom layout below.
        View customLockLayout = LayoutInflater.from(getActivity()).inflate(R.layout.controls_popup, builder.dialog.parentView, false);
        CustomAlertDialog.Builder titledBuilder = builder.setTitle("Time Restrictions Prevent");
        CustomAlertDialog dialog = titledBuilder.dialog;
        if (customLockLayout == null) {
            dialog.customLayout.setVisibility(View.GONE);
        } else {
            dialog.customLayout.addView(customLockLayout);
            dialog.customLayout.setVisibility(View.VISIBLE);
        }
        // No click listener is passed for the OK button.
        titledBuilder.setPositiveButton(R.string.ok, (CustomDialogInterface.OnClickListener) null)
                .show();

        dataStore.putMiscBoolean("_SEEN_LOCK_TIP", true);
    }


    /**
     * Marks the restriction list as the source for lock tracking.
     */
    static void markRestrictionListSource() {
        // Fetches the controls lock tracker from the factory with the flag true and marks the list
        // as its source. It is called just before each launch of the edit screen.
        Trackers.ControlsLockTracker tracker = AmplitudeTrackerFactory.getInstance().getControlsLockTracker(true);
        tracker.lockId = "restrictionList";
    }

    /**
     *
     * @return true if a request is already pending, false if a new request may start.
     */
    private boolean beginRequest() {
        // Reversed result: true means the caller must stop. For example, a second tap before
        // apiCallback answers shows the waiting message and returns true, while responsePending
        // stays set from the first tap.
        if (responsePending) {
            dialogConnector.showMessage("Waiting for response...");
            return true;
        }

        responsePending = true;
        return false;
    }

    /**
     * Row model. The window supplies the id, lock state and schedule; name, description and icon
     * are shown as given.
     */
    public class LockInfo {
        public String name;
        public String description;
        public Drawable icon;
        public ActivityWindowBase window;
    }

    /**
     * The four animation maps are keyed by adapter position. AnimationUtil fills them through
     * setItemAnimation and setItemAnimations, and the toggle's onAnimationEnd clears them.
     */
    class LocksAdapter extends BaseAdapter implements AnimationUtil.MoveAnimationAdapter {
        private LayoutInflater inflater;
        List<LockInfo> lockInfos;

        Map<Integer, Animation> rootAnimations;
        Map<Integer, Animation> backgroundAnimations;
        Map<Integer, Animation> descAnimations;
        Map<Integer, Animation> bottomLineAnimations;

        /**
         * Accessibility text for the toggle and the state view, resolved once when the adapter is
         * built.
         */
        String toggleOnDesc;
        String toggleOffDesc;
        String enabledStateDesc;
        String disabledStateDesc;

        LocksAdapter(Context context, List<LockInfo> lockInfos) {
            this.lockInfos = lockInfos;
            inflater = LayoutInflater.from(context);

            rootAnimations = new HashMap<>();
            backgroundAnimations = new HashMap<>();
            descAnimations = new HashMap<>();
            bottomLineAnimations = new HashMap<>();

            toggleOnDesc = getString(R.string.toggle_on_content_desc);
            toggleOffDesc = getString(R.string.toggle_off_content_desc);
            enabledStateDesc = getString(R.string.set_lock_is_enabled);
            disabledStateDesc = getString(R.string.set_lock_is_disabled);
        }

        @Override
        public int getCount() {
            return lockInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return getLockInfo(position);
        }

        public final LockInfo getLockInfo(int position) {
            return lockInfos.get(position);
        }

        /**
         * Window ids serve as item ids, which is why hasStableIds can report true and why the id
         * scans elsewhere compare against window.getId().
         */
        @Override
        public long getItemId(int position) {
            return lockInfos.get(position).window.getId();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        public final void setLockInfo(int position, LockInfo info) {
            lockInfos.set(position, info);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            if (convertView == null) {
                // The holder is kept in the row's tag. The toggle gets its own
                // AnimBetweenClickListener, and tapping the row itself opens the edit screen
                // through addClickListener.
                viewHolder = new ViewHolder();

                convertView = inflater.inflate(R.layout.lock_item, parent, false);
                viewHolder.itemView = convertView;

                viewHolder.nameText = (TextView)convertView.findViewById(R.id.lock_name);
                viewHolder.accessibilityState = convertView.findViewById(R.id.lock_state_for_accessibility);
                viewHolder.descText = (TextView) convertView.findViewById(R.id.lock_desc);
                viewHolder.daysText = (TextView)convertView.findViewById(R.id.lock_days);
                viewHolder.timeText = (TextView)convertView.findViewById(R.id.lock_time);
                viewHolder.toggle = (ImageView)convertView.findViewById(R.id.lock_toggle);
                viewHolder.bottomLine = convertView.findViewById(R.id.lock_bottom_line);
                viewHolder.background = convertView.findViewById(R.id.background_view);

                viewHolder.clickListener = new AnimBetweenClickListener();
                viewHolder.toggle.setOnClickListener(viewHolder.clickListener);
                viewHolder.itemView.setOnClickListener(addClickListener);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder)convertView.getTag();
                viewHolder.itemView = convertView;

                // Determine if animation needs to run or is running
                boolean runAnims = animating && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;

                if (runAnims) {
                    // For Gingerbread we need to explicitly set animations on all views as they get recycled

                    if (rootAnimations.get(position) != null) {
                        convertView.setAnimation(rootAnimations.get(position));
                    } else {
                        convertView.setAnimation(null);
                    }

                    if (backgroundAnimations.get(position) != null) {
                        viewHolder.background.setAnimation(backgroundAnimations.get(position));
                    } else {
                        viewHolder.background.setAnimation(null);
                    }

                    if (descAnimations.get(position) != null) {
                        viewHolder.descText.setAnimation(descAnimations.get(position));
                    } else {
                        viewHolder.descText.setAnimation(null);
                    }

                    if (bottomLineAnimations.get(position) != null) {
                        viewHolder.bottomLine.setAnimation(bottomLineAnimations.get(position));
                    } else {
                        viewHolder.bottomLine.setAnimation(null);
                    }
                }
            }

            // Binding runs for new and recycled rows alike and is driven only by the LockInfo, so
            // notifyDataSetChanged resets any toggle state that was flipped on screen only.
            LockInfo lock = lockInfos.get(position);

            viewHolder.nameText.setText(lock.name);
            viewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(lock.icon, null, null, null);

            // Set to 8 if we haven't filled it in, or if the lock is on.
            int descVisibility = View.GONE;
            int lineVisibility = View.GONE;
            // Example: a school row with a description shows it while unlocked and hides it once
            // locked; a custom row, whose description is null, never shows it. The bottom line
            // shows only while locked.
            if (lock.description != null && !lock.description.equals("")) {
                viewHolder.descText.setText(lock.description);

                if (!lock.window.isLocked()) {
                    descVisibility = View.VISIBLE;
                }
            } else {
                // Cleared so a recycled row doesn't keep another lock's description.
                viewHolder.descText.setText("");
            }

            if (lock.window.isLocked()) {
                lineVisibility = View.VISIBLE;
            }

            viewHolder.descText.setVisibility(descVisibility);
            viewHolder.bottomLine.setVisibility(lineVisibility);
            viewHolder.daysText.setText(ActivityWindowUtil.describeDays(lock.window, false));
            viewHolder.timeText.setText(ActivityWindowUtil.timeRange(lock.window));

            // The toggle's selected state mirrors the window's lock state. The position tag is
            // what AnimBetweenClickListener reads back.
            viewHolder.toggle.setSelected(lock.window.isLocked());
            viewHolder.toggle.setTag(position);

            // Set content descriptions for the toggle
            String toggleDesc = viewHolder.toggle.isSelected() ? toggleOnDesc : toggleOffDesc;
            viewHolder.toggle.setContentDescription(toggleDesc);

            // Set content description for the state
            String stateDesc = viewHolder.toggle.isSelected() ? enabledStateDesc : disabledStateDesc;
            viewHolder.accessibilityState.setContentDescription(stateDesc);

            // addClickListener and onActivityWindow use this to map a row view back to its adapter
            // position.
            viewHolder.position = position;

            return convertView;
        } // end getView()


        @Override
        public final void setItemAnimation(int position, Animation anim) {
            rootAnimations.put(position, anim);
        }

        @Override
        public final void setItemAnimations(int position, Animation descAnim, Animation lineAnim, Animation backAnim) {
            descAnimations.put(position, descAnim);
            bottomLineAnimations.put(position, lineAnim);
            backgroundAnimations.put(position, backAnim);
        }
    }

    /**
     * Cached child views of a row, plus the adapter position the row was last bound to.
     */
    class ViewHolder {
        View itemView;
        View accessibilityState;
        TextView nameText;
        TextView descText;
        TextView daysText;
        TextView timeText;
        ImageView toggle;
        View bottomLine;
        View background;

        int position;

        AnimBetweenClickListener clickListener;
    }

    /**
     * Handles a toggle tap. It flips the toggle and sends the request. It may open the edit screen
     * for a built-in lock; otherwise it animates the row and the list around it. The row resizes
     * because its description and bottom line change visibility.
     */
    class AnimBetweenClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {

            // Get the tag from the view (what list position this toggle belongs to?)
            final Integer selectedPosition = (Integer) view.getTag();

            // Ignore invalid positions and taps while a request is still pending
            int listItems = adapter.getCount();
            // beginRequest comes last in the condition, so taps with a bad position never set
            // responsePending.
            if (selectedPosition == null || selectedPosition < 0 || selectedPosition >= listItems
                    || beginRequest())
                return;

            // Toggle the view, set pressed state immediately (whatever it will go to)
            view.setSelected(!view.isSelected());
            final boolean isLockActivated = view.isSelected();

            final LockInfo info = adapter.getLockInfo(selectedPosition);
            final ActivityWindowBase window = info.window;

            // Remember the lock once it has been switched off
            boolean turnedOn = dataStore.isLockTurnedOn(childId, window.getId());

            if (!turnedOn && !isLockActivated) {
                dataStore.addLockTurnedOn(childId, window.getId());
            }

            // Read again so a record written just above counts. Example: an unrecorded school
            // window that is unlocked and gets tapped on is not recorded, so the edit screen opens
            // with lock type 1.
            turnedOn = dataStore.isLockTurnedOn(childId, info.window.getId());
            // Turning on a default lock that has not been recorded yet opens the Edit Lock screen.
            boolean launchingEditDialog = false;
            if (!info.window.isLocked() && !turnedOn && info.window.windowType != null) {

                Intent intent = IntentFactory.intentForClass(getActivity(), EditLockActivity.class, childId);
                // Only school (1) and late-night (2) windows open the edit screen; all-hours
                // leaves 0 and continues as a normal toggle.
                int lockType = 0;
                switch (info.window.windowType) {
                    case SCHOOL_HOUR_WINDOW:
                        lockType = 1;
                        break;

                    case LATE_NIGHT_WINDOW:
                        lockType = 2;
                        break;
                }

                if (lockType != 0) {
                    launchingEditDialog = true;

                    markRestrictionListSource();

                    intent.putExtra("EditLockActivity.EXTRA_KEY_LOCK_TYPE", lockType);
                    startActivityForResult(intent, 100);
                }
            }

            // Label for the tracker, by window type; custom windows stay "custom".
            String lockType = "custom";
            if (window.getWindowType() != null) {
                switch (window.getWindowType()) {
                    case SCHOOL_HOUR_WINDOW:
                        lockType = "school";
                        break;
                    case LATE_NIGHT_WINDOW:
                        lockType = "night";
                        break;
                    case ALL_HOUR_WINDOW:
                        lockType = "allHours";
                        break;
                }
            }

            // These values are captured before the server answers; "off" is stored when the window
            // is currently locked, and childId goes into durationMillis. apiCallback.onSuccess
            // adds the result and sends them.
            lockTracker = AmplitudeTrackerFactory.getInstance().getControlsLockTracker(false);
            lockTracker.lockId = "restrictionList";
            lockTracker.accountId = window.isLocked() ? "off" : "on";
            lockTracker.deviceId = lockType;
            lockTracker.lockMethod = ActivityWindowUtil.presetName(window.getDays());
            lockTracker.scheduleId = ActivityWindowUtil.startTime(window);
            lockTracker.scheduleName = ActivityWindowUtil.endTime(window);
            lockTracker.durationMillis = childId;

            // The toggle request is sent even when the edit screen opens. Setting pendingEdit
            // afterwards makes apiCallback hold the result until onActivityResult, and no
            // animation is run.
            windowManager.toggleWindow(apiCallback, window);

            if (launchingEditDialog) {
                // Set up state for when we return from a wizard with changes
                pendingEdit = true;
                return;
            }

            // Animate!
            animating = true;
            // The toggle stays disabled until onAnimationEnd enables it again.
            view.setEnabled(false);

            // Capture what needs animation - only the visible items
            int top = AnimationUtil.getHeaderOverlap(listView);

            int stickyBottom = AnimationUtil.getFooterOverlap(listView, adapter);

            int bottom = listView.getChildCount() - stickyBottom;
            int visibleFirst = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
            itemMoveAnimations = AnimationUtil.capturePositions(listView, top, bottom, adapter, visibleFirst);

            // Capture the sticky top and bottom elements.
            topItemAnimations = AnimationUtil.capturePositions(listView, 0, top, null, 0);
            bottomItemAnimations = AnimationUtil.capturePositions(listView, bottom,
                    listView.getChildCount(), null, 0);
            View selectedView = listView.getChildAt(selectedPosition - visibleFirst);

            final View background = selectedView.findViewById(R.id.background_view);
            // Captured now, before the visibility changes below take effect in the next layout.
            backgroundHeight = background.getHeight();

            final ViewTreeObserver obs = background.getViewTreeObserver();
            // Runs once, right before the next draw after the row's new layout, and removes itself
            // first. visibleFirst is read again there because the relayout may have moved the
            // list.
            obs.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    obs.removeOnPreDrawListener(this);

                    int visibleFirst = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();

                    // Ends the animation state. The stored maps are cleared so getView stops
                    // reapplying them, and the toggle is enabled again.
                    Runnable onAnimationEnd = new Runnable() {

                        @Override
                        public void run() {
                            animating = false;

                            adapter.rootAnimations.clear();
                            adapter.backgroundAnimations.clear();
                            adapter.descAnimations.clear();
                            adapter.bottomLineAnimations.clear();

                            // Re-enable the toggle
                            view.setEnabled(true);
                        }
                    };

                    // Animate the size change of the row being updated, and position of list items
                    View selectedView = listView.getChildAt(selectedPosition - visibleFirst);
                    AnimationUtil.animateViewsTransition(selectedView, R.id.lock_desc,
                            R.id.lock_bottom_line, R.id.background_view, backgroundHeight,
                            isLockActivated, onAnimationEnd, adapter, selectedPosition);

                    return true;
                }
            });

            // Manually adjust the desc and bottom line since their visibility is determined
            // by button state
            View desc = selectedView.findViewById(R.id.lock_desc);
            View line = selectedView.findViewById(R.id.lock_bottom_line);
            int descVisibility = View.GONE;
            // Custom windows have no description, so theirs stays hidden in both states.
            if (info.window.getWindowType() != null) {
                // Follow the button logic to find the new state to animate to.
                descVisibility = view.isSelected() ? View.GONE : View.VISIBLE;
            }
            desc.setVisibility(descVisibility);
            line.setVisibility(view.isSelected() ? View.VISIBLE : View.GONE);

            // Feedback is triggered only when the lock is switched on.
            if (isLockActivated) {
                dialogConnector.onFeedbackTriggered(FeedbackConditions.Trigger.LIMIT_OR_LOCK);
            }

            // Prepare for a pre-draw of the whole list, running another
            // set of animations to make room for the item
            final ViewTreeObserver listObs = listView.getViewTreeObserver();
            listObs.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    listObs.removeOnPreDrawListener(this);

                    int top = AnimationUtil.getHeaderOverlap(listView);

                    int stickyBottom = AnimationUtil.getFooterOverlap(listView, adapter);

                    int bottom = listView.getChildCount() - stickyBottom;

                    int visibleFirst = listView.getFirstVisiblePosition()
                            - listView.getHeaderViewsCount();

                    AnimationUtil.runMoveAnimations(listView, itemMoveAnimations, top,
                            bottom, topItemAnimations, bottomItemAnimations, adapter,
                            visibleFirst);

                    return true;
                }
            });

        }
    }

    private View.OnClickListener addClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = IntentFactory.intentForClass(getActivity(), EditLockActivity.class, childId);
            int lockType;
            if (v.getId() == R.id.add_new_lock) {
                lockType = 100;
            } else {
                // A row's tag is its ViewHolder, set in getView.
                ViewHolder holder = (ViewHolder)v.getTag();
                LockInfo lockInfo = adapter.getLockInfo(holder.position);

                if (lockInfo.window.windowType != null) {
                    switch (lockInfo.window.windowType) {
                        case SCHOOL_HOUR_WINDOW:
                            lockType = 1;
                            break;

                        case LATE_NIGHT_WINDOW:
                            lockType = 2;
                            break;

                        case ALL_HOUR_WINDOW:
                            Toaster.showFor(getActivity(), "The All Hours Restriction is not editable", Toast.LENGTH_SHORT);
                            return;

                        default:
                            return;
                    }
                } else {
                    lockType = 10;
                    intent.putExtra("EditLockActivity.EXTRA_KEY_LOCK_ID", lockInfo.window.getId());
                }
            }

            markRestrictionListSource();

            // The result comes back to onActivityResult under request code 100.
            intent.putExtra("EditLockActivity.EXTRA_KEY_LOCK_TYPE", lockType);
            intent.putExtra("EditLockActivity.REFLECT_SAVE_TO_TOGGLE", true);
            startActivityForResult(intent, 100);
        }
    };

    /**
     * Receives lock-layout API events for this child and shows failures, both as toasts and inside
     * the lock layout.
     */
    class PagerLockApiResponder extends LockLayoutInterface.OnLockApiResponder {

        long childId;
        String childName;

        /**
         * childName is read only here; if the profile is not loaded yet it stays null.
         */
        public PagerLockApiResponder(LockLayoutInterface lli, long childId) {
            super(lli);
            this.childId = childId;

            ChildProfile childProfile = ChildStateController.getChildProfile(getActivity(),
                    childId);

            if (childProfile != null)
                childName = childProfile.getDisplayName();
        }

        @Override
        public final void onStatus(LockStatus status) {
            String actionVerb;

            switch (status) {
                case LOCKED:
                    actionVerb = "unlock";
                    break;

                case UNLOCKED:
                    actionVerb = "lock";
                    break;

                default:
                    return;
            }

            String errMsg = String.format("Sorry, we weren't able to %s %s's phone. Please try again.",
                    actionVerb, childName);
            Integer index = pagerConnector.getPageIndex();
            if (index == null || index != 2) {
                Toaster.showFor(getActivity(), errMsg, Toast.LENGTH_SHORT);
            }

            // Update the lock layout
            if (index != null)
                api.showStatusError(status, errMsg);
        }

        @Override
        public final void onError(LockStatus status, Exception error) {
            String actionVerb;

            switch (status) {
                case LOCKED:
                    actionVerb = "unlock";
                    break;

                case UNLOCKED:
                    actionVerb = "lock";
                    break;

                default:
                    return;
            }

            String errorMsg = String.format("Sorry, we weren't able to %s %s's phone. Please try again.",
                    actionVerb, childName);
            int index = pagerConnector.getPageIndex();
            if (index == 2) {
                api.showStatusError(status, errorMsg);
            }

            // Handle the general error
            dialogConnector.showError(error);
        }

        @Override
        public final void onActivityWindow(ActivityWindowBase window) {
            // Look for a matching window among the visible list items.

            int top = AnimationUtil.getHeaderOverlap(listView);

            int stickyBottom = AnimationUtil.getFooterOverlap(listView, adapter);

            int bottom = listView.getChildCount() - stickyBottom;

            // i is a child index within the adapter-row range, and the row's holder gives its
            // adapter position.
            for (int i=top; i < bottom; i++) {
                View v = listView.getChildAt(i);

                ViewHolder holder = (ViewHolder)v.getTag();
                int pos = holder.position;
                ActivityWindowBase adapterWindow = adapter.getLockInfo(pos).window;
                if (adapterWindow.windowType == window.windowType  &&
                        adapterWindow.getId() == window.getId()) {
                    // Ensure animations are run
                    holder.toggle.performClick();
                    return;
                }
            }

            // No visible match - send the update directly.
            if (beginRequest())
                return;
            windowManager.toggleWindow(apiCallback, window);
        }

        @Override
        public final void sendToApi(LockStatusChangeBase statusChange) {

            ChildProfile child = ChildStateController.getChildProfile(getActivity(), PagerLocksFragment.this.childId);
            child.setLockStatusChange(statusChange);

            if (statusChange.getCurrentStatus() == LockStatus.LOCKED) {
                // Show the lock tip when the phone gets locked
                showLockTip();
            }

            super.sendToApi(statusChange);
        }
    }

    /**
     * Polls once a second for the profile's windows and refreshes once they arrive. The first post
     * comes from setupAdapter. Runs 1 to 11 repost; on run 12 the count is reset and polling
     * stops, about 12 seconds in all. A missing profile ends polling without resetting the count.
     */
    private Runnable profileRetry = new Runnable() {

        @Override
        public void run() {
            ChildProfile child = ChildStateController.getChildProfile(getActivity(), childId);
            if (child == null) {
                return;
            }

            if (child.getActivityWindows() == null) {
                if (++retryCount < 12) {
                    // Keep polling for a maximum of 12 seconds
                    handler.postDelayed(this, 1000);

                } else {
                    retryCount = 0;
                }
            } else {
                refreshLocks();
            }
        }
    };

    /**
     * Shared by both toggle paths. Every outcome clears responsePending and dismisses the dialog.
     * Each one also redraws the rows or defers them to onActivityResult, which undoes a toggle
     * flip the server did not confirm.
     */
    protected Callback<ApiTaskResponse<ActivityWindowBase>> apiCallback = new Callback<ApiTaskResponse<ActivityWindowBase>>() {

        @Override
        public final void onSuccess(ApiTaskResponse<ActivityWindowBase> result) {
            if (lockTracker != null) {
                lockTracker.result = result.resultCode;
                lockTracker.track();
                lockTracker = null;
            }

            ActivityWindowBase window = null;

            // Success needs both an OK code and a returned window; anything else goes to the error
            // branch below.
            if (result.resultCode == ResultCode.RESULT_OK && result.result != null) {
                // Successfully updated the window.
                window = result.result;

                // Find the updated window in the list
                LockInfo newInfo = null;
                for (int i=0; i < adapter.getCount(); i++) {
                    if (adapter.getItemId(i) != window.getId())
                        continue;

                    newInfo = adapter.getLockInfo(i);
                    newInfo.window = window;

                    // While the edit screen is open, the updated row is kept for onActivityResult
                    // instead of being applied now.
                    if (pendingEdit) {
                        pendingPosition = i;
                        pendingLockInfo = newInfo;

                        // Reflect the change when we come back from the edit dialog

                    } else {
                        // Not edit-pending, can make the change now.
                        adapter.setLockInfo(i, newInfo);
                        adapter.notifyDataSetChanged();
                        // The profile copy is updated too, so a later rebuild from the profile
                        // matches the list.
                        ChildProfile child = ChildStateController.getChildProfile(getActivity(), childId);
                        if (child != null) {
                            child.setActivityWindow(window);
                        }
                    }

                    break;

                }

                // No matching row: the redraw resets the flipped toggle to the unchanged window
                // state.
                if (newInfo == null) {
                    // Could not find the corresponding window in the list.
                    adapter.notifyDataSetChanged();
                }

            } else {
                // Failed to update
                int errorMsg = ResultConverter.getErrorId(result.resultCode);
                ((MenuActivity) getActivity()).showErrorWithClickListener(errorMsg, (View.OnClickListener) null);

                // Refresh the UI regardless.
                adapter.notifyDataSetChanged();
            }

            responsePending = false;
            dialogConnector.dismissDialog();
        }

        @Override
        public final void onError(Exception error) {
            ((MenuActivity) getActivity()).showExceptionError(error);
            adapter.notifyDataSetChanged();
            responsePending = false;
            dialogConnector.dismissDialog();
        }

        @Override
        public final void onCancelled() {
            adapter.notifyDataSetChanged();
            responsePending = false;
            dialogConnector.dismissDialog();
        }
    };
}
