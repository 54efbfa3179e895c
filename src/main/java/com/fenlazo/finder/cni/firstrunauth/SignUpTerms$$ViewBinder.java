/*
 * Adds the legal agreement text to the base terms binding: the base unbinder wires the click
 * targets first, then the required TextView is looked up and stored in legalText.
 */
package com.fenlazo.finder.cni.firstrunauth;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenlazo.finder.cni.R;

public class SignUpTerms$$ViewBinder<T extends com.fenlazo.finder.cni.firstrunauth.SignUpTerms> extends com.fenlazo.finder.cni.firstrunauth.SignUpTermsBase$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new com.fenlazo.finder.cni.firstrunauth.SignUpTerms$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.fenlazo.finder.cni.firstrunauth.SignUpTerms> extends com.fenlazo.finder.cni.firstrunauth.SignUpTermsBase$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.legalText = finder.findRequiredViewAsType(source, R.id.legal_agreement, "field 'legalText'", TextView.class);
    }

    @Override
    public void unbind() {
      // Captured before super.unbind(), which sets this.target to null, so legalText can still be
      // cleared afterwards.
      T target = this.target;

      super.unbind();

      target.legalText = null;
    }
  }
}
