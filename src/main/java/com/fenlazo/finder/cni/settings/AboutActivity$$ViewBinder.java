/*
 * Looks up AboutActivity's title bar and text container through a ButterKnife Finder and assigns
 * them to the target's fields, and the returned InnerUnbinder nulls them again. unbind works only
 * once: a second call throws because the target reference is already cleared.
 */
package com.fenlazo.finder.cni.settings;

import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.ui.TitleBar;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AboutActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing view or a view of the wrong type makes binding fail, and the quoted field name
      // labels that error.
      target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar_id, "field 'titleBar'", TitleBar.class);
      target.textContainer = finder.findRequiredViewAsType(source, R.id.about_text_container, "field 'textContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.textContainer = null;

      this.target = null;
    }
  }
}
