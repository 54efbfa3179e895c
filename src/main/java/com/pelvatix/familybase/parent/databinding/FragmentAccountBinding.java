/*
 * Binds the account screen: its toolbar, subscription frame, toggle and product name text, under a
 * LinearLayout root. Either inflate overload ends in bind. bind checks the four children in field
 * order and returns a binding only when all are found; otherwise it throws with the resource name
 * of the first missing ID.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.fragment_account (written in the form of the generated bindings). */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar accountToolbar;

  @NonNull
  public final FrameLayout flSubscription;

  @NonNull
  public final SwitchCompat kmsiToggle;

  @NonNull
  public final TextView tvProductName;

  private FragmentAccountBinding(@NonNull LinearLayout rootView, @NonNull Toolbar accountToolbar, @NonNull FrameLayout flSubscription, @NonNull SwitchCompat kmsiToggle, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.accountToolbar = accountToolbar;
    this.flSubscription = flSubscription;
    this.kmsiToggle = kmsiToggle;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, yielding a detached tree that the caller places
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at this call. addView below attaches only when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup jumps past the return to the throw below, where id still
    // holds the failing ID. For example, a layout lacking kmsi_toggle yields a message ending in
    // its resource name, id/kmsi_toggle.
    missingId: {
      id = R.id.account_toolbar;
      Toolbar accountToolbar = ViewBindings.findChildViewById(rootView, id);
      if (accountToolbar == null) {
        break missingId;
      }

      id = R.id.fl_subscription;
      FrameLayout flSubscription = ViewBindings.findChildViewById(rootView, id);
      if (flSubscription == null) {
        break missingId;
      }

      id = R.id.kmsi_toggle;
      SwitchCompat kmsiToggle = ViewBindings.findChildViewById(rootView, id);
      if (kmsiToggle == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded. The root cast throws ClassCastException if
      // the tree's root is not a LinearLayout.
      return new FragmentAccountBinding((LinearLayout) rootView, accountToolbar, flSubscription, kmsiToggle, tvProductName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
