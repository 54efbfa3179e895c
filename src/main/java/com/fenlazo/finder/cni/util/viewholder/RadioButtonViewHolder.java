/*
 * Abstract radio-choice row for a recycler dialog, with a text, a radio button and a clickable
 * item block. The owner assigns its listeners through public fields. layoutClickListener is
 * ready-made and drives setChecked, which notifies the subclass through onCheckedChanged.
 */
package com.fenlazo.finder.cni.util.viewholder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.ui.dialog.RecyclerDialogViewHolder;

public abstract class RadioButtonViewHolder extends RecyclerDialogViewHolder {
    @BindView(R.id.item_block)
    protected View itemLayout;
    @BindView(R.id.first_text)
    public TextView text;
    @BindView(R.id.image)
    public RadioButton button;

    public RecyclerDialogViewHolder.OnClickListener itemClickListener;

    public View.OnClickListener layoutClickListener = new RadioButtonViewHolder$1(this);

    public View.OnClickListener buttonClickListener;

    public RadioButtonViewHolder(final View itemView) {
        super(itemView);
        // itemLayout is read here, so it must already be bound when the superclass constructor
        // returns.
        itemLayout.setFocusable(true);
        itemLayout.setClickable(true);
    }

    public final void setChecked(boolean checked) {
        // RadioButton.toggle only turns a button on, so setChecked(true) checks it, while
        // setChecked(false) leaves the checked state alone and only clears the selected flag.
        if (checked) {
            button.toggle();
        }

        button.setSelected(checked);
        onCheckedChanged();
    }

    public abstract void onCheckedChanged();

    @Override
    public String toString() {
        return "ViewHolder{" +
                "name=" + text +
                ", checkbox=" + button.isSelected() +
                '}';
    }

}
