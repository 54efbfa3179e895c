package com.fenlazo.finder.cni.util;

/**
 * NameNumberViewHolder returns 0, matching its adapter's single item view type.
 */
public interface ViewHolder {

    /**
     * This method should always return the same viewtype across executions
     */
    public int getViewType ();
}
