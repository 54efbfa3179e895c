/*
 * Abstract list row for a family member with a name, a profile picture and a checkbox, whose three
 * clickable regions report to an optional FamilyMemberClickHandler by adapter position. Clicks
 * arrive in onClick, are routed by the clicked view's id, and are dropped while no handler is set.
 * The setters for name and picture update the views directly, and setName also calls the
 * subclass's refresh.
 */
package com.fenlazo.finder.cni.util.viewholder;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.ui.CNIRecyclerViewHolder;

public abstract class FamilyMemberViewHolder extends CNIRecyclerViewHolder implements View.OnClickListener {
    @BindView(R.id.layout_container)
    protected LinearLayout layout;
    @BindView(R.id.checkbox_holder)
    protected LinearLayout checkboxHolder;
    @BindView(R.id.name_holder)
    protected ViewGroup nameHolder;
    @BindView(R.id.checkbox)
    public ImageView checkbox;
    @BindView(R.id.profile_picture)
    protected ImageView profilePicture;
    @BindView(R.id.name)
    protected TextView name;

    protected FamilyMemberClickHandler clickHandler;

    public abstract void refresh();

    public FamilyMemberViewHolder(View itemView) {
        super(itemView);
    }

    @OnClick({R.id.name_holder, R.id.checkbox_holder, R.id.layout_container})
    @Override
    public void onClick(View view) {
        // A null handler makes every click a no-op, and setClickHandler with null returns the row
        // to that state.
        if (clickHandler != null) {
            switch (view.getId()) {
                case R.id.name_holder:
                    clickHandler.onNameClick(getAdapterPosition());
                    break;
                case R.id.checkbox_holder:
                    clickHandler.onCheckboxClick(getAdapterPosition());
                    break;
                // Any id other than the two holders, including the container, counts as an item
                // click; for example, a click on layout_container calls onItemClick with the
                // current adapter position.
                case R.id.layout_container:
                default:
                    clickHandler.onItemClick(getAdapterPosition());
                    break;
            }
        }
    }

    public final void setClickHandler(FamilyMemberClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    public final ViewGroup getCheckboxHolder() {
        return checkboxHolder;
    }

    public final CharSequence getNameText() {
        return name.getText();
    }

    /**
     * refresh runs after the new text is in place, so the subclass sees the updated name.
     */
    public final void setName(CharSequence name) {
        this.name.setText(name);
        refresh();
    }

    public final ImageView getProfilePicture() {
        return profilePicture;
    }

    public final void setProfilePicture(@Nullable Bitmap profilePicture) {
        // A null bitmap hides the picture with GONE, which frees its layout space; a non-null
        // bitmap is set and the view is made visible again.
        if (profilePicture == null) {
            this.profilePicture.setVisibility(View.GONE);
        } else {
            this.profilePicture.setImageBitmap(profilePicture);
            this.profilePicture.setVisibility(View.VISIBLE);
        }
    }

    public interface FamilyMemberClickHandler {

        void onItemClick(int position);

        void onNameClick(int position);

        void onCheckboxClick(int position);
    }

    @Override
    public String toString() {
        return "ViewHolder{" +
                "name=" + name +
                ", checkbox=" + checkbox.isSelected() +
                '}';
    }
}
