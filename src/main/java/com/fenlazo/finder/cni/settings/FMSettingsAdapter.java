/*
 * Adapts a list of child profiles into RecyclerView rows that show only each profile's display
 * name. The list is held by reference. FamilyMemberSettings edits it in place, sends the matching
 * notify calls and reads the comparator from here to do so. Tapping a row or its name starts
 * EditFamilyMember for result with request code 1 and the profile's asset id.
 * FamilyMemberSettings.onActivityResult answers that result by rebinding the row.
 */
package com.fenlazo.finder.cni.settings;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.comparators.ChildProfileComparator;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.finder.cni.util.viewholder.FamilyMemberViewHolder;

import java.util.List;

public class FMSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FamilyMemberViewHolder.FamilyMemberClickHandler {

    ChildProfileComparator comparator;
    List<ChildProfile> profiles;
    private Activity activity;

    public FMSettingsAdapter(Activity activity, List<ChildProfile> profiles,
            ChildProfileComparator comparator) {
        this.activity = activity;
        this.profiles = profiles;
        this.comparator = comparator;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.list_item_family_member, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vholder, int position) {
        // The cast holds because onCreateViewHolder only ever creates the nested ViewHolder.
        ViewHolder viewholder = (ViewHolder) vholder;

        ChildProfile profile = profiles.get(position);

        // The handler is set on each bind because holders are reused across positions.
        viewholder.setClickHandler(this);
        viewholder.setName(profile.getDisplayName());
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    @Override
    public final void onItemClick(int position) {
        onNameClick(position);
    }

    @Override
    public final void onNameClick(int position) {
        Intent intent = IntentFactory.intentForClass(activity, EditFamilyMember.class, profiles.get(position).getAssetId());
        // Request code 1 must match the case in FamilyMemberSettings.onActivityResult, or the
        // edited row is not rebound.
        activity.startActivityForResult(intent, 1);
     }

    @Override
    public final void onCheckboxClick(int position) {
    }

    public static class ViewHolder extends FamilyMemberViewHolder {
        public ViewHolder(View holder) {
            super(holder);

            getCheckboxHolder().setVisibility(View.GONE);
            getProfilePicture().setVisibility(View.GONE);
        }

        @Override
        public final void refresh() {
            // The accessibility label is the name text plus " button", so a row showing Kids is
            // read as "Kids button".
            itemView.setContentDescription(getNameText() + " " + "button");
        }
    }
}
