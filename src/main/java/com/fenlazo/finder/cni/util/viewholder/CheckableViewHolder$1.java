/*
 * Click listener tied to one CheckableViewHolder; when that holder's clickAction is set, it reads
 * the action and the holder's adapter position.
 */
package com.fenlazo.finder.cni.util.viewholder;

import android.view.View;

class CheckableViewHolder$1 implements View.OnClickListener {
    CheckableViewHolder holder;

    @Override
    public void onClick(View v) {
        if (holder.clickAction != null) {
            CheckableViewHolder.OnClickAction action = holder.clickAction;
            holder.getAdapterPosition();
        }
    }
}
