/*
 * Binds the two legal-text views of a SetLimitActivity by resource id when bind is called, and
 * returns an unbinder that keeps the target and later sets both fields back to null. Each lookup
 * is required and must be a TextView.
 */
package com.fenlazo.finder.cni.controls.limits;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenlazo.finder.cni.R;

public class SetLimitActivity$$ViewBinder<T extends SetLimitActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SetLimitActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.legalText = finder.findRequiredViewAsType(source, R.id.legal_text, "field 'legalText'", TextView.class);
      target.secondaryLegalText = finder.findRequiredViewAsType(source, R.id.secondary_legal_text, "field 'secondaryLegalText'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already cleared and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.legalText = null;
      target.secondaryLegalText = null;

      this.target = null;
    }
  }
}
