/*
 * Feeds a RecyclerView list whose row 0 is a header text and whose other rows each show one
 * ChildProfile with a check state and two click targets. getItemCount adds one row for the header,
 * getItemViewType returns TEXT only for position 0, and getChildProfile shifts positions down by
 * one, so position 1 maps to profiles.get(0). onCreateViewHolder builds a holder for each view
 * type and onBindViewHolder fills it. Child holders pass clicks on the name area and the checkbox
 * to the ChildClickListener given at construction, using the adapter position rather than the
 * profile index.
 */
package com.fenlazo.finder.cni.settings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.ChildProfile;
import com.fenlazo.finder.cni.ui.CheckableImageView;
import com.fenlazo.finder.cni.ui.CheckableRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is for rendering the child list in the First Run
 */
public class AddFamilyMemberAdapter extends RecyclerView.Adapter {
    /**
     * Read at bind time; the constructor and setProfiles replace this reference instead of copying
     * the list, so later changes the caller makes to that list show on the next bind.
     */
    protected List<ChildProfile> profiles = new ArrayList<>();
	protected ChildClickListener clickListener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolderBase holderBase = (ViewHolderBase) holder;
		int type = getItemViewType(position);

		// Compared by ordinal because getItemViewType returns the enum ordinals as its int view
		// types.
		if (type == ViewHolderType.TEXT.ordinal()) {
			TextViewHolder textHolder = (TextViewHolder) holderBase;
			String descText = textHolder.descText.getContext().getString(R.string.add_fm_header_text);
			textHolder.descText.setText(descText);

		} else if (type == ViewHolderType.CHILD.ordinal()) {
			ChildProfile child = getChildProfile(position);
			ChildViewHolder childHolder = (ChildViewHolder) holderBase;
			
			childHolder.name.setText(child.getDisplayName());
            List<String> currentRoles = child.getFamilyMember().getCurrentRoles();
			// The row appears checked only when the member's current roles contain the literal
			// string "CHILD".
			childHolder.topLayout.setChecked(currentRoles.contains("CHILD"));
			// Only the first child row, position 1 right after the header, shows the divider;
			// every other row sets it to GONE so a recycled holder never keeps it visible.
			childHolder.topDivider.setVisibility(position == 1 ? View.VISIBLE : View.GONE);

		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		  LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		  View v;
		  ViewHolderBase vh = null;

		  if (viewType == ViewHolderType.TEXT.ordinal()) {
		    v = inflater.inflate(R.layout.add_fm_first_run_desc, parent, false);
		    vh = new TextViewHolder(v);
		  } else if (viewType == ViewHolderType.CHILD.ordinal()) {
		    v = inflater.inflate(R.layout.add_fm_first_run_child, parent, false);
		    vh = new ChildViewHolder(v, clickListener);
		  }
		    
		  return vh;
	}
	/**
	 * Initialize the adapter with the child profiles to render and the listener for row clicks
	 */
	public AddFamilyMemberAdapter(List<ChildProfile> profiles, ChildClickListener clickListener) {
		this.profiles = profiles;
		this.clickListener = clickListener;
	}
	@Override
	public int getItemCount() {
		// One extra row for the header, so an empty profile list still yields 1 and shows only the
		// header.
		return profiles.size() + 1;
	}
	@Override
	public int getItemViewType(int position) {
	    return position == 0 ? ViewHolderType.TEXT.ordinal() : ViewHolderType.CHILD.ordinal();
	}
	/**
	 * Maps an adapter position to a profile: position 3 returns profiles.get(2), while position 0
	 * (the header) or any position past the last child returns null.
	 */
	public final ChildProfile getChildProfile(int pos) {
		if (pos > 0 && pos < profiles.size()+1) {
			return profiles.get(pos - 1);
		}
		
		return null;
	}
	/**
	 * Makes no notify call, so the RecyclerView shows the new list only after the caller triggers
	 * a refresh.
	 */
	public final void setProfiles(List<ChildProfile> newProfiles) {
		profiles = newProfiles;
	}
	public final List<ChildProfile> getProfiles() {
		return profiles;
	}
	
	private enum ViewHolderType {
		TEXT, CHILD
	}

	private class TextViewHolder extends ViewHolderBase {
		TextView descText;

		public TextViewHolder(View v) {
			super(v);
			descText = (TextView) v.findViewById(R.id.desc);
		}
	}

	private class ChildViewHolder extends ViewHolderBase implements
			View.OnClickListener {

		CheckableRelativeLayout topLayout;
		LinearLayout editNameLayout;
		TextView name;
		CheckableImageView checkbox;
		View topDivider;
		ChildClickListener clickListener;

		public ChildViewHolder(View v, ChildClickListener clickListener) {
			super(v);
			
			topLayout = (CheckableRelativeLayout) v.findViewById(R.id.child_top_layout);
			
			editNameLayout = (LinearLayout) v.findViewById(R.id.edit_name_layout);
			editNameLayout.setOnClickListener(this);
			
			name = (TextView) v.findViewById(R.id.name);

			checkbox = (CheckableImageView) v.findViewById(R.id.checkbox);
			checkbox.setOnClickListener(this);
			topDivider = v.findViewById(R.id.top_divider);

			this.clickListener = clickListener;
		}

		@Override
		public void onClick(View aView) {
			// This is the adapter position, so a listener that indexes the profile list must
			// subtract one or go through getChildProfile.
			int pos = getAdapterPosition();
			if (aView.getId() == R.id.edit_name_layout) {
				clickListener.onEditNameClick(pos);
			} else if (aView.getId() == R.id.checkbox) {
				clickListener.onCheckboxClick(pos);
			}
			
		}
	}

	public abstract static class ViewHolderBase extends RecyclerView.ViewHolder {
		public ViewHolderBase(View itemView) {
			super(itemView);
		}

	}

	public interface ChildClickListener {
		void onEditNameClick(int pos);
		void onCheckboxClick(int pos);
	}
}
