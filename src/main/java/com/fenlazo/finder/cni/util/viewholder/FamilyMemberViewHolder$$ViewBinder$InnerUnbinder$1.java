/*
 * Debounced click listener attached to the checkbox holder view; each click it accepts goes to the
 * holder's onClick, which dispatches by view id.
 */
package com.fenlazo.finder.cni.util.viewholder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FamilyMemberViewHolder$$ViewBinder$InnerUnbinder$1 extends DebouncingOnClickListener {
    final FamilyMemberViewHolder$$ViewBinder.InnerUnbinder unbinder;
    final FamilyMemberViewHolder holder;

    FamilyMemberViewHolder$$ViewBinder$InnerUnbinder$1(FamilyMemberViewHolder$$ViewBinder.InnerUnbinder unbinder, FamilyMemberViewHolder holder) {
        this.unbinder = unbinder;
        this.holder = holder;
    }

    /**
     * The view is passed on unchanged, so onClick maps its checkbox_holder id to onCheckboxClick.
     */
    public void doClick(View p0) {
        this.holder.onClick(p0);
    }
}
