/*
 * Binds the map progress layout: a LinearLayout root that doubles as the progress bar container,
 * and a message TextView inside it. inflate hands the new root to bind. bind casts the root for
 * both view fields and looks up only the message text, throwing with its resource name if absent.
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

/** View binding of R.layout.layout_map_progress (written in the form of the generated bindings). */
public final class LayoutMapProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, set from the cast in bind.
   */
  @NonNull
  public final LinearLayout mapProgressBar;

  @NonNull
  public final TextView tvProgressMessage;

  private LayoutMapProgressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mapProgressBar, @NonNull TextView tvProgressMessage) {
    this.rootView = rootView;
    this.mapProgressBar = mapProgressBar;
    this.tvProgressMessage = tvProgressMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root for bind; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_map_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast because findChildViewById does not match the root itself. This
      // cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before the message text is checked.
      LinearLayout mapProgressBar = (LinearLayout) rootView;
      id = R.id.tvProgressMessage;
      // Fails when tvProgressMessage is not a descendant of the root, leading to the throw with
      // that id.
      TextView tvProgressMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressMessage == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both LinearLayout fields end up pointing to
      // one view.
      return new LayoutMapProgressBinding((LinearLayout) rootView, mapProgressBar, tvProgressMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
