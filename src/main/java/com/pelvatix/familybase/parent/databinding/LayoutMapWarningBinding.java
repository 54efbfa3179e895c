/*
 * Binds the map warning layout: a LinearLayout root used as the warning window, and a close
 * ImageView inside it. inflate passes the new root to bind. bind casts the root for the window,
 * then looks up the close icon and throws a NullPointerException with its resource name if the
 * icon is not there.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.layout_map_warning (written in the form of the generated bindings). */
public final class LayoutMapWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, assigned from the cast in bind.
   */
  @NonNull
  public final LinearLayout warningWindow;

  @NonNull
  public final ImageView ivCloseWarning;

  private LayoutMapWarningBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout warningWindow, @NonNull ImageView ivCloseWarning) {
    this.rootView = rootView;
    this.warningWindow = warningWindow;
    this.ivCloseWarning = ivCloseWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root. With attachToParent true the parent must
    // be non-null, as it receives addView.
    View root = inflater.inflate(R.layout.layout_map_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cannot be found by findChildViewById, which only searches below it, so it is cast
      // directly. A root that is not a LinearLayout throws ClassCastException here, before any
      // lookup.
      LinearLayout warningWindow = (LinearLayout) rootView;
      id = R.id.ivCloseWarning;
      // The only lookup that can send control to the throw, in which case the message names
      // ivCloseWarning.
      ImageView ivCloseWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseWarning == null) {
        break missingId;
      }

      // warningWindow and getRoot return the same view.
      return new LayoutMapWarningBinding((LinearLayout) rootView, warningWindow, ivCloseWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
