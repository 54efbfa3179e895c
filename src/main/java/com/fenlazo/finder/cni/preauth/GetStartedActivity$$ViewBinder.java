/*
 * Binds GetStartedActivity's click handlers to its views for ButterKnife. bind creates an
 * InnerUnbinder, whose constructor looks up both buttons and attaches the listeners. unbind
 * detaches those listeners and drops the view and target references.
 */
package com.fenlazo.finder.cni.preauth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenlazo.finder.cni.R;

public class GetStartedActivity$$ViewBinder<T extends GetStartedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GetStartedActivity> implements Unbinder {
    protected T target;

    private View loginButton;

    private View getStartedButton;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The login button is optional, so a layout without it still binds, and unbind then skips
      // it.
      view = finder.findOptionalView(source, R.id.login_button);
      if (view != null) {
        loginButton = view;
        view.setOnClickListener(new GetStartedActivity$$ViewBinder$InnerUnbinder$1(this, target));
      }
      // The get-started button is required, so ButterKnife throws if it is missing and puts the
      // given description in the message.
      view = finder.findRequiredView(source, R.id.get_started, "method 'getStarted'");
      getStartedButton = view;
      view.setOnClickListener(new GetStartedActivity$$ViewBinder$InnerUnbinder$2(this, target));
    }

    @Override
    public void unbind() {
      // A null target marks an unbinder that is already cleared, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      if (loginButton != null) {
        loginButton.setOnClickListener(null);
        loginButton = null;
      }
      getStartedButton.setOnClickListener(null);
      getStartedButton = null;
      target = null;
    }
  }
}
