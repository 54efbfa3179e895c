/*
 * Binds the live location info layout, whose only looked-up child is the infoBanner text view
 * under a FrameLayout root. inflate builds the tree and calls bind. bind throws a
 * NullPointerException naming infoBanner if that view is absent.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.live_location_info (written in the form of the generated bindings). */
public final class LiveLocationInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView infoBanner;

  private LiveLocationInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView infoBanner) {
    this.rootView = rootView;
    this.infoBanner = infoBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveLocationInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_location_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveLocationInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below the root, so a banner that was itself the root would
      // not be found here.
      id = R.id.infoBanner;
      TextView infoBanner = ViewBindings.findChildViewById(rootView, id);
      if (infoBanner == null) {
        break missingId;
      }

      return new LiveLocationInfoBinding((FrameLayout) rootView, infoBanner);
    }
    // Reached only when the banner lookup returned null. id then still holds R.id.infoBanner, so
    // the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
