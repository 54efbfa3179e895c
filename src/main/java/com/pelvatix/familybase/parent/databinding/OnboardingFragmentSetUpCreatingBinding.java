/*
 * Wraps the set-up-creating onboarding layout, which exposes no child views, so the binding only
 * holds and returns the LinearLayout root.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.onboarding_fragment_set_up_creating (written in the form of the generated bindings). */
public final class OnboardingFragmentSetUpCreatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OnboardingFragmentSetUpCreatingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentSetUpCreatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentSetUpCreatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only after inflating detached, so the returned binding wraps the layout root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_fragment_set_up_creating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentSetUpCreatingBinding bind(@NonNull View rootView) {
    // With no child ids to check, the only failures are a null root, reported with the message
    // rootView, and a root that is not a LinearLayout, which makes the cast throw
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new OnboardingFragmentSetUpCreatingBinding((LinearLayout) rootView);
  }
}
