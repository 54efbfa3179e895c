/*
 * Abstract row holder with a container, a checkbox image, a name text and a profile image. Its
 * view binder fills these in through the protected fields, and it also carries an optional public
 * clickAction.
 */
package com.fenlazo.finder.cni.util.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.ui.CNIRecyclerViewHolder;

public abstract class CheckableViewHolder extends CNIRecyclerViewHolder {
    @BindView(R.id.layout_container)
    protected LinearLayout layout;
    @BindView(R.id.checkbox)
    protected ImageView checkbox;
    @BindView(R.id.name)
    protected TextView name;
    @BindView(R.id.profile_picture)
    protected ImageView profilePicture;

    public OnClickAction clickAction;

    protected CheckableViewHolder() {
        super(null);
    }

    public interface OnClickAction {

    }

    @Override
    public String toString() {
        // Appends the name TextView object itself rather than its text, and reads the checkbox's
        // selected flag, so the views must still be bound.
        return "ViewHolder{" +
                "name=" + name +
                ", checkbox=" + checkbox.isSelected() +
                '}';
    }
}
