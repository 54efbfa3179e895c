/*
 * Binds the top categories layout: a category list container, a graph view, a legend and a nested
 * no-data layout under a FrameLayout root. inflate passes the new root to bind. bind looks up each
 * child in turn, reuses the root as container, and binds the nested no-data view through
 * LayoutNoDataBinding. Any absent view ends in a NullPointerException naming its id.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.dashboard.view.LinearGraphView;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.layout_top_categories (written in the form of the generated bindings). */
public final class LayoutTopCategoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clTopCategories;

  /**
   * Same object as rootView, set from the cast in bind.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Holder for the nested no-data layout; its root is the view found under R.id.layout_no_data.
   */
  @NonNull
  public final LayoutNoDataBinding layoutNoData;

  @NonNull
  public final LinearGraphView linearGraphView;

  @NonNull
  public final LinearLayout llLegend;

  private LayoutTopCategoriesBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout clTopCategories,
      @NonNull FrameLayout container, @NonNull LayoutNoDataBinding layoutNoData,
      @NonNull LinearGraphView linearGraphView, @NonNull LinearLayout llLegend) {
    this.rootView = rootView;
    this.clTopCategories = clTopCategories;
    this.container = container;
    this.layoutNoData = layoutNoData;
    this.linearGraphView = linearGraphView;
    this.llLegend = llLegend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root for bind; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_top_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is cl_top_categories, layout_no_data, linear_graph_view, ll_legend; the first
      // absent one is the one reported.
      id = R.id.cl_top_categories;
      LinearLayout clTopCategories = ViewBindings.findChildViewById(rootView, id);
      if (clTopCategories == null) {
        break missingId;
      }
      // The root is cast rather than looked up because findChildViewById only searches below it; a
      // non-FrameLayout root throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;
      id = R.id.layout_no_data;
      // Found as a plain View, since its type is the nested layout's root and is checked by the
      // nested bind.
      View layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }
      // Runs before the graph and legend lookups. If the nested view lacks tv_message or tv_title,
      // its own bind throws directly, naming that inner id rather than breaking out of this block.
      LayoutNoDataBinding binding_layoutNoData = LayoutNoDataBinding.bind(layoutNoData);
      id = R.id.linear_graph_view;
      LinearGraphView linearGraphView = ViewBindings.findChildViewById(rootView, id);
      if (linearGraphView == null) {
        break missingId;
      }
      id = R.id.ll_legend;
      LinearLayout llLegend = ViewBindings.findChildViewById(rootView, id);
      if (llLegend == null) {
        break missingId;
      }
      // container and rootView refer to the same FrameLayout.
      return new LayoutTopCategoriesBinding((FrameLayout) rootView, clTopCategories, container,
          binding_layoutNoData, linearGraphView, llLegend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
