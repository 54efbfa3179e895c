/*
 * Binds the app-usage list item layout: a nested RecyclerView, a category name, an expand arrow
 * and a summary text under a LinearLayout root. inflate creates the view and hands it to bind.
 * bind resolves the four children in a fixed order and builds the holder only once every one of
 * them is present; otherwise it throws with the absent view's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/**
 * Holds the views with every field final and set once in the private constructor, so instances
 * come only from bind or the inflate methods.
 */
public final class ItemAppUsageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView appUsageList;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final TextView summaryText;

  private ItemAppUsageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView appUsageList, @NonNull TextView categoryName, @NonNull ImageView expandArrow, @NonNull TextView summaryText) {
    this.rootView = rootView;
    this.appUsageList = appUsageList;
    this.categoryName = categoryName;
    this.expandArrow = expandArrow;
    this.summaryText = summaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives the item parent-derived layout params
    // but returns the item root itself; the parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_app_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppUsageBinding bind(@NonNull View rootView) {
    // The variable will be set to the id of the view that is missing.
    int id;
    // Lookups run in the order below, and the first null one breaks out. With category_name and
    // summary_text both absent, for example, the exception names only category_name.
    missingId: {
      id = R.id.app_usage_list;
      RecyclerView appUsageList = ViewBindings.findChildViewById(rootView, id);
      if (appUsageList == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.expand_arrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // four lookups succeeded.
      return new ItemAppUsageBinding((LinearLayout) rootView, appUsageList, categoryName, expandArrow, summaryText);
    }
    // Reached only through a break; getResourceName turns the id into a full name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
