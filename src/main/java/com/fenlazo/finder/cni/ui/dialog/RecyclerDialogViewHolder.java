/*
 * Base view holder for dialog lists, with a callback that receives the tapped row's position.
 */
package com.fenlazo.finder.cni.ui.dialog;

import android.view.View;

import com.fenlazo.finder.cni.ui.CNIRecyclerViewHolder;

public class RecyclerDialogViewHolder extends CNIRecyclerViewHolder {

    public interface OnClickListener {
        boolean onItemClick(int position);
    }

    public RecyclerDialogViewHolder(View itemView) {
        super(itemView);
    }
}
