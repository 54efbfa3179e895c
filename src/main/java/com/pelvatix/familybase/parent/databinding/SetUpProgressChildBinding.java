/*
 * Binds the child variant of the set-up progress header: seven bar views plus two text views under
 * a LinearLayout. inflate creates the tree and hands its root to bind. bind resolves the nine ids
 * in order, bar1 to bar7, then tv_companion and tv_set_up, and throws a NullPointerException
 * naming the first one missing. The permissions onboarding binding nests this class by calling
 * bind on the view it finds for iv_00.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.set_up_progress_child (written in the form of the generated bindings). */
public final class SetUpProgressChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The bars are typed as plain View, so anything beyond generic View calls needs a cast.
   */
  @NonNull
  public final View bar1;

  @NonNull
  public final View bar2;

  @NonNull
  public final View bar3;

  @NonNull
  public final View bar4;

  @NonNull
  public final View bar5;

  @NonNull
  public final View bar6;

  @NonNull
  public final View bar7;

  @NonNull
  public final TextView tvCompanion;

  @NonNull
  public final TextView tvSetUp;

  /**
   * Private; bind is its only caller, and it calls it only after all nine lookups succeed.
   */
  private SetUpProgressChildBinding(@NonNull LinearLayout rootView, @NonNull View bar1, @NonNull View bar2, @NonNull View bar3, @NonNull View bar4, @NonNull View bar5, @NonNull View bar6, @NonNull View bar7, @NonNull TextView tvCompanion, @NonNull TextView tvSetUp) {
    this.rootView = rootView;
    this.bar1 = bar1;
    this.bar2 = bar2;
    this.bar3 = bar3;
    this.bar4 = bar4;
    this.bar5 = bar5;
    this.bar6 = bar6;
    this.bar7 = bar7;
    this.tvCompanion = tvCompanion;
    this.tvSetUp = tvSetUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetUpProgressChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetUpProgressChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives this layout's root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.set_up_progress_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetUpProgressChildBinding bind(@NonNull View rootView) {
    int id;
    // With seven bars to check, a layout with bar1 to bar4 but no bar5 fails on the fifth lookup.
    // id is then R.id.bar5, so the message names bar5 even if later views are also missing.
    missingId: {
      id = R.id.bar1;
      View bar1 = ViewBindings.findChildViewById(rootView, id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.bar2;
      View bar2 = ViewBindings.findChildViewById(rootView, id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.bar3;
      View bar3 = ViewBindings.findChildViewById(rootView, id);
      if (bar3 == null) {
        break missingId;
      }

      id = R.id.bar4;
      View bar4 = ViewBindings.findChildViewById(rootView, id);
      if (bar4 == null) {
        break missingId;
      }

      id = R.id.bar5;
      View bar5 = ViewBindings.findChildViewById(rootView, id);
      if (bar5 == null) {
        break missingId;
      }

      id = R.id.bar6;
      View bar6 = ViewBindings.findChildViewById(rootView, id);
      if (bar6 == null) {
        break missingId;
      }

      id = R.id.bar7;
      View bar7 = ViewBindings.findChildViewById(rootView, id);
      if (bar7 == null) {
        break missingId;
      }

      id = R.id.tv_companion;
      TextView tvCompanion = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanion == null) {
        break missingId;
      }

      id = R.id.tv_set_up;
      TextView tvSetUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSetUp == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all the children were found.
      return new SetUpProgressChildBinding((LinearLayout) rootView, bar1, bar2, bar3, bar4, bar5, bar6, bar7, tvCompanion, tvSetUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
