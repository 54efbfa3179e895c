/*
 * Gives typed access to the check-in dialog's title, message and status icon, plus its root.
 * inflate inflates the layout and passes the tree to bind, which looks the three children up in a
 * fixed order and either returns a complete binding or throws for the first one it cannot find.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.check_in_dialog (written in the form of the generated bindings). */
public final class CheckInDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView title;

  private CheckInDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView message, @NonNull ImageView statusIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.message = message;
    this.statusIcon = statusIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand below; with attachToParent true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.check_in_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when children are also missing. container and the root are the
      // same object.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups go message, statusIcon, title. With message and title both absent the error names
      // message, since the first break skips the rest.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CheckInDialogBinding((LinearLayout) rootView, container, message, statusIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
