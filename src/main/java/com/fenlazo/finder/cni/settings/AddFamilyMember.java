/*
 * Lets the user pick which members of a subscription count as children and rename them, then
 * submits role changes and renames in sequence. refreshChildList builds the list from the
 * subscription plus the shared child profiles in ChildStateController, and checkbox and name edits
 * record state in changedMdns and originalNames. On the add button, role changes go through
 * updateSubscription and statusCallback, then stopShakeDetector sends renames through editManager
 * and resultCallback, and finishOrNavigate ends by finishing or routing. The SHOW_TOS extra
 * switches the layout, shows legal links and records terms approval at the end.
 */
package com.fenlazo.finder.cni.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.FamilyMember;
import com.fenlazo.finder.android.common.model.SubscriptionBase;
import com.fenlazo.finder.android.common.model.SubscriptionStatus;
import com.fenlazo.finder.android.common.model.SubscriptionStatusBase;
import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.api.EditFamilyMemberManager;
import com.fenlazo.finder.cni.api.ResultConverter;
import com.fenlazo.finder.cni.api.SubscriptionManager;
import com.fenlazo.finder.cni.api.ViewPropertyLoader;
import com.fenlazo.finder.cni.comparators.ChildNumberComparator;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.routing.routers.AddFamilyMemberRouter;
import com.fenlazo.finder.cni.ui.CustomAlertDialog;
import com.fenlazo.finder.cni.ui.CustomDialogInterface;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.Dialogs;
import com.fenlazo.finder.cni.util.ListDecorator;
import com.fenlazo.finder.cni.util.NavigationLinkUtil;
import com.fenlazo.util.android.Toaster;
import com.fenlazo.util.android.api.ApiTaskResponse;
import com.fenlazo.util.android.api.Callback;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.StrUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class AddFamilyMember extends Dialogs implements AddFamilyMemberAdapter.ChildClickListener {
    AddFamilyMemberAdapter adapter;
    SubscriptionManager subscriptionManager;
    SubscriptionBase subscription;

    private RecyclerView recyclerView;
    private Button addButton;
    private TitleBar titleBar;
    private EditFamilyMemberManager editManager;
    private ChildNumberComparator comparator = new ChildNumberComparator();
    /**
     * Source of negative ids for members with no shared profile. It is never reset, so ids keep
     * decreasing across list refreshes.
     */
    private int newChildCounter = 0;
    /**
     * Read once at class load and used as the length limit of the name field in the edit dialog.
     */
    private static final int maxNameLength = Conf.getInt("MAX_NAME_LENGTH");
    /**
     * MDNs whose child role was toggled an odd number of times, since a second toggle removes the
     * entry.
     */
    final List<String> changedMdns = new ArrayList<>();
    /**
     * Maps an MDN to the name it had before its first edit. The entry is dropped when a later edit
     * restores that name. Used to roll names back on back press and to choose which profiles need
     * a rename.
     */
    final Map<String, String> originalNames = new HashMap<>();
    /**
     * Snapshot of MDN to new name taken when the add button is pressed, and consumed by
     * stopShakeDetector.
     */
    final Map<String, String> pendingRenames = new HashMap<>();

    /**
     * Member to route to after saving. It is set from the first changed MDN the server marks
     * REQUESTED_ACTIVE, otherwise from the first renamed shared profile.
     */
    String activeMdn = null;

    Callback<ApiTaskResponse<SubscriptionBase>> subscriptionCallback = new Callback<ApiTaskResponse<SubscriptionBase>>() {
        @Override
        public void onSuccess(ApiTaskResponse<SubscriptionBase> result) {
            // On failure the list is redrawn from whatever subscription is already held, which
            // hides the list and the button when there is none.
            if(result.resultCode != ResultCode.RESULT_OK){
                showError(ResultConverter.getErrorId(result.resultCode));
                refreshChildList();
            }else{
                setSubscription(result.result);
            }
            // Progress is dismissed on both result paths.
            dismissProgress();
        }

        @Override
        public void onError(Exception error) {
            dismissProgress();
            showExceptionError(error);
        }
    };

    Callback<ApiTaskResponse<SubscriptionStatus>> statusCallback = new Callback<ApiTaskResponse<SubscriptionStatus>>() {
        @Override
        public void onSuccess(ApiTaskResponse<SubscriptionStatus> result) {
            if(result.resultCode != ResultCode.RESULT_OK){
              dismissProgress();
              showError(ResultConverter.getErrorId(result.resultCode));
            }else{
                SubscriptionStatus status = result.result;
                // Only an overall SUCCESS moves on; any other status shows the generic error.
                if(status.getStatus() == SubscriptionStatusBase.UpdateStatus.SUCCESS){
                    Map<String, SubscriptionStatusBase.MemberStatus> newMembers = status.getMemberStatus();
                    // Scans in toggle order and keeps the first MDN reported as REQUESTED_ACTIVE.
                    // If none qualifies, activeMdn keeps its current value.
                    for(String mdn : changedMdns){
                        if (newMembers.get(mdn) == SubscriptionStatusBase.MemberStatus.REQUESTED_ACTIVE) {
                            activeMdn = mdn;
                            break;
                        }
                    }
                    // Progress stays up here; the rename step or finishOrNavigate dismisses it.
                    stopShakeDetector();
                }else{
                  dismissProgress();
                  showError(R.string.generic_exception);
                }
            }
        }

        @Override
        public void onError(Exception error) {
          dismissProgress();
          showExceptionError(error);
        }
    };

    private Callback<ResultCode> resultCallback = new Callback<ResultCode>() {
        @Override
        public void onSuccess(ResultCode result) {
            switch (result) {
                case RESULT_OK:
                    // Renames succeeded, so the shared child profiles are fetched again before
                    // leaving.
                    ChildStateController.fetchAllChildren(AddFamilyMember.this);
                    finishOrNavigate();
                    break;
                default:
                    dismissProgress();
                    showError(ResultConverter.getErrorId(result));
                    break;
            }
        }

        @Override
        public void onError(Exception error) {
          dismissProgress();
          showExceptionError(error);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // SHOW_TOS picks a layout without back navigation, shows the terms and privacy links, and
        // makes finishOrNavigate record terms approval.
        boolean showTOS = intent.getBooleanExtra("SHOW_TOS", false);
        if (showTOS) {
            setContentView(R.layout.add_family_member_no_back);
            setTitle(R.string.add_family_member_title);
        } else {
            setContentView(R.layout.add_family_member_back);
            setTitle(R.string.add_family_member_title_setting);
        }

        addButton = (Button)findViewById(R.id.add_fm_button);
        titleBar = (TitleBar) findViewById(R.id.title_bar_id);
        TextView legalText = (TextView)findViewById(R.id.legal_text);


        if(showTOS){
            // Two callbacks, terms of service and then privacy policy, are handed to
            // NavigationLinkUtil for the legal text.
            ArrayList<Callable<Void>> callbacks = new ArrayList();
            callbacks.add(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    AppSettings.openTermsOfService(AddFamilyMember.this);
                    return null;
                }
                });

            callbacks.add(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    AppSettings.openPrivacyPolicy(AddFamilyMember.this);
                    return null;
                }
            });
            boolean[] colors = new boolean[] { false, false};
            NavigationLinkUtil.applyNavigationLinks(legalText, callbacks, colors);
            addButton.setText(getString(R.string.add_fm_add_button_tos));
        }else{
            legalText.setVisibility(View.GONE);
            // The listener reports hasPendingChanges. onBackPressed applies its discard handling
            // only when this listener is set.
            titleBar.setLeftImageVerifyCancel(verifyCancelListener);
        }

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a subscription the button retries the fetch instead of saving.
                if(subscription != null){
                    // At least one listed profile must hold the child role after the user's
                    // toggles, otherwise saving is refused.
                    boolean nonZeroChildren = false;
                    String childRole = FamilyMember.getChildRoles(FeatureSettings.carrier).get(0);

                    for (ChildProfile cp : adapter.getProfiles()) {
                        FamilyMember fm = cp.getFamilyMember();
                        List<String> currentRoles = fm.getCurrentRoles();
                        if (currentRoles.contains(childRole)) {
                            nonZeroChildren = true;
                            break;
                        }
                    }

                    if(!nonZeroChildren){
                      showError(R.string.add_fm_zero_child_error);
                      return;
                    }else{
                        // Builds pending renames map. Only changed mdns need to be processed.
                        if(hasPendingChanges()){
                            // Only profiles with an originalNames entry are queued. For example,
                            // editing Ann to Bo records Ann, so Bo is queued for that MDN.
                            pendingRenames.clear();
                            for(ChildProfile profile : adapter.getProfiles()){
                                if (originalNames.containsKey(profile.getMdn())) {
                                    pendingRenames.put(profile.getMdn(), profile.getName());
                                }
                            }
                            showProgress(getString(R.string.updating), null);
                            // Role changes are submitted first and statusCallback continues to the
                            // renames. With only renames, the subscription update is skipped.
                            if(changedMdns.size() > 0){
                                analytics.trackEvent("Select Family Members", "Button Press", "Add or Remove Child");

                                subscriptionManager.updateSubscription(statusCallback, subscription);
                            }else{
                                stopShakeDetector();
                            }
                        }else{
                            // Nothing changed, so the screen just closes or routes.
                            finishOrNavigate();
                        }
                    }

                }else{
                    subscriptionManager.fetchSubscription(subscriptionCallback);
                }
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        ListDecorator.disableRecyclerOverScroll(recyclerView);
        subscriptionManager = new SubscriptionManager();
        editManager = new EditFamilyMemberManager();

        // Reuses the subscription already held by ChildStateController and fetches only when none
        // is cached.
        SubscriptionBase sub = ChildStateController.getSubscription();
        if(sub == null) {
            showProgress(
                    getString(R.string.loading), null);
            subscriptionManager.fetchSubscription(subscriptionCallback);
        }else{
            setSubscription(sub);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An adapter exists only after refreshChildList attached FamilyMember objects to shared
        // profiles. Non-synthetic ones are detached again, and the shared subscription is cleared.
        if(adapter != null){
            Map<Long, ChildProfile> latest = ChildStateController.getChildProfiles();
            for(ChildProfile childProfile : latest.values()){
                if(!childProfile.isSynthetic()) {
                    childProfile.setFamilyMember(null);
                }
            }
        }
        ChildStateController.setSubscription(null);
    }

    @Override
    public void onBackPressed(){
        // The discard check is active only in the layout that set a verify-cancel listener.
        if(titleBar.hasVerifyCancelListener()) {
            // Leaving is allowed when the title bar's backPressed flag is set or nothing changed.
            // Renamed shared profiles then get their recorded names back, iterating over a copy of
            // the values. Role toggles are not rolled back here.
            if (titleBar.backPressed || !hasPendingChanges()) {
                Map<Long, ChildProfile> childProfiles = ChildStateController.getChildProfiles();
                for(ChildProfile profile: new ArrayList<>(childProfiles.values())){
                    String originalName = originalNames.get(profile.getMdn());
                    if(originalName != null){
                        profile.setName(originalName);
                        originalNames.remove(profile.getMdn());
                    }
                }
            } else {
                // With unsaved changes the title bar handles discarding and the activity stays
                // open.
                this.titleBar.triggerDiscard();
                return;
            }
        }

        super.onBackPressed();
    }

    final boolean hasPendingChanges(){
        // True while role toggles or name edits are outstanding; pendingRenames is not part of
        // this test.
        return changedMdns.size() > 0 || originalNames.size() > 0;
    }

    /**
     * Uses an exact, case-sensitive match against every other listed profile, and the profile
     * being edited is skipped by asset id. With no adapter, every name counts as unique.
     */
    private boolean isDisplayNameUnique(String newName, long assetId){
        if(adapter != null) {
            for (ChildProfile profile : adapter.getProfiles()) {
                if (profile.getAssetId() != assetId && newName.equals(profile.getName())) {
                    return false;
                }
            }
        }
        return true;
    }

    private void setSubscription(SubscriptionBase base){
        // Toggles and name records are cleared so that they only describe edits against this
        // subscription; pendingRenames is left as is.
        subscription = base;
        changedMdns.clear();
        originalNames.clear();
        refreshChildList();
    }

    protected final void refreshChildList(){
        if(subscription == null){
            recyclerView.setVisibility(View.GONE);
            addButton.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
            List<ChildProfile> profiles = null;
            if(subscription != null){
                List<ChildProfile> latest = new ArrayList<>(ChildStateController.getChildProfiles().values());
                profiles =new ArrayList<>();
                for(FamilyMember fm : subscription.getFamilyMembers()){
                    List<String> currentRoles = fm.getCurrentRoles();
                    List<String> potentialRoles = fm.getPotentialRoles();
                    // A member with any current parent role is excluded, as is one whose potential
                    // roles lack the first child role for the carrier.
                    boolean isParent = ! Collections.disjoint(currentRoles, FamilyMember.getParentRoles(FeatureSettings.carrier));
                    String childRole = FamilyMember.getChildRoles(FeatureSettings.carrier).get(0);
                    if ((!isParent) && potentialRoles.contains(childRole)) {
                        boolean found = false;
                        // A member is matched by MDN to a shared profile, which gets this
                        // FamilyMember attached. An unmatched member gets a new profile with a
                        // negative id: first -1, then -2, and so on.
                        for(ChildProfile profile: latest){
                            if(fm.getMdn().equals(profile.getMdn())){
                                found = true;
                                profile.setFamilyMember(fm);
                                profiles.add(profile);
                                break;
                            }
                        }
                        if(!found){
                            profiles.add(new ChildProfile(-++newChildCounter, fm));
                        }
                    }
                }
                Collections.sort(profiles, comparator);
            }
            // The adapter and layout manager are set up once; later refreshes swap in the new list
            // and redraw.
            if(adapter == null){
                adapter = new AddFamilyMemberAdapter(profiles, this);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(this,
                        LinearLayoutManager.VERTICAL, false));
            }else{
                adapter.setProfiles(profiles);
                adapter.notifyDataSetChanged();
            }
        }
    }

    final void stopShakeDetector(){
        // This is the rename step. With no queued renames the flow ends at once.
        if(pendingRenames.size() == 0){
            finishOrNavigate();
        }else {
            analytics.trackEvent("Select Family Members", "Button Press", "Rename Child");

            Map<Long, String> newNames = new HashMap<>();
            Map<Long, ChildProfile> childProfiles = ChildStateController.getChildProfiles();

            // Walks the shared profiles and maps each asset id to its queued name. For example,
            // pendingRenames {mdn1: Bo} and a profile with id 7 and mdn1 give {7: Bo}. Members
            // without a shared profile get no rename.
            for(Long assetId : childProfiles.keySet()){
                ChildProfile profile = childProfiles.get(assetId);
                if(pendingRenames.containsKey(profile.getMdn())){
                    newNames.put(profile.getAssetId(), pendingRenames.get(profile.getMdn()));
                    // A renamed child becomes the route target only if no role change already
                    // chose one.
                    if(activeMdn == null){
                        activeMdn = profile.getMdn();
                    }
                }
            }
            editManager.startRenameAssets(resultCallback, newNames);
        }
    }

    final void finishOrNavigate(){
        dismissProgress();
        Intent intent = getIntent();
        // In the terms flow, approval is stored locally and sent, then routing happens with no
        // member.
        boolean showTOS = intent.getBooleanExtra("SHOW_TOS", false);
        if(showTOS){
            dataStore.setTosApproved(true);
            new ViewPropertyLoader().acceptTos();
            AddFamilyMemberRouter.getInstance().routeWithMember(this, null);
        }else{
            // No role changes means the screen finishes even if renames were saved.
            if(changedMdns.size() == 0){
                finish();
            }else {
                if (activeMdn != null) {
                    List<ChildProfile> latest = new ArrayList<>(ChildStateController.getChildProfiles().values());
                    // -1 is passed when the active MDN has no shared profile.
                    Long assetId = -1l;
                    for (ChildProfile profile : latest) {
                        if (profile.getMdn().equals(activeMdn)) {
                            assetId = profile.getAssetId();
                            break;
                        }
                    }
                    AddFamilyMemberRouter.getInstance().routeWithMember(this, assetId);
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public final void onEditNameClick(final int position) {
        final ChildProfile profile = adapter.getChildProfile(position);

        // Popup dialog
        CustomDialogInterface.OnClickListener clicker = new CustomDialogInterface.OnClickListener() {
            @Override
            public boolean onClick(CustomDialogInterface dialog, int which) {

                switch(which){
                    case DialogInterface.BUTTON_POSITIVE: {
                        String newName = dialog.getDialogInfo().text.trim();

                        // A null profile shows a toast and returns true without changing anything.
                        if (profile == null) {
                            Toaster.showFor(AddFamilyMember.this, "Failed to add. Please try again", Toast.LENGTH_SHORT);
                            break;
                        }

                        long assetId = profile.getAssetId();
                        // Duplicates are rejected only for non-empty names, which show the error
                        // and return false. The other paths return true.
                        if (newName.length() > 0 && !isDisplayNameUnique(newName, assetId)) {
                            dialog.showError(getString(R.string.duplicate_name));
                            return false;
                        }

                        // Blank input, after trimming, clears the name.
                        if (newName.length() == 0) {
                            newName = null;
                        }
                        // The first save for an MDN records the name it had. A later save back to
                        // that name, or empty to empty, drops the record. For example, Ann to Bo
                        // stores Ann, then Bo to Ann removes it.
                        String originalName = originalNames.get(profile.getMdn());
                        if (!originalNames.containsKey(profile.getMdn())) {
                            originalNames.put(profile.getMdn(), profile.getName());
                        } else if ((StrUtil.isEmpty(originalName) && StrUtil.isEmpty(newName)) || (!StrUtil.isEmpty(originalName) && originalName.equals(newName))) {
                            originalNames.remove(profile.getMdn());
                        }


                        profile.setName(newName);
                        // Naming a member that is not selected as a child also selects it, which
                        // adds it to changedMdns.
                        String childRole = FamilyMember.getChildRoles(FeatureSettings.carrier).get(0);
                        if (!profile.getFamilyMember().getCurrentRoles().contains(childRole)) {
                            onCheckboxClick(position);
                        }
                        adapter.notifyItemChanged(position);
                    }
                }
                return true;
            }
        };

        new CustomAlertDialog.Builder(this, CustomAlertDialog.DIALOG_TYPE.EDIT_TEXT)
                .setTitle(getString(R.string.name_family_member_title, profile.getFormattedPhoneNumber()))
                .setEditText(profile.getName(), maxNameLength, InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                .setPositiveButton(R.string.literal_save, clicker)
                .setNegativeButton(R.string.literal_cancel, clicker)
                .show();

    }

    @Override
    public final void onCheckboxClick(int position) {
        ChildProfile profile = adapter.getChildProfile(position);
        // Roles are copied, edited and set back whole, and only the first child role for the
        // carrier is toggled.
        List<String> newRoles = new ArrayList(profile.getFamilyMember().getCurrentRoles());//copy
        String childRole = FamilyMember.getChildRoles(FeatureSettings.carrier).get(0);
        if(newRoles.contains(childRole)){
            newRoles.remove(childRole);
        }else {
            newRoles.add(childRole);
        }
        profile.getFamilyMember().setCurrentRoles(newRoles);

        // Toggling the same member twice cancels out: the first click adds its MDN and the second
        // removes it.
        if(changedMdns.contains(profile.getMdn())){
            changedMdns.remove(profile.getMdn());
        }else{
            changedMdns.add(profile.getMdn());
        }

        adapter.notifyItemChanged(position);
    }


    /**
     * Given to the title bar in the layout with back navigation. It answers with
     * hasPendingChanges, so a toggle or name edit that was later undone gives false.
     */
    private TitleBar.OnVerifyCancelListener verifyCancelListener = new TitleBar.OnVerifyCancelListener(){

        @Override
        public boolean onVerifyCancel() {
            return hasPendingChanges();
        }

    };
}
