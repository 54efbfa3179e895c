/*
 * Binds the views and click handlers of a SignInActivity for ButterKnife. bind creates an
 * InnerUnbinder whose constructor looks up each view by id in the given source, stores it in the
 * activity's public fields, and attaches debounced click listeners that call the activity's
 * handler methods. The unbinder keeps its own reference to every view that got a listener, so
 * unbind can detach those listeners and null both the activity fields and its own references.
 * Required lookups fail inside Finder when a view is missing, while optional ones may return null
 * and are then skipped both when binding and when unbinding.
 */
package com.fenlazo.finder.cni.preauth;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.ui.EditTextWithOption;
import com.fenlazo.finder.cni.ui.FontedButton;

public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All the work happens in the InnerUnbinder constructor, so views are looked up and listeners
    // attached before bind returns; the caller keeps the returned Unbinder to release them later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SignInActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Each of these view fields holds a view that received a click listener here, so unbind can
     * remove it; the fields for the five optional ids (forgot password, forgot user id, sign up,
     * about user id, get help) stay null when the layout lacks that view.
     */
    private View staySignedInCheckBoxView;

    private View signInButtonView;

    private View forgotPasswordView;

    private View forgotUserIdView;

    private View signUpSignInView;

    private View aboutUserIdView;

    private View getHelpView;

    private View staySignedInLabelView;

    private View userIdLabelView;

    private View passwordLabelView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Toolbar and intro text use optional lookups, so a layout without them leaves these fields
      // null and the activity checks for null before using them.
      target.toolbar = finder.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.introText = finder.findOptionalViewAsType(source, R.id.intro_text, "field 'introText'", TextView.class);
      // Required lookups: ButterKnife's Finder throws when the id is missing, and the quoted
      // description names the field in that error.
      target.phoneNumberField = finder.findRequiredViewAsType(source, R.id.user_id_field, "field 'phoneNumberField'", EditTextWithOption.class);
      target.passwordField = finder.findRequiredViewAsType(source, R.id.password_field, "field 'passwordField'", EditTextWithOption.class);
      target.errorMessage = finder.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
      View view;
      // The checkbox both fills a field and gets a click handler, so the view is fetched once
      // untyped, cast separately for the field, and the untyped reference is kept for unbind.
      view = finder.findRequiredView(source, R.id.stay_signed_in_checkbox, "field 'staySignedInCheckBox' and method 'staySignedInClick'");
      target.staySignedInCheckBox = (ImageView) finder.castView(view, R.id.stay_signed_in_checkbox, "field 'staySignedInCheckBox'");
      staySignedInCheckBoxView = view;
      // A DebouncingOnClickListener drops clicks that arrive before the previous click has been
      // handled, so a quick double tap toggles the setting once rather than twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.staySignedInClick();
        }
      });
      view = finder.findRequiredView(source, R.id.sign_in_button, "field 'signInButton' and method 'signInClick'");
      target.signInButton = (FontedButton) finder.castView(view, R.id.sign_in_button, "field 'signInButton'");
      signInButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.signInClick();
        }
      });
      // signUpHeader only fills a field and gets no listener, so unbind needs no extra reference
      // for it.
      target.signUpHeader = finder.findOptionalView(source, R.id.sign_up_header);
      view = finder.findOptionalView(source, R.id.forgot_password);
      if (view != null) {
        forgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.forgotPassword();
          }
        });
      }
      view = finder.findOptionalView(source, R.id.forgot_user_id);
      if (view != null) {
        forgotUserIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.forgotUserId();
          }
        });
      }
      view = finder.findOptionalView(source, R.id.signup_signin_button);
      if (view != null) {
        signUpSignInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.goToSignUp();
          }
        });
      }
      view = finder.findOptionalView(source, R.id.about_user_id);
      if (view != null) {
        aboutUserIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClickAboutUserId();
          }
        });
      }
      view = finder.findOptionalView(source, R.id.get_help);
      if (view != null) {
        getHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // The get_help view calls the same handler as about_user_id.
            target.onClickAboutUserId();
          }
        });
      }
      // The label is bound only for its click, which calls the same toggle as the checkbox, so
      // tapping either one flips the setting.
      view = finder.findRequiredView(source, R.id.stay_signed_in_label, "method 'staySignedInClick'");
      staySignedInLabelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.staySignedInClick();
        }
      });
      // Both field labels route to debugMenuClick, passing the clicked view along.
      view = finder.findRequiredView(source, R.id.user_id_label, "method 'debugMenuClick'");
      userIdLabelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.debugMenuClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.password_label, "method 'debugMenuClick'");
      passwordLabelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.debugMenuClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // Reading into a local first lets the already-cleared check run before any field is touched.
      T target = this.target;
      // A second unbind call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.introText = null;
      target.phoneNumberField = null;
      target.passwordField = null;
      target.errorMessage = null;
      target.staySignedInCheckBox = null;
      target.signInButton = null;
      target.signUpHeader = null;

      // Required views are cleared without a check because the constructor always set them; the
      // optional ones are null-checked because they were stored only when found.
      staySignedInCheckBoxView.setOnClickListener(null);
      staySignedInCheckBoxView = null;
      signInButtonView.setOnClickListener(null);
      signInButtonView = null;
      if (forgotPasswordView != null) {
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
      }
      if (forgotUserIdView != null) {
        forgotUserIdView.setOnClickListener(null);
        forgotUserIdView = null;
      }
      if (signUpSignInView != null) {
        signUpSignInView.setOnClickListener(null);
        signUpSignInView = null;
      }
      if (aboutUserIdView != null) {
        aboutUserIdView.setOnClickListener(null);
        aboutUserIdView = null;
      }
      if (getHelpView != null) {
        getHelpView.setOnClickListener(null);
        getHelpView = null;
      }
      staySignedInLabelView.setOnClickListener(null);
      staySignedInLabelView = null;
      userIdLabelView.setOnClickListener(null);
      userIdLabelView = null;
      passwordLabelView.setOnClickListener(null);
      passwordLabelView = null;

      // Clearing target last marks this unbinder as used up for the check at the top.
      this.target = null;
    }
  }
}
