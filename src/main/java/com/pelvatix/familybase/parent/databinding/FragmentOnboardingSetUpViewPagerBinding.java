/*
 * Binds the onboarding setup screen: a continue button, an included header, a TabLayout, a sign-in
 * text and a ViewPager, under a LinearLayout root. inflate builds
 * R.layout.fragment_onboarding_set_up_view_pager and passes it to bind. bind resolves the ids in
 * order, wraps the header with HeaderLayoutBinding, and throws naming the first id not found. No
 * link between the tabs and the pager is made here.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.fragment_onboarding_set_up_view_pager (written in the form of the generated bindings). */
public final class FragmentOnboardingSetUpViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final HeaderLayoutBinding iv0;

  @NonNull
  public final TabLayout tlSetUp;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final ViewPager vpSetUp;

  /**
   * Private; every instance comes from bind with all five views present.
   */
  private FragmentOnboardingSetUpViewPagerBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull HeaderLayoutBinding iv0, @NonNull TabLayout tlSetUp, @NonNull TextView tvSignIn, @NonNull ViewPager vpSetUp) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.iv0 = iv0;
    this.tlSetUp = tlSetUp;
    this.tvSignIn = tvSignIn;
    this.vpSetUp = vpSetUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSetUpViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the inflated root is added to it after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static FragmentOnboardingSetUpViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_set_up_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSetUpViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      id = R.id.iv_0;
      // Unlike the other lookups, this local holds the raw included view; the binding built from
      // it below is what the constructor receives.
      View iv0 = ViewBindings.findChildViewById(rootView, id);
      if (iv0 == null) {
        break missingId;
      }
      HeaderLayoutBinding binding_iv0 = HeaderLayoutBinding.bind(iv0);
      id = R.id.tl_set_up;
      TabLayout tlSetUp = ViewBindings.findChildViewById(rootView, id);
      if (tlSetUp == null) {
        break missingId;
      }
      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }
      id = R.id.vp_set_up;
      // The ViewPager is the last id checked, so its absence is reported only if every earlier
      // view was found.
      ViewPager vpSetUp = ViewBindings.findChildViewById(rootView, id);
      if (vpSetUp == null) {
        break missingId;
      }
      return new FragmentOnboardingSetUpViewPagerBinding((LinearLayout) rootView, btnContinue, binding_iv0, tlSetUp, tvSignIn, vpSetUp);
    }
    // Reached only via break. For example, if btn_continue and iv_0 were found but tl_set_up is
    // missing, the message names tl_set_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
