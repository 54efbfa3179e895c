/*
 * Common contract for list rows: each item reports its view type and fills a holder of the
 * matching type.
 */
package com.fenlazo.finder.cni.controls.states.adapter.adapteritems;

import android.support.v7.widget.RecyclerView;

public interface AdapterItem {
    int getViewType();
    RecyclerView.ViewHolder bindViewHolder(RecyclerView.ViewHolder holder);
}
