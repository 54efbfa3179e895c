/*
 * Shows family members as a sorted list built from the child ids and profiles held by
 * ChildStateController, and keeps that list current. stopShakeDetector builds a fresh sorted list,
 * and onCreate gives the first one to the adapter. onResume and onFetchAllDone reconcile the
 * adapter's list against a new one in place, with a notify call per row. The footer and add button
 * show only while some child is suspended. An empty list sends the user to the startup flow, and
 * an OK result from the edit screen rebinds the edited row.
 */
package com.fenlazo.finder.cni.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.NavigatorWithAuth;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.comparators.ChildProfileComparator;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.recyclerview.decoration.SimpleDividerItemDecoration;
import com.fenlazo.finder.cni.ui.FontedButton;
import com.fenlazo.finder.cni.util.BaseScreen;
import com.fenlazo.finder.cni.util.IntentFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FamilyMemberSettings extends BaseScreen {

    private FMSettingsAdapter adapter;
    private ChildProfileComparator comparator;

    @BindView(R.id.family_member_list) protected RecyclerView memberList;
    @BindView(R.id.footer_layout) protected View footerLayout;
    @BindView(R.id.add_fm_button) protected FontedButton addFamilyButton;

    @Override
    public void onResume() {
        super.onResume();

        refreshMembers();
    }

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);

        setContentView(R.layout.family_member_settings);

        addFamilyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFamilyMember();
            }
        });

        // This must be set before stopShakeDetector runs below, because its sort uses this
        // comparator.
        comparator = new ChildProfileComparator();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        memberList.addItemDecoration(new SimpleDividerItemDecoration(this));
        memberList.setLayoutManager(layoutManager);
        // The adapter keeps this list, and refreshMembers later edits it in place.
        adapter = new FMSettingsAdapter(this, stopShakeDetector(), comparator);
        memberList.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int responseCode, int resultCode, Intent data) {
        switch (responseCode) {
            // Request code 1 is the one FMSettingsAdapter uses to open EditFamilyMember.
            case 1:
                if (resultCode == RESULT_OK) {
                    FMSettingsAdapter adapter = this.adapter;
                    Long assetIdFromResult = IntentFactory.getAssetId(data);
                    int index = 0;
                    // Only the first row whose asset id equals the returned one is rebound. The
                    // profile object is not replaced, and if no row matches, nothing changes.
                    for (ChildProfile profile : adapter.profiles) {
                        if (profile.getAssetId() == assetIdFromResult.longValue()) {
                            adapter.notifyItemChanged(index);
                            break;
                        }
                        index++;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onFetchAllDone() {
        super.onFetchAllDone();

        refreshMembers();
    }

    enum BtnState {
        ADD, ADD_OR_REMOVE
    }

    /**
     * Redraw family members to include all current members. Keep line items whose profiles still
     * exist as-is.
     */
    private void refreshMembers() {
        List<ChildProfile> allChildProfiles = stopShakeDetector();

        // The footer and add button are hidden when no child id is suspended and shown otherwise.
        if (ChildStateController.getSuspendedChildIds().size() == 0) {
            footerLayout.setVisibility(View.GONE);
            addFamilyButton.setVisibility(View.GONE);
        } else {
            footerLayout.setVisibility(View.VISIBLE);
            addFamilyButton.setVisibility(View.VISIBLE);
        }

        FMSettingsAdapter adapter = this.adapter;
        int index = 0;
        // Merges two lists that are both sorted by the comparator. A matching id replaces a
        // changed profile. A fresh profile that sorts later means the shown one is gone, so it is
        // removed without advancing. A fresh profile that sorts earlier is inserted. For shown
        // A,B,C and fresh A,C, index 1 compares C with B and removes B, then matches C, and the
        // loop stops at index 2.
        while (index < adapter.getItemCount()
                && index < allChildProfiles.size()) {
            ChildProfile profileToDisplay = allChildProfiles.get(index);
            ChildProfile displayedProfile = adapter.profiles.get(index);
            int comparison = adapter.comparator.compare(profileToDisplay, displayedProfile);
            if (profileToDisplay.getAssetId() == displayedProfile.getAssetId()) {
                if (comparison != 0) {
                    adapter.profiles.set(index, profileToDisplay);
                    adapter.notifyItemChanged(index);
                }
                index++;
            } else if (comparison > 0) {
                adapter.profiles.remove(index);
                adapter.notifyItemRemoved(index);
            } else if (comparison < 0) {
                adapter.profiles.add(index, profileToDisplay);
                adapter.notifyItemInserted(index);
                index++;
            }
        }
        // Leftover fresh profiles are appended. Otherwise, leftover shown rows are removed at the
        // same index until the two sizes match.
        if (index < allChildProfiles.size()) {
            while (index < allChildProfiles.size()) {
                adapter.profiles.add(index, allChildProfiles.get(index));
                adapter.notifyItemInserted(index);
                index++;
            }
        } else if (index < adapter.profiles.size()) {
            while (index < adapter.profiles.size()) {
                adapter.profiles.remove(index);
                adapter.notifyItemRemoved(index);
            }
        }

        // With no members left, the screen opens the startup flow with STARTUP_FRESH and finishes.
        if (this.adapter.getItemCount() == 0) {
            startActivity(NavigatorWithAuth.createIntent(this, "STARTUP_FRESH"));
            finish();
        }
    }

    private List<ChildProfile> stopShakeDetector() {
        List<Long> allAssetIds = ChildStateController.getChildIds();
        List<ChildProfile> allChildProfiles = new ArrayList<ChildProfile>();

        // Ids whose profile lookup returns null are skipped, so the list can be shorter than the
        // id list.
        for (Long assetId : allAssetIds) {
            ChildProfile profile = ChildStateController.getChildProfile(this, assetId.longValue());
            if (profile != null) {
                allChildProfiles.add(profile);
            }
        }

        Collections.sort(allChildProfiles, comparator);

        // Each call returns a new list, so the adapter's list and a later result never share
        // storage.
        return allChildProfiles;
    }
}
