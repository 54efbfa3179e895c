/*
 * Binds the objectionable notification screen: a RecyclerView of child profiles and a toolbar
 * under a LinearLayout root. Only bind is offered, so the caller supplies an already inflated
 * root. bind returns a binding when both views exist and otherwise throws naming the missing id.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.fragment_objectionable_notification (written in the form of the generated bindings). */
public final class FragmentObjectionableNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvChildProfiles;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, reachable only from bind.
   */
  private FragmentObjectionableNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvChildProfiles, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvChildProfiles = rvChildProfiles;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObjectionableNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv_child_profiles is checked before toolbar, so if both are missing the error names
      // rv_child_profiles.
      id = R.id.rv_child_profiles;
      RecyclerView rvChildProfiles = ViewBindings.findChildViewById(rootView, id);
      if (rvChildProfiles == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout.
      return new FragmentObjectionableNotificationBinding((LinearLayout) rootView, rvChildProfiles, toolbar);
    }
    // Only a break reaches here, with id still holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
