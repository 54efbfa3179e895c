/*
 * Binds the four views of a CheckableViewHolder from a source view and later clears them again.
 * bind wraps the work in an InnerUnbinder: its constructor does the lookups and its unbind resets
 * the fields. unbind must follow a successful bind and may run only once.
 */
package com.fenlazo.finder.cni.util.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenlazo.finder.cni.R;

public class CheckableViewHolder$$ViewBinder<T extends CheckableViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CheckableViewHolder$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CheckableViewHolder> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // Each lookup throws if the id is missing or the view has another type, and the quoted
            // string names the field in that error.
            target.checkbox = finder.<ImageView>findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
            target.layout = finder.<LinearLayout>findRequiredViewAsType(source, R.id.layout_container, "field 'layout'", LinearLayout.class);
            target.name = finder.<TextView>findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
            target.profilePicture = finder.<ImageView>findRequiredViewAsType(source, R.id.profile_picture, "field 'profilePicture'", ImageView.class);
        }

        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of passing silently.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.checkbox = null;
            target.layout = null;
            target.name = null;
            target.profilePicture = null;
            this.target = null;
        }
    }
}
