/*
 * Binds three views of a RadioButtonViewHolder, the item block, the first text and the radio
 * button. It does this through an InnerUnbinder whose constructor looks them up and whose unbind
 * nulls them once.
 */
package com.fenlazo.finder.cni.util.viewholder;

import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenlazo.finder.cni.R;

public class RadioButtonViewHolder$$ViewBinder<T extends RadioButtonViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new RadioButtonViewHolder$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RadioButtonViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // itemLayout is kept as a plain View, so only its presence is checked; text and button
            // must also match their types, or the lookup throws.
            target.itemLayout = finder.findRequiredView(source, R.id.item_block, "field 'itemLayout'");
            target.text = finder.<TextView>findRequiredViewAsType(source, R.id.first_text, "field 'text'", TextView.class);
            target.button = finder.<RadioButton>findRequiredViewAsType(source, R.id.image, "field 'button'", RadioButton.class);
        }

        public void unbind() {
            T target = this.target;
            // Calling unbind twice throws, because target is already null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.itemLayout = null;
            target.text = null;
            target.button = null;
            this.target = null;
        }
    }
}
