/*
 * Binds the physical-activity permission panel, a LinearLayout holding a continue button and a
 * description text. It is used on its own through inflate, or nested inside another screen's
 * binding through bind. bind checks btn_continue and then tv_desc, and throws naming the first one
 * missing.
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
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.physical_activity_permission (written in the form of the generated bindings). */
public final class PhysicalActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private, so every instance passes through bind and both views are known to exist.
   */
  private PhysicalActivityPermissionBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhysicalActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhysicalActivityPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind always gets this layout's root; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.physical_activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhysicalActivityPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout with tv_desc but no btn_continue fails on the first check, and the message
    // carries btn_continue's full resource name, because id was set just before the lookup.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new PhysicalActivityPermissionBinding((LinearLayout) rootView, btnContinue, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
