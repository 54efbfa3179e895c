/*
 * Click listener for a radio row: it checks the row's button, reports the adapter position to
 * itemClickListener if one is set, then forwards the view to buttonClickListener, which must be
 * set.
 */
package com.fenlazo.finder.cni.util.viewholder;

import android.view.View;

class RadioButtonViewHolder$1 implements View.OnClickListener {
    final RadioButtonViewHolder holder;

    RadioButtonViewHolder$1(RadioButtonViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.holder.setChecked(true);

        if (this.holder.itemClickListener != null) {
            this.holder.itemClickListener.onItemClick(this.holder.getAdapterPosition());
        }

        this.holder.buttonClickListener.onClick(view);
    }
}
