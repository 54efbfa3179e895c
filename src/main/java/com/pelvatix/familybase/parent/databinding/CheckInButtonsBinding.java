/*
 * Holds typed references to the check-in layout's two buttons and its root row. inflate builds the
 * tree from the layout and passes it to bind, which either returns a binding with every field set
 * or throws naming the first missing view.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.check_in_buttons (written in the form of the generated bindings). */
public final class CheckInButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCheckIn;

  @NonNull
  public final AppCompatButton btnPickMeUp;

  @NonNull
  public final LinearLayout container;

  private CheckInButtonsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCheckIn, @NonNull AppCompatButton btnPickMeUp, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.btnCheckIn = btnCheckIn;
    this.btnPickMeUp = btnPickMeUp;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the parent only as a source of layout params. The addView below
    // does any attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.check_in_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so a break leaves it naming the view that was missing, and
      // only that first one is reported.
      id = R.id.btnCheckIn;
      AppCompatButton btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.btnPickMeUp;
      AppCompatButton btnPickMeUp = ViewBindings.findChildViewById(rootView, id);
      if (btnPickMeUp == null) {
        break missingId;
      }

      // container is the root itself. A root that is not a LinearLayout fails here with
      // ClassCastException, after both buttons were found.
      LinearLayout container = (LinearLayout) rootView;

      return new CheckInButtonsBinding((LinearLayout) rootView, btnCheckIn, btnPickMeUp, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
