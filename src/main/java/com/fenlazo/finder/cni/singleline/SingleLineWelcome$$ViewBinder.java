/*
 * Binds a SingleLineWelcome: bind creates an InnerUnbinder, whose constructor sets the target's
 * titleBar field and wires the done view to goToControls through a debouncing click listener.
 * unbind reverses both steps and clears the stored target, so a second unbind finds it null and
 * throws.
 */
package com.fenlazo.finder.cni.singleline;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.ui.TitleBar;

public class SingleLineWelcome$$ViewBinder<T extends com.fenlazo.finder.cni.singleline.SingleLineWelcome> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.fenlazo.finder.cni.singleline.SingleLineWelcome> implements Unbinder {
    protected T target;

    private View doneView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // ButterKnife's required-view lookups throw if the id is missing; the quoted text names the
      // field or method in that error.
      target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar_id, "field 'titleBar'", TitleBar.class);
      doneView = finder.findRequiredView(source, R.id.done, "method 'goToControls'");
      doneView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToControls();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) {
        // The target is cleared at the end of the first unbind, so calling unbind twice ends here.
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.titleBar = null;

      doneView.setOnClickListener(null);
      doneView = null;
      this.target = null;
    }
  }
}
