/*
 * A RecyclerView holder that binds its ButterKnife-annotated fields from the item view on
 * construction.
 */
package com.fenlazo.finder.cni.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class CNIRecyclerViewHolder extends RecyclerView.ViewHolder {
    public CNIRecyclerViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
