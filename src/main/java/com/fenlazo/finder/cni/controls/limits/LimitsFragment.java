/*
 * Shows a child's SMS, purchase and data-lock limits in a list under a billing-cycle header, and
 * lets the user switch them on or off or edit them. onActivityCreated reads the child id from the
 * host, starts a load of stored view properties and starts a limits fetch. loadCallback and
 * updateCallback pass the server's list through applyLimits into the cached child profile, and
 * refreshViews then rebuilds the LimitInfo rows from that profile. A toggle in AnimClickListener
 * changes the limit locally, sends it with startSetLimit and animates the row and the list; the
 * loading flag rejects further toggles until updateCallback clears it. Tapping a row opens an
 * editor with request code 6601, and its result triggers another refresh.
 */
package com.fenlazo.finder.cni.controls.limits;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlazo.finder.android.common.FinderConnection;
import com.fenlazo.finder.android.common.model.AccountDataBase;
import com.fenlazo.finder.android.common.model.LimitBase;
import com.fenlazo.finder.android.common.model.LimitType;
import com.fenlazo.finder.android.common.model.LockStatus;
import com.fenlazo.finder.android.common.model.LockStatusChangeBase;
import com.fenlazo.finder.android.common.model.Period;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.AccountManager;
import com.fenlazo.finder.cni.api.FinderApi;
import com.fenlazo.finder.cni.api.LimitsManager;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.api.ViewPropertyLoader;
import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.FeedbackConditions;
import com.fenlazo.finder.cni.ui.AnimationUtil;
import com.fenlazo.finder.cni.ui.CNIFragment;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.ui.FontedTextView;
import com.fenlazo.finder.cni.util.Accessibility;
import com.fenlazo.finder.cni.util.AssetIdFragmentConnector;
import com.fenlazo.finder.cni.util.DataLimitUtil;
import com.fenlazo.finder.cni.util.DialogFragmentConnector;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.finder.cni.util.analytics.Trackers;
import com.fenlazo.finder.cni.util.gson.GsonUtil;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.debug.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host activity must implement both AssetIdFragmentConnector and DialogFragmentConnector;
 * onAttach checks this and fails early if it does not.
 */
public class LimitsFragment extends CNIFragment {

    ListView limitListView;
    LimitAdapter adapter;
    /**
     * Asset id of the child being shown, set in onActivityCreated and used for every profile
     * lookup, server request and view-property key.
     */
    long childId;
    /**
     * True while a toggle's set-limit request is outstanding; isLoadingBusy sets it, and
     * updateCallback or the editor redirect in AnimClickListener clears it.
     */
    boolean loading;

    /**
     * Set of {@link com.fenlazo.finder.android.common.model.LimitBase} types that have been viewed by the end user.
     */
    LimitsViewProperties viewProperties = null;

    private LimitsManager limitsManager = new LimitsManager();

    private AccountManager accountManager = new AccountManager();

    private FinderConnection finderConnection = FinderApi.getConnection();
    DialogFragmentConnector dialogConnector;
    private AssetIdFragmentConnector assetIdConnector;

    private FontedTextView billingCycleDayView;
    private FontedTextView billingCycleEndsView;
    private ProgressBar billingCycleBar;

    /**
     * Tracks the limit which user is about to edit
     */
    Trackers.ControlsLimitsTracker limitsTracker;
    /**
     * Row positions captured just before a toggle changes the model; the list pre-draw listener
     * passes them to runMoveAnimations to slide rows from their old places.
     */
    Map<Long, Integer> oldPositions;
    /**
     * Captured with an empty range (0 to headerOverlap, null adapter) before the change and passed
     * next to oldPositions when the move animations run.
     */
    Map<Long, Integer> newPositions;
    /**
     * Height of the toggled row's background view, read before the bottom-line visibility changes
     * and handed to animateViewsTransition.
     */
    int backgroundHeight;
    /**
     * True from a toggle until its animation ends; getView reads it to decide whether recycled
     * views need their stored animations reattached.
     */
    boolean animating;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.limits_fragment, container, false);

        limitListView = (ListView) rootView.findViewById(R.id.limit_listview);

        // The header is inflated with the list as parent but not attached, so it gets ListView
        // layout params; addHeaderView then puts it before the first adapter row, which is why
        // adapter indexes later subtract getHeaderViewsCount.
        View header = inflater.inflate(R.layout.limit_fragment_list_header, limitListView, false);
        billingCycleDayView = (FontedTextView) header.findViewById(R.id.billing_cycle_day);
        billingCycleEndsView = (FontedTextView) header.findViewById(R.id.billing_cycle_ends);
        billingCycleBar = (ProgressBar) header.findViewById(R.id.billing_cycle_bar);

        limitListView.addHeaderView(header);

        return rootView;
    }

    @Override
    public void onAttach(Context activity) {
        // Both casts are checked separately and rethrown with the name of the missing interface,
        // so a wrong host fails when the fragment attaches rather than at the first dialog or id
        // lookup.
        super.onAttach(activity);

        // Attach the parent activity to this fragment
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
    }

    /**
     * Handles the reply to a toggle sent by AnimClickListener. Purchase and SMS toggles report
     * through limitsTracker; when limitsTracker is null the shared data-block tracker reports
     * instead; a limitsTracker holding any other type reports nothing.
     */
    private Callback<ApiTaskResponse<List<LimitBase>>> updateCallback = new Callback<ApiTaskResponse<List<LimitBase>>>() {
        @Override
        public void onSuccess(ApiTaskResponse<List<LimitBase>> response) {
            if (limitsTracker != null
                    && (limitsTracker.limitType == LimitType.PURCHASE || limitsTracker.limitType == LimitType.SMS)) {
                limitsTracker.result = response.resultCode;
                limitsTracker.track();
            } else if (limitsTracker == null) {
                Trackers.ControlsDataBlockTracker controlsDataBlockTracker = AmplitudeTrackerFactory.getInstance().getControlsDataBlockTracker();
                controlsDataBlockTracker.result = response.resultCode;
                controlsDataBlockTracker.track();
            }

            // loading is cleared on every reply so the next toggle is accepted, and the progress
            // dialog shown by isLoadingBusy is closed.
            loading = false;
            dialogConnector.dismissDialog();

            // Only a successful reply replaces the profile limits and redraws; any other result
            // code shows the error text that ResultConverter maps it to.
            if (response.resultCode != ResultCode.RESULT_OK) {
                dialogConnector.showMessageResource(ResultConverter.getErrorId(response.resultCode));
            } else {
                applyLimits(response.result);
                refreshViews();
            }
        }

        @Override
        public void onError(Exception ex) {
            dialogConnector.showError(ex);
            loading = false;
            dialogConnector.dismissDialog();
        }
    };

    /**
     * Handles the first fetch started in onActivityCreated; a null list counts as a failure and
     * shows the mapped error text. The loading message is dismissed on success or when an
     * exception is reported.
     */
    private Callback<ApiTaskResponse<List<LimitBase>>> loadCallback = new Callback<ApiTaskResponse<List<LimitBase>>>() {
        @Override
        public void onSuccess(ApiTaskResponse<List<LimitBase>> response) {
            if (response.resultCode != ResultCode.RESULT_OK || response.result == null) {
                dialogConnector.showMessageResource(ResultConverter.getErrorId(response.resultCode));
            } else {
                applyLimits(response.result);
                refreshViews();
                dialogConnector.dismissDialog();
            }
        }

        @Override
        public void onError(Exception ex) {
            dialogConnector.dismissDialog();
            dialogConnector.showError(ex);
        }
    };

    /**
     * Fills viewProperties from the stored JSON. On a failed result or an exception it stays null,
     * so isLimitShown decides from the limit values alone and saveViewProperties does nothing.
     */
    private Callback<ApiTaskResponse<String>> viewPropertiesCallback = new Callback<ApiTaskResponse<String>>() {
        @Override
        public void onSuccess(ApiTaskResponse<String> response) {
            if (response.resultCode == ResultCode.RESULT_OK) {
                viewProperties = LimitsViewProperties.fromJson(response.result);
            }
        }

        @Override
        public void onError(Exception ex) {
            // fail silently
        }
    };

    final void refreshViews() {

        // getActivity and getString need an attached fragment, so a redraw arriving after detach
        // or during removal is dropped; a missing cached profile also ends the redraw.
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }

        final ChildProfile profile = ChildStateController.getChildProfile(getActivity(), childId);
        if (profile == null) {
            return;
        }

        final List<LimitBase> limits = profile.getLimits();

        // The header is filled only when local account data has a billing cycle. Example: day 12
        // of a 30-day cycle sets the bar to max 30 and progress 12, and the day text gets 12 and
        // 30.
        final AccountDataBase accountData = finderConnection.getLocalAccountData();
        if (accountData != null && accountData.getBillingCycle() != null) {
            billingCycleDayView.setText(getString(R.string.limits_fragment_header_day, accountData.getBillingCycle().dayOfCycle(),
                    accountData.getBillingCycle().lengthOfCycle()));
            billingCycleDayView.updateContentDescription();
            billingCycleEndsView.setText(getString(R.string.limits_fragment_header_bill_cycle, accountData.getBillingCycle().dayMonthCycleEnds()));
            billingCycleEndsView.updateContentDescription();
            billingCycleBar.setMax(accountData.getBillingCycle().lengthOfCycle());
            billingCycleBar.setProgress(accountData.getBillingCycle().dayOfCycle());
        }

        LimitInfo dataLimit = null;
        LimitInfo smsLimit = null;
        LimitInfo purchaseLimit = null;

        // Builds one LimitInfo per limit to show. DATA limits that are not data locks are skipped,
        // and the default branch skips every type other than SMS, PURCHASE and DATA, so CALL and
        // MMS never reach the list.
        for (LimitBase base : limits) {

            // Skip the DATA limit if it is not a data lock type
            if (base.getLimitType() == LimitType.DATA && ! base.isDataLock()) {
                continue;
            }

            final long usage = base.getUsage();
            final long limit = base.getLimit();

            LimitInfo limitInfo = new LimitInfo(base);
            switch (base.getLimitType()) {
                case SMS:
                    limitInfo.title = getString(R.string.limits_fragment_limit_text);
                    limitInfo.usageText = String.valueOf(usage);
                    limitInfo.limitText = getString(R.string.limits_fragment_limit_text_denominator, limit);
                    limitInfo.icon = ContextCompat.getDrawable(getActivity(), R.drawable.icon_text_limit);
                    // The caveat note with the child's name is kept unless usage already exceeds
                    // the limit; e.g. limit 50 and usage 60 gives a null note, limit 50 and usage
                    // 20 keeps the caveat.
                    limitInfo.note = (limit < usage) ? null : getString(R.string.sms_max_caveat, profile.getDisplayName());
                    smsLimit = limitInfo;
                    break;
                case PURCHASE:
                    limitInfo.title = getString(R.string.limits_fragment_limit_purchase);
                    // Purchase amounts are kept in hundredths, so a usage of 1250 is passed to the
                    // format string as 12.5 and a limit of 5000 as 50.0.
                    limitInfo.usageText = getString(R.string.limits_fragment_limit_purchase_numerator, usage / (double) 100);
                    limitInfo.limitText = getString(R.string.limits_fragment_limit_purchase_denominator, limit / (double) 100);
                    limitInfo.icon = ContextCompat.getDrawable(getActivity(), R.drawable.icon_purchase_limit);
                    purchaseLimit = limitInfo;
                    break;
                case DATA:
                    limitInfo.title = getString(R.string.limits_fragment_limit_data);
                    limitInfo.icon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_data_limit);
                    dataLimit = limitInfo;
                    break;
                default:
                    // Inside the switch, continue moves on to the next limit, so an unhandled type
                    // never reaches the adapter update below.
                    continue;
            }

            // Once the adapter exists, the new LimitInfo replaces the row of the same limit type
            // in place, or is appended if that type has no row yet. Row order is therefore fixed
            // by the first build and each type appears at most once.
            boolean adapterNeedsLimit = true;
            if (adapter != null) {
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (adapter.items.get(i).limitBase.getLimitType() == limitInfo.limitBase.getLimitType()) {
                        adapter.items.set(i, limitInfo);
                        adapterNeedsLimit = false;
                        break;
                    }
                }
                if (adapterNeedsLimit) {
                    adapter.items.add(limitInfo);
                }
            }
        }

        // The adapter is created only when all three types are present, in the fixed order
        // purchase, SMS, data; until then the list stays empty. After that, each call edits the
        // existing items and notifies the list.
        boolean haveAllLimits = (purchaseLimit != null && smsLimit != null && dataLimit != null);

        if (adapter == null && haveAllLimits) {
            List<LimitInfo> list = new ArrayList<LimitInfo>();
            list.add(purchaseLimit);
            list.add(smsLimit);
            list.add(dataLimit);
            adapter = new LimitAdapter(getActivity(), list);
            limitListView.setAdapter(adapter);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Runs after every redraw so that any newly marked limit type is stored for this child.
        saveViewProperties();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 6601 is the request code both editors are started with in openLimitEditor; the result
        // code and data are not read, and the profile is simply drawn again.
        if (requestCode == 6601) {
            refreshViews();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The child id must be known before either request starts, because both the limits fetch
        // and the view-property key depend on it.
        childId = assetIdConnector.getAssetId();

        String key = getAssetKey(childId);
        // Nothing here orders the two callbacks; if loadCallback runs first, applyLimits and
        // refreshViews see viewProperties as null.
        accountManager.loadViewProperty(viewPropertiesCallback, key).execute2();

        limitsManager.startGetLimits(childId, loadCallback);

        // This message stays up until loadCallback dismisses it after the fetch.
        dialogConnector.showMessage(getResources().getString(R.string.loading));

    }

    private void saveViewProperties() {
        // Nothing is stored until the view properties have loaded, and nothing is done without a
        // cached profile.
        if (viewProperties == null) {
            return;
        }

        final ChildProfile profile = ChildStateController.getChildProfile(getActivity(), childId);
        if (profile == null) {
            return;
        }

        boolean changed = false;

        // Marks in viewProperties each limit type that is enabled, or is a locked data lock, and
        // is not yet shown; non-lock DATA entries are skipped as in refreshViews.
        for (LimitBase base : profile.getLimits()) {

            // Skip the DATA limit if it is not a data lock type
            if (base.getLimitType() == LimitType.DATA && !base.isDataLock()) {
                continue;
            }

            if (base.isEnabled() && !isLimitShown(base)) {
                viewProperties.markLimitType(base.getLimitType());
                changed = true;
            }

            if (base.isDataLock() && base.getLockStatusChange().getCurrentStatus() == LockStatus.LOCKED && !isLimitShown(base)) {
                viewProperties.markLimitType(base.getLimitType());
                changed = true;
            }
        }

        // Writes the whole view-properties JSON under the child's key only when a type was newly
        // marked. The null callback means the outcome of the write is not observed.
        if (changed) {
            String key = getAssetKey(childId);
            accountManager.storeViewProperty(null, key, GsonUtil.create().toJson(viewProperties)).execute2();
        }
    }

    private static String getAssetKey(long assetId) {
        // The id is appended right after the suffix, e.g. asset id 42 gives limitsSetKey +
        // ".assetId42", so each child has its own stored set.
        final String PREFIX = ViewPropertyLoader.limitsSetKey + ".assetId";
        String key = PREFIX + assetId;
        return key;
    }

    /**
     * Check if we need to hide this limit even when it's limited.
     */
    final boolean isLimitShown(LimitBase limitBase) {
        // && binds tighter than ||, so the period test applies only to data locks: a limit is
        // shown when it is enabled, has a positive limit, or is a data lock with a period.
        // Otherwise it is shown only if viewProperties records its type; e.g. a disabled SMS limit
        // of 0 is hidden unless smsLimited is set.
        if (limitBase.isEnabled() || limitBase.getLimit() > 0 || limitBase.isDataLock() && limitBase.getLockStatusChange().getPeriod() != null) {
            return true;
        }

        if (viewProperties != null) {
            final LimitType limitType = limitBase.getLimitType();
            boolean seen;
            switch (limitType) {
                case CALL:
                    seen = viewProperties.callLimited;
                    break;
                case DATA:
                    seen = viewProperties.dataLimited;
                    break;
                case MMS:
                    seen = viewProperties.mmsLimited;
                    break;
                case PURCHASE:
                    seen = viewProperties.purchaseLimited;
                    break;
                case SMS:
                    seen = viewProperties.smsLimited;
                    break;
                // Unknown types are logged and treated as not seen.
                default:
                    Log.d("unknown limit type: " + limitType);
                    seen = false;
                    break;
            }
            if (seen) {
                return true;
            }
        }

        return false;
    }


    // Clear the limit if it was not seen by the end user
    private boolean clearHiddenLimit(LimitInfo info) {

        // Read from the misc data store under _LEGACY_CUSTOMER_KEY, defaulting to false when
        // absent.
        final boolean isLegacyCustomer = CNIApplication.getDataStore().getMiscBoolean("_LEGACY_CUSTOMER_KEY", false);

        // Check if we need to hide this limit even when it's limited.
        if ((isLegacyCustomer && info.limitBase.getLimit() > -1) || isLimitShown(info.limitBase)) {
            return false;
        }

        // The reset goes to the profile's LimitBase for that type, found by type, and -1 is the
        // marker applyLimits also uses for hidden limits. Returning true tells the caller that a
        // reset happened.
        ChildProfile profile = ChildStateController.getChildProfile(getActivity(), childId);
        LimitBase base = profile.getLimit(info.limitBase.getLimitType());
        if (base != null) {
            base.setLimit(-1);
        }

        return true;
    }

    /**
     * Check if the loading process is going on
     *
     * @return true if is busy, or false
     */
    private boolean isLoadingBusy() {
        // Check-and-set: the first caller sets loading and gets false; later callers get true and
        // see the progress message until loading is cleared.
        if (loading) {
            dialogConnector.showMessage(getString(R.string.limits_fragment_limit_progress_dialog_message));
            return true;
        } else {
            loading = true;
            return false;
        }
    }

    /**
     * Apply the list of saved limits to the local data.
     *
     * @param resultLimits the new limit list to apply.
     */
    private void applyLimits(List<LimitBase> resultLimits) {

        // Every limit that isn't shown gets -1 before the list reaches the profile, so
        // refreshViews never shows the server's value for it. The list passed in is changed in
        // place and then handed to setLimits.
        for (LimitBase base : resultLimits) {
            if(!isLimitShown(base)) {
                base.setLimit(-1);
            }
        }
        ChildProfile profile = ChildStateController.getChildProfile(getActivity(), childId);

        if (profile != null) {
            profile.setLimits(resultLimits);
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The row's tag is its LimitViewHolder, and getView refreshes position on every bind,
            // so it indexes the adapter items directly.
            LimitViewHolder viewHolder = (LimitViewHolder) v.getTag();
            LimitInfo selectedLimit = (LimitInfo) adapter.getItem(viewHolder.position);

            openLimitEditor(selectedLimit);
        }
    };

    private void openLimitEditor(final LimitInfo selectedLimit) {

        final DataLimitUtil.LIMIT_TYPE limitType;

        // DATA rows open SetDataBlockActivity and set the tracker's dataType; SMS and PURCHASE
        // first reset a hidden limit and then open SetLimitActivity with the matching LIMIT_TYPE
        // extra. Other types open nothing. Both editors use request code 6601 so onActivityResult
        // redraws.
        switch (selectedLimit.limitBase.getLimitType()) {
            case SMS:
                limitType = DataLimitUtil.LIMIT_TYPE.TEXT_LIMITS;
                break;
            case PURCHASE:
                limitType = DataLimitUtil.LIMIT_TYPE.PURCHASE_LIMITS;
                break;
            case DATA:
                AmplitudeTrackerFactory.getInstance().getControlsDataBlockTracker().dataType = "limitList";
                startActivityForResult(IntentFactory.intentForClass(getActivity(), SetDataBlockActivity.class, childId),
                        6601);
                return;
            default:
                return;
        }

        clearHiddenLimit(selectedLimit);

        Intent intent = IntentFactory.intentForClass(getActivity(), SetLimitActivity.class, childId);
        intent.putExtra("LIMIT_TYPE_EXTRA", limitType);
        startActivityForResult(intent, 6601);
    }

    /**
     * Handles the on/off toggle of one row; the toggle's tag is the adapter position written in
     * getView.
     */
    class AnimClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {

            // make sure the view tag is in the correct array range
            Integer position = (Integer) v.getTag();
            // Stale or missing tags are rejected before the busy check, so they never set loading.
            if (position == null || position < 0 || position >= adapter.getCount()) {
                return;
            }
            // From here loading stays set until the editor redirect below clears it or
            // updateCallback runs.
            if (isLoadingBusy()) {
                return;
            }

            // The flipped selection becomes the new enabled value that the rest of the handler
            // reads.
            v.setSelected(!v.isSelected());
            final boolean enabled = v.isSelected();

            final LimitInfo selectedLimit = (LimitInfo) adapter.getItem(position);

            // A limit the user has never seen is reset and opened in the editor instead of being
            // toggled; loading is cleared here because no request is sent.
            if (clearHiddenLimit(selectedLimit)) {
                openLimitEditor(selectedLimit);
                loading = false;
                dialogConnector.dismissDialog();
                return;
            }

            // Both animating and the disabled toggle are undone by on_animation_end, which also
            // clears the adapter's stored animations.
            animating = true;
            // disable processing remaining click events
            v.setEnabled(false);

            // Show the data tip dialog after a data lock has been switched off.
            final boolean wasDataBlock = selectedLimit.limitBase.isDataLock();
            // Example: switching a data lock off gives enabled false and wasDataBlock true, so the
            // tip dialog appears once the animation ends.
            final boolean showOverlay = !enabled && wasDataBlock;

            final Runnable on_animation_end = new Runnable() {
                public void run() {
                    animating = false;
                    adapter.itemAnimations.clear();
                    adapter.backgroundAnimations.clear();
                    adapter.bottomLineAnimations.clear();
                    v.setEnabled(true);

                    if (showOverlay) {
                        ChildProfile profile = ChildStateController.getChildProfile(getActivity(), childId);

                        new CustomAlertDialog.Builder(getActivity())
                                .setTitle(getString(R.string.limits_fragment_limit_data_dialog_tip_title))
                                .setMessage(getString(R.string.limits_fragment_limit_data_dialog_tip_message, profile.getDisplayName()))
                                .setPositiveButton(R.string.literal_ok, (CustomDialogInterface.OnClickListener) null)
                                .show();
                    }
                }
            };

            final int pos = position;
            // Capture the positions of the visible items before the change.
            final int headerOverlap = AnimationUtil.getHeaderOverlap(limitListView);
            final int footerOverlap = AnimationUtil.getFooterOverlap(limitListView, adapter);
            final int lastChildIndex = limitListView.getChildCount() - footerOverlap;
            final int firstVisibleIndex = limitListView.getFirstVisiblePosition() - limitListView.getHeaderViewsCount();
            oldPositions = AnimationUtil.capturePositions(limitListView, headerOverlap, lastChildIndex, adapter, firstVisibleIndex);

            newPositions = AnimationUtil.capturePositions(limitListView, 0, headerOverlap, null, 0);

            // getChildAt counts only visible children, so the adapter position is offset by the
            // first visible index; e.g. pos 2 with firstVisibleIndex 1 gives child 1.
            final View shownItemView = limitListView.getChildAt((pos - firstVisibleIndex));
            final View backgroundView = shownItemView.findViewById(R.id.background_view);

            final ViewTreeObserver viewTreeObserver = backgroundView.getViewTreeObserver();
            // Read now, before the bottom-line visibility change below alters the layout.
            backgroundHeight = backgroundView.getHeight();

            // Runs on the next draw after the change, removes itself so it fires once, and
            // recomputes the first visible index instead of reusing the one captured above.
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    viewTreeObserver.removeOnPreDrawListener(this);

                    int visibleIndex = limitListView.getFirstVisiblePosition() - limitListView.getHeaderViewsCount();

                    final View childView = limitListView.getChildAt((pos - visibleIndex));
                    AnimationUtil.animateViewsTransition(childView, null, R.id.limit_bottom_line, R.id.background_view, backgroundHeight, enabled, on_animation_end, adapter, pos);

                    return true;
                }
            });

            // The bottom line is visible only when the toggle is now selected, matching getView's
            // rule for enabled rows.
            shownItemView.findViewById(R.id.limit_bottom_line).setVisibility(!v.isSelected() ? View.GONE : View.VISIBLE);

            // update the limit with the new state
            View wrapView = shownItemView.findViewById(R.id.wrapper_view);
            // Data locks keep their on/off state as LOCKED or UNLOCKED in the lock status change;
            // other limits use the enabled flag. The change is made on the row's LimitBase before
            // it is sent.
            if (selectedLimit.limitBase.isDataLock()) {
                LockStatus status = enabled ? LockStatus.LOCKED : LockStatus.UNLOCKED;
                selectedLimit.limitBase.getLockStatusChange().setCurrentStatus(status);
            } else {
                selectedLimit.limitBase.setEnabled(enabled);
            }

            if(enabled) {
                dialogConnector.onFeedbackTriggered(FeedbackConditions.Trigger.LIMIT_OR_LOCK);
            }

            Accessibility.announceChange(wrapView);

            // trigger a limit update with the new data
            limitsManager.startSetLimit(childId, selectedLimit.limitBase, updateCallback);

            // Toggles other than purchase and SMS fill the shared data-block tracker, which
            // updateCallback reports when limitsTracker is null; source is set only when a lock
            // status change exists.
            if (selectedLimit.limitBase.getLimitType() != LimitType.PURCHASE && selectedLimit.limitBase.getLimitType() != LimitType.SMS) {
                Trackers.ControlsDataBlockTracker dataBlockTracker = AmplitudeTrackerFactory.getInstance().getControlsDataBlockTracker();
                dataBlockTracker.dataType = "limitList";
                dataBlockTracker.blockId = selectedLimit.limitBase.isEnabled() ? "on" : "off";
                if (selectedLimit.limitBase.getLockStatusChange() != null) {
                    dataBlockTracker.source = selectedLimit.limitBase.getLockStatusChange().getPeriod() == Period.INDEFINITE ? "indefinitely" : "endOfCycle";
                }
            } else {
                // Purchase and SMS toggles keep a per-type tracker in limitsTracker, which
                // updateCallback recognises by its limitType.
                limitsTracker = AmplitudeTrackerFactory.getInstance().getControlsLimitsTracker(selectedLimit.limitBase.getLimitType());
                limitsTracker.limitStart = selectedLimit.limitBase.getLimit();
                limitsTracker.limitId = selectedLimit.limitBase.isEnabled() ? "on" : "off";
                limitsTracker.limitType = selectedLimit.limitBase.getLimitType();
                limitsTracker.limitEnd = childId;
            }

            final ViewTreeObserver listViewTreeObserver = limitListView.getViewTreeObserver();
            // A second one-shot pre-draw listener on the whole list runs the move animations from
            // oldPositions to the rows' places at that draw.
            final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    listViewTreeObserver.removeOnPreDrawListener(this);

                    int headerOverlap = AnimationUtil.getHeaderOverlap(limitListView);
                    int footerOverlap = AnimationUtil.getFooterOverlap(limitListView, adapter);
                    int lastChildIndex = limitListView.getChildCount() - footerOverlap;
                    int firstVisibleIndex = limitListView.getFirstVisiblePosition() - limitListView.getHeaderViewsCount();

                    AnimationUtil.runMoveAnimations(limitListView, LimitsFragment.this.oldPositions, headerOverlap, lastChildIndex, LimitsFragment.this.newPositions, null, adapter, firstVisibleIndex);

                    return true;
                }
            };
            listViewTreeObserver.addOnPreDrawListener(preDrawListener);
        }
    }

    /**
     * Adapter over the LimitInfo list that refreshViews creates once and then edits in place; it
     * also keeps per-position animations that AnimationUtil hands over during a toggle.
     */
    class LimitAdapter extends BaseAdapter implements AnimationUtil.MoveAnimationAdapter {
        List<LimitInfo> items;
        private LayoutInflater inflater;

        /**
         * Animations to attach back to reused views, by position.
         */
        Map<Integer, Animation> itemAnimations;
        /**
         * Per-position animations for the bottom line and background views, filled through
         * setItemAnimations and cleared when a toggle animation ends.
         */
        Map<Integer, Animation> bottomLineAnimations;
        Map<Integer, Animation> backgroundAnimations;

        private Resources resources;
        private int progressDrawableRes;
        private int progressDrawableFullRes;

        /**
         * Content descriptions are read once here so getView doesn't look up resources on every
         * bind.
         */
        String toggleOnDesc;
        String toggleOffDesc;
        String enabledStateDesc;
        String disabledStateDesc;

        LimitAdapter(Context context, @NonNull List<LimitInfo> items) {
            super();
            this.items = items;
            inflater = LayoutInflater.from(context);

            itemAnimations = new HashMap<Integer, Animation>();
            backgroundAnimations = new HashMap<Integer, Animation>();
            bottomLineAnimations = new HashMap<Integer, Animation>();

            resources = context.getResources();
            progressDrawableRes = R.drawable.progressbar;
            progressDrawableFullRes = R.drawable.progressbar_full;

            toggleOnDesc = resources.getString(R.string.toggle_on_content_desc);
            toggleOffDesc = resources.getString(R.string.toggle_off_content_desc);

            enabledStateDesc = resources.getString(R.string.set_limit_is_enabled);
            disabledStateDesc = resources.getString(R.string.set_limit_is_disabled);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LimitViewHolder viewHolder;
            // try to reuse a convertView if it's not null, or will inflate.
            if (view != null && view.getTag() != null) {
                viewHolder = (LimitViewHolder) view.getTag();
                viewHolder.itemView = view;

                // While a toggle animation runs on pre-Honeycomb devices, each recycled view gets
                // the stored animation for its new position, or none, so an animation does not
                // stay with a view reused for another row.
                if (animating && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    // Attach the desired animation back to its view.
                    if (itemAnimations.get(position) != null) {
                        view.setAnimation(itemAnimations.get(position));
                    } else {
                        view.setAnimation(null);
                    }

                    if (backgroundAnimations.get(position) != null) {
                        viewHolder.backgroundView.setAnimation(backgroundAnimations.get(position));
                    } else {
                        viewHolder.backgroundView.setAnimation(null);
                    }

                    if (bottomLineAnimations.get(position) != null) {
                        viewHolder.bottomLine.setAnimation(bottomLineAnimations.get(position));
                    } else {
                        viewHolder.bottomLine.setAnimation(null);
                    }
                }
            } else {
                viewHolder = new LimitViewHolder();
                view = inflater.inflate(R.layout.limit_item, parent, false);
                viewHolder.itemView = view;

                viewHolder.nameView = (TextView) view.findViewById(R.id.limit_name);
                viewHolder.accessibilityView = view.findViewById(R.id.limit_state_for_accessibility);
                viewHolder.descView = (TextView) view.findViewById(R.id.limit_desc);
                viewHolder.numeratorView = (TextView) view.findViewById(R.id.limit_numerator);
                viewHolder.denominatorView = (TextView) view.findViewById(R.id.limit_denominator);
                viewHolder.replacementView = (TextView) view.findViewById(R.id.replacement_text);
                viewHolder.toggle = view.findViewById(R.id.limit_toggle);
                viewHolder.progressBar = (ProgressBar) view.findViewById(R.id.limit_progress_bar);
                viewHolder.bottomLine = view.findViewById(R.id.limit_bottom_line);
                viewHolder.backgroundView = view.findViewById(R.id.background_view);

                viewHolder.clickListener = new AnimClickListener();
                viewHolder.toggle.setOnClickListener(viewHolder.clickListener);
                viewHolder.itemView.setOnClickListener(itemClickListener);
                view.setTag(viewHolder);
            }
            LimitInfo limitinfo = items.get(position);
            if (limitinfo.title != null) {
                viewHolder.nameView.setText(limitinfo.title);
                viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(limitinfo.icon, null, null, null);
            }

            // Both tags are rewritten on every bind so AnimClickListener and itemClickListener
            // read the row's current position.
            viewHolder.toggle.setTag(position);
            viewHolder.position = position;

            // The toggle, bottom line and both content descriptions below all follow
            // limitBase.isEnabled().
            boolean enabled = limitinfo.limitBase.isEnabled();
            switch (limitinfo.limitBase.getLimitType()) {
                case SMS:
                case PURCHASE:
                    if (limitinfo.note != null && limitinfo.isOverLimit()) {
                        viewHolder.descView.setText(limitinfo.note);
                        viewHolder.descView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.descView.setVisibility(View.GONE);
                    }
                    viewHolder.numeratorView.setText(limitinfo.usageText);
                    viewHolder.denominatorView.setText(limitinfo.limitText);
                    viewHolder.numeratorView.setVisibility(View.VISIBLE);
                    viewHolder.denominatorView.setVisibility(View.VISIBLE);
                    viewHolder.replacementView.setVisibility(View.GONE);

                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    viewHolder.progressBar.setMax(10);
                    // The drawable's bounds are saved here and put back after the swap, so the new
                    // drawable keeps the bar's size.
                    Rect bounds = viewHolder.progressBar.getProgressDrawable().getBounds();
                    // Usage at or above the limit shows a red number and a full bar (max 1,
                    // progress 1).
                    if (limitinfo.isOverLimit()) {
                        viewHolder.numeratorView.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));

                        Drawable full = ContextCompat.getDrawable(getActivity(), progressDrawableFullRes);
                        viewHolder.progressBar.setProgressDrawable(full);
                        viewHolder.progressBar.setMax(1);
                        viewHolder.progressBar.setProgress(1);
                    } else {
                        viewHolder.numeratorView.setTextColor(ContextCompat.getColor(getActivity(), R.color.limit_amount_color));

                        Drawable d = ContextCompat.getDrawable(getActivity(), progressDrawableRes);
                        viewHolder.progressBar.setProgressDrawable(d);

                        // progress in ten-thousandths of the limit
                        int progress = (int) ((float) limitinfo.limitBase.getUsage() / limitinfo.limitBase.getLimit() * 10000.0f);
                        viewHolder.progressBar.setMax(10000);
                        viewHolder.progressBar.setProgress(progress);
                    }
                    viewHolder.progressBar.getProgressDrawable().setBounds(bounds);
                    break;

                case DATA:
                    LockStatusChangeBase lockStatusChange = limitinfo.limitBase.getLockStatusChange();
                    if (enabled) {
                        // Only enabled data rows get new text: a BILLING_CYCLE period uses the
                        // "on" description, any other period the "off" one.
                        String description = (lockStatusChange.getPeriod() == Period.BILLING_CYCLE)
                                ? getString(R.string.limits_fragment_limit_data_description_on)
                                : getString(R.string.limits_fragment_limit_data_description_off);
                        viewHolder.replacementView.setText(description);
                    }

                    viewHolder.replacementView.setVisibility(View.VISIBLE);
                    viewHolder.numeratorView.setVisibility(View.GONE);
                    viewHolder.denominatorView.setVisibility(View.GONE);
                    viewHolder.descView.setText(limitinfo.note);
                    viewHolder.progressBar.setVisibility(View.GONE);
                    break;

                default:
                    viewHolder.descView.setVisibility(View.GONE);
                    viewHolder.numeratorView.setText(limitinfo.usageText);
                    viewHolder.denominatorView.setText(limitinfo.limitText);
                    viewHolder.numeratorView.setVisibility(View.VISIBLE);
                    viewHolder.denominatorView.setVisibility(View.VISIBLE);
                    viewHolder.replacementView.setVisibility(View.GONE);
                    break;
            }

            viewHolder.toggle.setSelected(enabled);

            int bottomLineVisibility = enabled ? View.VISIBLE : View.GONE;
            viewHolder.bottomLine.setVisibility(bottomLineVisibility);

            // content description of the toggle button
            final String actionDesc = enabled ? toggleOnDesc : toggleOffDesc;
            viewHolder.toggle.setContentDescription(actionDesc);

            // content description of the enabled state
            final String stateDesc = enabled ? enabledStateDesc : disabledStateDesc;
            viewHolder.accessibilityView.setContentDescription(stateDesc);

            return view;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int index) {
            return items.get(index);
        }

        @Override
        public long getItemId(int index) {
            // The limit type's ordinal serves as id; it is stable because refreshViews keeps each
            // type in at most one row.
            return items.get(index).limitBase.getLimitType().ordinal();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public final void setItemAnimation(int pos, Animation animation) {
            // Stored by position so getView can put the animation back on a recycled view; cleared
            // by on_animation_end.
            itemAnimations.put(pos, animation);
        }

        @Override
        public final void setItemAnimations(int pos, Animation item, Animation bottomLine, Animation background) {
            // Stores the bottom-line and background animations for a position for getView to
            // reattach on recycled views.
            bottomLineAnimations.put(pos, bottomLine);
            backgroundAnimations.put(pos, background);
        }
    }

    /**
     * Per-row cache of child views kept as the row's tag; position is the adapter index of the
     * last bind.
     */
    public class LimitViewHolder {
        TextView nameView;

        /**
         * Holds the limit state for accessibility.
         */
        View accessibilityView;
        TextView descView;
        TextView numeratorView;
        TextView denominatorView;
        TextView replacementView;
        View toggle;
        ProgressBar progressBar;

        // item's root view, so its tag is this view holder class.
        View itemView;
        View bottomLine;
        View backgroundView;

        int position;

        View.OnClickListener clickListener;
    }

    /**
     * One list row: the LimitBase it shows plus the text and icon prepared by refreshViews;
     * getView skips a null title and hides a null note for SMS and purchase rows.
     */
    public class LimitInfo {
        public LimitBase limitBase;
        public Drawable icon;
        public String title;
        public String usageText;
        public String limitText;
        public String note;

        public LimitInfo(LimitBase base) {
            limitBase = base;
        }

        public final boolean isOverLimit() {
            // Equal counts as over, e.g. limit 100 and usage 100 gives true.
            return limitBase.getLimit() <= limitBase.getUsage();
        }

        @Override
        public String toString() {
            return "[LimitHolder " + limitBase.getLimitType() + ", limit=" + limitBase.getLimit() + "]";
        }
    }
}
