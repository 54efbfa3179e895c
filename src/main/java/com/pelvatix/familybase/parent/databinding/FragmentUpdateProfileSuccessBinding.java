/*
 * Wraps the profile-success view tree under a ConstraintLayout root: two AppCompatButtons, an
 * image, five text views and the binding of an included header. inflate creates the tree and hands
 * it to bind, which resolves the children in field order and throws for the first one that is
 * absent. The header is found under R.id.iv_header and wrapped by ViewHeaderBinding. The
 * constructor is public, so an instance can also be built directly without going through bind's
 * checks.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.onboarding_fragment_update_profile_success (written in the form of the generated bindings). */
public final class FragmentUpdateProfileSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatButton btnEdit;

  /**
   * Filled from the view with id iv_header, not from an id named header.
   */
  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final ImageView ivProfileBackground;

  /**
   * Found under R.id.tv_first_two_letter_of_name.
   */
  @NonNull
  public final TextView tvFirstTwoLetters;

  @NonNull
  public final TextView tvMdn;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvProfileNameAndText;

  @NonNull
  public final TextView updateProfileText;

  /**
   * Public but unchecked: any caller other than bind must supply non-null views from the same
   * tree.
   */
  public FragmentUpdateProfileSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnConfirm, @NonNull AppCompatButton btnEdit, @NonNull ViewHeaderBinding header, @NonNull ImageView ivProfileBackground, @NonNull TextView tvFirstTwoLetters, @NonNull TextView tvMdn, @NonNull TextView tvProfileName, @NonNull TextView tvProfileNameAndText, @NonNull TextView updateProfileText) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnEdit = btnEdit;
    this.header = header;
    this.ivProfileBackground = ivProfileBackground;
    this.tvFirstTwoLetters = tvFirstTwoLetters;
    this.tvMdn = tvMdn;
    this.tvProfileName = tvProfileName;
    this.tvProfileNameAndText = tvProfileNameAndText;
    this.updateProfileText = updateProfileText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateProfileSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params built by a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateProfileSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root rather than parent. Attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_fragment_update_profile_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateProfileSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view; for
    // example, id is R.id.btn_edit when only btn_edit is absent.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      AppCompatButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.iv_header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header binding is made as soon as its root is found; if a later lookup fails, it is
      // discarded and the exception names that later id.
      ViewHeaderBinding header = ViewHeaderBinding.bind(headerView);

      id = R.id.iv_profile_background;
      ImageView ivProfileBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBackground == null) {
        break missingId;
      }

      id = R.id.tv_first_two_letter_of_name;
      TextView tvFirstTwoLetters = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTwoLetters == null) {
        break missingId;
      }

      id = R.id.tv_mdn;
      TextView tvMdn = ViewBindings.findChildViewById(rootView, id);
      if (tvMdn == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_profile_name_and_text;
      TextView tvProfileNameAndText = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileNameAndText == null) {
        break missingId;
      }

      id = R.id.update_profile_text;
      TextView updateProfileText = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all nine children are found.
      return new FragmentUpdateProfileSuccessBinding((ConstraintLayout) rootView, btnConfirm, btnEdit, header, ivProfileBackground, tvFirstTwoLetters, tvMdn, tvProfileName, tvProfileNameAndText, updateProfileText);
    }
    // getResourceName turns the stored id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
