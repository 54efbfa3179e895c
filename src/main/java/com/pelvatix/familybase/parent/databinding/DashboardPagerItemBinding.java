/*
 * Binds the dashboard pager item, whose only required child is a top-categories part that gets its
 * own nested binding.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.dashboard_pager_item (written in the form of the generated bindings). */
public final class DashboardPagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTopCategoriesBinding layoutTopCategories;

  private DashboardPagerItemBinding(@NonNull LinearLayout rootView, @NonNull LayoutTopCategoriesBinding layoutTopCategories) {
    this.rootView = rootView;
    this.layoutTopCategories = layoutTopCategories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardPagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardPagerItemBinding bind(@NonNull View rootView) {
    // With one required child there is no labeled block: a missing view throws at once, with the
    // resource name of layout_top_categories in the message.
    int id = R.id.layout_top_categories;
    View layoutTopCategories = ViewBindings.findChildViewById(rootView, id);
    if (layoutTopCategories == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // LayoutTopCategoriesBinding.bind can throw for its own missing children, and the root must be
    // a LinearLayout or the cast throws.
    return new DashboardPagerItemBinding((LinearLayout) rootView, LayoutTopCategoriesBinding.bind(layoutTopCategories));
  }
}
