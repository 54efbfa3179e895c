/*
 * Binds the map loading layout, exposing its loading text and its LinearLayout container.
 * Inflation passes the new root to bind. bind needs only one lookup, because the container is the
 * root view itself. Callers should treat progressContainer and getRoot as the same view.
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

/** View binding of R.layout.layout_map_loading (written in the form of the generated bindings). */
public final class LayoutMapLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingText;

  /**
   * Same object as rootView, so changes to either, such as visibility, affect both.
   */
  @NonNull
  public final LinearLayout progressContainer;

  private LayoutMapLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingText, @NonNull LinearLayout progressContainer) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.progressContainer = progressContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because false is passed; when attachToParent is true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_map_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup that can fail; if loadingText is absent the exception names
      // R.id.loadingText.
      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the given view, so the root container
      // is taken by casting rather than by lookup.
      LinearLayout progressContainer = (LinearLayout) rootView;

      return new LayoutMapLoadingBinding((LinearLayout) rootView, loadingText, progressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
