/*
 * Connects the terms screen's click targets to SignUpTermsBase methods and detaches them again.
 * The terms and privacy links are optional and are wired only when the layout contains them; the
 * subscribe button is required. InnerUnbinder keeps every view it wires so that unbind can remove
 * its listener, and a null target marks the bindings as cleared.
 */
package com.fenlazo.finder.cni.firstrunauth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenlazo.finder.cni.R;

public class SignUpTermsBase$$ViewBinder<T extends com.fenlazo.finder.cni.firstrunauth.SignUpTermsBase> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new com.fenlazo.finder.cni.firstrunauth.SignUpTermsBase$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.fenlazo.finder.cni.firstrunauth.SignUpTermsBase> implements Unbinder {
    protected T target;

    private View termsLinkView;

    private View privacyLinkView;

    private View subscribeButtonView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findOptionalView(source, R.id.terms_of_use_link);
      if (view != null) {
        termsLinkView = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a double tap runs goToToS
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.goToToS();
          }
        });
      }
      view = finder.findOptionalView(source, R.id.privacy_policy_link);
      if (view != null) {
        privacyLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.goToPrivacyPolicy();
          }
        });
      }
      // findRequiredView fails when the view is absent, so subscribeButtonView is set from here on
      // and unbind clears it without a null check.
      subscribeButtonView = finder.findRequiredView(source, R.id.subscribe_button, "method 'subscribe'");
      subscribeButtonView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.subscribe();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      if (termsLinkView != null) {
        termsLinkView.setOnClickListener(null);
        termsLinkView = null;
      }
      if (privacyLinkView != null) {
        privacyLinkView.setOnClickListener(null);
        privacyLinkView = null;
      }
      subscribeButtonView.setOnClickListener(null);
      subscribeButtonView = null;

      // Clearing target last is what makes the check above trip on a repeat call.
      this.target = null;
    }
  }
}
