/*
 * Shows the suspended children as a checkable list and adds the checked ones. loadChildProfiles
 * builds the list sorted by number, and syncMemberList merges a fresh load into the adapter in
 * place, relying on both lists sharing that order. addSelectedMembers marks the checked profiles
 * and runs a feature check. refreshCallback then queues name-save tasks into a new
 * ApiTaskAggregator, and aggregateCallback reports either success or the first failure to the
 * host. The hosting context must implement both listener interfaces, and onStop cancels any
 * pending work.
 */
package com.fenlazo.finder.cni.settings.addfamilymember;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.android.common.model.Status;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.CheckCNIFeatureManager;
import com.fenlazo.finder.cni.api.EditFamilyMemberManager;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.comparators.ChildNumberComparator;
import com.fenlazo.finder.cni.device.ContactProvider;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.model.ChildState;
import com.fenlazo.finder.cni.recyclerview.decoration.SimpleDividerItemDecoration;
import com.fenlazo.finder.cni.ui.CNIFragment;
import com.fenlazo.finder.cni.util.CheckableItemWrapper;
import com.fenlazo.finder.cni.util.DialogFragmentConnector;
import com.fenlazo.finder.cni.util.FamilyMemberAdapter;
import com.fenlazo.finder.cni.util.analytics.AmplitudeTrackerFactory;
import com.fenlazo.util.android.Toaster;
import com.fenlazo.util.android.api.ApiTaskAggregate;
import com.fenlazo.util.android.api.ApiTaskAggregator;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.NoNetworkConnection;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.java.StrUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AddFamilyMemberFragment extends CNIFragment {

    @BindView(R.id.family_member_list)
    protected RecyclerView memberList;

    // List adapter
    FamilyMemberAdapter adapter;

    // Edit profile network task
    EditFamilyMemberManager editManager;
    private CheckCNIFeatureManager featureManager;

    /**
     * Asset id of the first checked member in the latest add, or -1 when none was checked. It is
     * passed to onMembersAdded.
     */
    long firstAssetId = -1;
    /**
     * Held weakly; the aggregator field keeps the current one alive. Every use goes through
     * hasAggregator().
     */
    WeakReference<ApiTaskAggregator> aggregatorRef;
    /**
     * The strong reference that keeps aggregatorRef's target reachable while its tasks run. It is
     * replaced on each successful feature check.
     */
    private ApiTaskAggregator aggregator;
    AddFamilyMemberListener listener;
    private ChildNumberComparator numberComparator;
    DialogFragmentConnector dialogConnector;
    /**
     * When true, a checked member whose name is the empty string gets its display name saved
     * instead. It starts false.
     */
    boolean useDisplayName = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts fail at attach time with a message naming the context, rather than later
        // inside a callback.
        try {
            dialogConnector = (DialogFragmentConnector) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement DialogFragmentConnector");
        }

        try {
            listener = (AddFamilyMemberListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement AddFamilyMemberListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.add_family_member_fragment, container, false);
        // Fresh managers are created for each new view. onStop cancels the feature check.
        editManager = new EditFamilyMemberManager();
        featureManager = new CheckCNIFeatureManager();
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The comparator must exist before loadChildProfiles sorts with it in the next statement.
        numberComparator = new ChildNumberComparator();

        // Set up the recycler view

        adapter = new FamilyMemberAdapter(getContext(), loadChildProfiles(), new FamilyMemberAdapter.OnDataUpdateListener() {
            @Override
            public void onDataChanged(int size) {
                listener.onSelectionCountChanged(size);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        memberList.setLayoutManager(layoutManager);

        SimpleDividerItemDecoration divider = new SimpleDividerItemDecoration(getContext());
        memberList.addItemDecoration(divider);

        memberList.setAdapter(adapter);

    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            // Closes the adapter's dialog so it does not stay up after the screen stops.
            if (adapter.dialog != null && adapter.dialog.isShowing()) {
                adapter.dialog.dismiss();
            }
        }
        // Cancels name-save tasks that are still running. hasAggregator is false when no add has
        // reached that stage.
        if (hasAggregator()) {
            aggregatorRef.get().cancel();
        }

        if (featureManager != null) {
            featureManager.cancelCheck();
        }
    }

    /**
     * Walks the new load and adapter.items by index and edits the adapter in place, notifying it
     * of each row changed, inserted or removed, so rows that are kept keep their check state. At
     * each index the steps are: a synthetic old row with the same number is replaced by the real
     * profile; a row with the same asset id is refreshed from the contacts; otherwise the
     * comparator decides between removing the old row and inserting the new one. Whatever is left
     * at the end of either list is then appended or removed.
     */
    public final void syncMemberList() {
        FamilyMemberAdapter adapter = this.adapter;
        List<ChildProfile> newChildren = loadChildProfiles();

        // assumes everything sorted in the same order
        int i = 0;
        for (; i < newChildren.size() && i < adapter.items.size(); ++i) {
            ChildProfile newChild = newChildren.get(i);
            ChildProfile oldChild = adapter.items.get(i).item;
            boolean modifyList = false, modifyImage = false;

            // A placeholder row becoming a real profile keeps any name it already had, so a name
            // entered for it is not lost.
            if (oldChild.isSynthetic() && !newChild.isSynthetic()
                    && (oldChild.getMdn().equals(newChild.getMdn()))) {
                if (oldChild.getName() != null) {
                    newChild.setName(oldChild.getName());
                }
                adapter.items.get(i).item = newChild;
                adapter.notifyItemChanged(i);
                continue;
            }
            if (newChild.getAssetId() == oldChild.getAssetId()) {
                // A device contact for the number overrides the profile name.
                String displayName = ContactProvider.getContactName(adapter.context, newChild.getMdn());
                Bitmap bitmap = null;
                if (displayName != null) {
                    newChild.setName(displayName);
                    modifyList = true;
                }

                byte[] photoData = ContactProvider.getContactPhoto(adapter.context, newChild.getMdn());
                if (photoData != null) {
                    bitmap = BitmapFactory.decodeByteArray(photoData, 0, photoData.length);
                }

                boolean sameProfile = ChildStateController.isSameProfile(newChild, oldChild);
                // modifyImage is true when the contact photo differs from the old image. With no
                // photo found, the old image is carried over.
                modifyImage = !ChildStateController.isSameImage(oldChild, bitmap);
                if (!sameProfile || modifyImage) {
                    if (modifyImage) {
                        if (bitmap != null) {
                            newChild.setChildImage(bitmap);
                        } else if (oldChild.getChildImage() != null) {
                            newChild.setChildImage(oldChild.getChildImage());
                        }
                    }
                    adapter.items.get(i).item = newChild;
                    modifyList = true;
                }
                if (modifyList) {
                    adapter.notifyItemChanged(i);
                }
            } else {
                // For example, with old [A, C] and new [A, B, C], at i=1 B sorts before C, so B is
                // inserted and the next pass compares C with C. With old [A, B, C] and new [A, C],
                // at i=1 C sorts after B, so B is removed and --i retries the same index.
                int comp = adapter.comparator.compare(newChild, oldChild);
                if (comp > 0) {
                    // remove deleted
                    if (oldChild.isSynthetic()) {
                        // Before a synthetic row is dropped, its display name is stored under its
                        // number in nameMap. refreshCallback later saves that name for any child
                        // with the same number.
                        adapter.nameMap.put(oldChild.getMdn(),
                                oldChild.getDisplayName());
                    }
                    adapter.items.remove(i);
                    adapter.notifyItemRemoved(i);
                    --i;
                } else if (comp < 0) { // insert
                    adapter.items.add(i, new CheckableItemWrapper(newChild));
                    adapter.notifyItemInserted(i);
                } else {
                    // equal under the comparator: the new profile takes this position
                    adapter.items.get(i).item = newChild;
                    adapter.notifyItemChanged(i);
                }
            }
        }

        if (i < newChildren.size()) {
            for (; i < newChildren.size(); ++i) {
                adapter.items.add(i, new CheckableItemWrapper(newChildren.get(i)));
                adapter.notifyItemInserted(i);
            }
        } else if (i < adapter.items.size()) {
            // There is no increment here, because each removal shifts the next row into index i.
            for (; i < adapter.items.size(); ) {
                ChildProfile oldChild = adapter.items.get(i).item;
                if (oldChild.isSynthetic()) {
                    adapter.nameMap.put(oldChild.getMdn(),
                            oldChild.getDisplayName());
                }
                adapter.items.remove(i);
                adapter.notifyItemRemoved(i);
            }
        }
    }

    /**
     * Shows progress, marks each checked profile unactivated and requested-active in place, and
     * collects the asset ids. With nothing checked it skips the network and calls refreshCallback
     * with null. For example, checked ids [42, 7] give firstAssetId 42 and a check of [42, 7].
     */
    public final void addSelectedMembers() {
        String progress = getString(R.string.add_family_member_progress);
        dialogConnector.showMessage(progress);
        List<ChildProfile> selectedMembers = adapter.getCheckedProfiles();
        List<Long> assetIds = new ArrayList<>();
        firstAssetId = -1;
        for (int i = 0; i < selectedMembers.size(); ++i) {
            ChildProfile child = selectedMembers.get(i);
            selectedMembers.get(i).setState(ChildState.STATE_UNACTIVATED);
            selectedMembers.get(i).setStatus(FeatureType.CNI, Status.REQUESTED_ACTIVE);

            if (firstAssetId == -1) {
                firstAssetId = child.getAssetId();
            }
            assetIds.add(child.getAssetId());
        }

        if (assetIds.size() == 0) {
            refreshCallback.onSuccess(null);
        } else {
            AmplitudeTrackerFactory.getInstance().getLinesEditTracker().action = "selectedLinesChanged";
            AmplitudeTrackerFactory.getInstance().getLinesEditTracker().selectedLineCount = assetIds.size();
            featureManager.checkFeatures(assetIds, refreshCallback);
        }
    }

    /**
     * On success it builds one name-save task for each checked member that has a name to save,
     * plus one for each known child whose number is in nameMap. With no tasks it finishes at once;
     * otherwise it runs the aggregator, whose results go to aggregateCallback.
     */
    protected Callback<List<ChildState>> refreshCallback = new Callback<List<ChildState>>() {
        @Override
        public void onSuccess(List<ChildState> result) {
            int nameTaskCount = 0;

            // A new aggregator for every add, kept in a field and referenced weakly; each use
            // below checks hasAggregator().
            aggregator = new ApiTaskAggregator(aggregateCallback);
            aggregatorRef = new WeakReference<>(aggregator);

            List<ChildProfile> selectedMembers = getSelectedMembers();
            for (ChildProfile child : selectedMembers) {
                // Only the empty string is excluded here, so a null name still takes this first
                // branch.
                if (hasAggregator() && !"".equals(child.getName())) {
                    ApiTaskAggregator.AggregatorCallback aggCallback =
                            aggregatorRef.get().notifyTaskCompleted();
                    aggregatorRef.get().addTask(
                            editManager.newSaveNameTask(aggCallback, child
                                    .getAssetId(), child.getName()));
                    ++nameTaskCount;
                } else if (hasAggregator() && useDisplayName) {
                    ApiTaskAggregator.AggregatorCallback aggCallback =
                            aggregatorRef.get().notifyTaskCompleted();
                    aggregatorRef.get().addTask(
                            editManager.newSaveNameTask(aggCallback, child.getAssetId(), child.getDisplayName()));
                    ++nameTaskCount;
                }
            }

            Map<Long, ChildProfile> children = ChildStateController.getChildProfiles();
            if (!adapter.nameMap.isEmpty()) {
                for (long key : children.keySet()) {
                    ChildProfile child = children.get(key);
                    String name = adapter.nameMap.get(child.getMdn());
                    if (hasAggregator() && name != null) {
                        ApiTaskAggregator.AggregatorCallback aggCallback =
                                aggregatorRef.get().notifyTaskCompleted();
                        aggregatorRef.get().addTask(
                                editManager.newSaveNameTask(aggCallback, child
                                        .getAssetId(), name));
                        ++nameTaskCount;
                    }
                }
            }

            // With no names to save, the add is complete: tell the host, show the toast, close the
            // progress dialog and refetch the children.
            if (nameTaskCount == 0) {
                // nothing to update - done
                listener.onMembersAdded(firstAssetId);
                showAddSuccessToast();
                dialogConnector.dismissDialog();
                ChildStateController.fetchAllChildren(getActivity());
            } else if (hasAggregator()) {
                AmplitudeTrackerFactory.getInstance().getLinesEditTracker().nameChangeCount = nameTaskCount;
                aggregatorRef.get().execute();
            }
        }

        @Override
        public void onError(Exception exception) {
            // A missing network shows an error and keeps the screen open. Any other error, like a
            // cancel, closes the activity.
            if (exception instanceof NoNetworkConnection) {
                dialogConnector.showError(exception);
            } else {
                dialogConnector.dismissDialog();
                Activity activity = getActivity();
                activity.finish();
            }
        }

        @Override
        public void onCancelled() {
            Activity activity = getActivity();
            activity.finish();
        }
    };

    Callback<ApiTaskAggregate> aggregateCallback = new Callback<ApiTaskAggregate>() {
        @Override
        public void onSuccess(ApiTaskAggregate result) {
            dialogConnector.dismissDialog();
            // A non-OK aggregate with an empty list while the controller still knows children
            // sends the host to the first known child. Otherwise one error is shown for the first
            // failed response.
            if (result.resultCode != ResultCode.RESULT_OK) {
                List<Long> idList = ChildStateController.getChildIds();
                if (adapter.getItemCount() == 0 && idList.size() != 0) {
                    firstAssetId = idList.get(0);
                    listener.onMembersAdded(firstAssetId);
                    return;
                } else {
                    // The loop scans responses 0 to N-1, where N is the current checked count. It
                    // records and tracks the first non-OK code, shows its mapped message, and
                    // stops.
                    for (int i = 0; i < adapter.getCheckedProfiles().size(); ++i) {
                        ApiTaskResponse response = result.getResponse(i);
                        if (response.resultCode != ResultCode.RESULT_OK) {
                            ResultCode code = response.resultCode;
                            AmplitudeTrackerFactory.getInstance().getLinesEditTracker().resultCode = code;
                            AmplitudeTrackerFactory.getInstance().getLinesEditTracker().track();
                            dialogConnector.showMessageResource(ResultConverter.getErrorId(code));
                            break;
                        }
                    }
                }
            } else {
                // Every save succeeded: tell the host, show the toast and refetch the children.
                listener.onMembersAdded(firstAssetId);
                showAddSuccessToast();
                ChildStateController.fetchAllChildren(getActivity());
            }
            if (hasAggregator()) {
                aggregatorRef.get().getCallback();
            }
        }

        @Override
        public void onError(Exception exception) {
            dialogConnector.dismissDialog();
            dialogConnector.showError(exception);
            if (hasAggregator()) {
                aggregatorRef.get().getCallback();
            }
        }

        @Override
        public void onCancelled() {
            dialogConnector.dismissDialog();
            if (hasAggregator()) {
                aggregatorRef.get().getCallback();
            }
        }
    };

    final boolean hasAggregator() {
        // True only after an add has created an aggregator that is still reachable.
        return aggregatorRef != null && aggregatorRef.get() != null;
    }

    public final List<ChildProfile> getSelectedMembers() {
        return adapter.getCheckedProfiles();
    }

    public interface AddFamilyMemberListener {
        void onSelectionCountChanged(int countSelected);

        void onMembersAdded(long assetId);
    }

    /**
     * Keeps only suspended children that have a profile, skipping ids with none, and sorts them by
     * numberComparator, the order that syncMemberList relies on.
     */
    private List<ChildProfile> loadChildProfiles() {
        List<Long> childIds = ChildStateController.getSuspendedChildIds();

        List<ChildProfile> children = new ArrayList<>();
        for (long child : childIds) {
            ChildProfile childProfile = ChildStateController.getChildProfile(getActivity(), child);
            if (childProfile == null) {
                continue;
            }

            children.add(childProfile);
        }
        Collections.sort(children, numberComparator);
        return children;
    }

    /**
     * Shown only while the fragment is attached, and only when members are checked. The plural
     * form follows the checked count; for example, two members named Ann and Bo use the quantity-2
     * string with both names joined and the product short name.
     */
    final void showAddSuccessToast() {
        if (isAdded()) {
            final List<ChildProfile> selectedMembers = adapter.getCheckedProfiles();
            if (selectedMembers.size() != 0) {
                Resources res = getResources();
                int memberCount = selectedMembers.size();
                String[] names = new String[memberCount];
                for (int i = 0; i < memberCount; ++i) {
                    names[i] = selectedMembers.get(i).getDisplayName();
                }

                String toast = res.getQuantityString(
                        R.plurals.added_family_members_success,
                        memberCount, StrUtil.join(java.util.Arrays.asList(names)),
                        getString(R.string.product_short_name));
                Toaster.show(getActivity(), toast);
            }
        }
    }

}
