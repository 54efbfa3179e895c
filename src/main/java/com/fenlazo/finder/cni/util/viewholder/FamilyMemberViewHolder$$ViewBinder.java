/*
 * Binds six views of a FamilyMemberViewHolder and wires three of them, the checkbox holder, the
 * layout container and the name holder, to the holder's onClick through debounced listeners. bind
 * creates an InnerUnbinder that does the lookups and the click wiring in its constructor. Its
 * unbind later nulls the holder's fields and detaches the listeners. The unbinder keeps its own
 * references to the three clickable views, because the holder's fields are cleared first.
 */
package com.fenlazo.finder.cni.util.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenlazo.finder.cni.R;

public class FamilyMemberViewHolder$$ViewBinder<T extends FamilyMemberViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FamilyMemberViewHolder$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends FamilyMemberViewHolder> implements Unbinder {
        /**
         * Views that received a listener, kept so unbind can still reach them after the target's
         * fields are nulled.
         */
        private View checkboxHolderView;
        private View layoutView;
        private View nameHolderView;
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;
            target.checkbox = finder.<ImageView>findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
            View view;
            // Views that are both a field and a click target are fetched once untyped, cast for
            // the field, then reused for setOnClickListener. A wrong type makes castView throw
            // with the quoted field name.
            view = finder.findRequiredView(source, R.id.checkbox_holder, "field 'checkboxHolder' and method 'onClick'");
            target.checkboxHolder = finder.<LinearLayout>castView(view, R.id.checkbox_holder, "field 'checkboxHolder'");
            this.checkboxHolderView = view;
            view.setOnClickListener(new FamilyMemberViewHolder$$ViewBinder$InnerUnbinder$1(this, target));
            view = finder.findRequiredView(source, R.id.layout_container, "field 'layout' and method 'onClick'");
            target.layout = finder.<LinearLayout>castView(view, R.id.layout_container, "field 'layout'");
            this.layoutView = view;
            view.setOnClickListener(new FamilyMemberViewHolder$$ViewBinder$InnerUnbinder$2(this, target));
            target.name = finder.<TextView>findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
            view = finder.findRequiredView(source, R.id.name_holder, "field 'nameHolder' and method 'onClick'");
            target.nameHolder = finder.<ViewGroup>castView(view, R.id.name_holder, "field 'nameHolder'");
            this.nameHolderView = view;
            view.setOnClickListener(new FamilyMemberViewHolder$$ViewBinder$InnerUnbinder$3(this, target));
            target.profilePicture = finder.<ImageView>findRequiredViewAsType(source, R.id.profile_picture, "field 'profilePicture'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind, which would otherwise reach the nulled view
            // references below.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.checkbox = null;
            target.checkboxHolder = null;
            target.layout = null;
            target.name = null;
            target.nameHolder = null;
            target.profilePicture = null;

            // Removing the listeners drops their references to this unbinder and to the holder.
            this.checkboxHolderView.setOnClickListener(null);
            this.checkboxHolderView = null;
            this.layoutView.setOnClickListener(null);
            this.layoutView = null;
            this.nameHolderView.setOnClickListener(null);
            this.nameHolderView = null;

            this.target = null;
        }
    }
}
