/*
 * Wraps the view tree of fragment_top_categories_pie, whose root is a ScrollView. It exposes a pie
 * chart, three text views, two LinearLayouts, a button and the binding of an included no-data
 * layout. bind looks up each required child in field order and throws with the resource name of
 * the first one that is absent. The included layout is found as a plain View and then bound
 * through LayoutNoDataBinding before the remaining lookups.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;
import unnamed.PieChartView;

/** View binding of R.layout.fragment_top_categories_pie (written in the form of the generated bindings). */
public final class FragmentTopCategoriesPieBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnFilterContent;

  @NonNull
  public final PieChartView categoriesPiechart;

  @NonNull
  public final LinearLayout clLegendLayout;

  @NonNull
  public final LinearLayout clTopCategoriesPie;

  /**
   * A nested binding rather than a view: its own children are reached through it, and its root is
   * the view found under R.id.layout_no_data.
   */
  @NonNull
  public final LayoutNoDataBinding layoutNoData;

  @NonNull
  public final TextView tvLastUpdated;

  @NonNull
  public final TextView tvTimeUnit;

  @NonNull
  public final TextView tvTotalTime;

  private FragmentTopCategoriesPieBinding(@NonNull ScrollView rootView, @NonNull Button btnFilterContent,
      @NonNull PieChartView categoriesPiechart, @NonNull LinearLayout clLegendLayout,
      @NonNull LinearLayout clTopCategoriesPie, @NonNull LayoutNoDataBinding layoutNoData,
      @NonNull TextView tvLastUpdated, @NonNull TextView tvTimeUnit, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.btnFilterContent = btnFilterContent;
    this.categoriesPiechart = categoriesPiechart;
    this.clLegendLayout = clLegendLayout;
    this.clTopCategoriesPie = clTopCategoriesPie;
    this.layoutNoData = layoutNoData;
    this.tvLastUpdated = tvLastUpdated;
    this.tvTimeUnit = tvTimeUnit;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here; when attachToParent is true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static FragmentTopCategoriesPieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root, which bind needs; with true it would
    // return parent.
    View root = inflater.inflate(R.layout.fragment_top_categories_pie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopCategoriesPieBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    missingId: {
      id = R.id.btn_filter_content;
      Button btnFilterContent = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterContent == null) {
        break missingId;
      }
      id = R.id.categories_piechart;
      PieChartView categoriesPiechart = ViewBindings.findChildViewById(rootView, id);
      if (categoriesPiechart == null) {
        break missingId;
      }
      id = R.id.cl_legend_layout;
      LinearLayout clLegendLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLegendLayout == null) {
        break missingId;
      }
      id = R.id.cl_top_categories_pie;
      LinearLayout clTopCategoriesPie = ViewBindings.findChildViewById(rootView, id);
      if (clTopCategoriesPie == null) {
        break missingId;
      }
      id = R.id.layout_no_data;
      // Typed as View because only the included layout's root is needed here; its children are
      // resolved by LayoutNoDataBinding.bind.
      View layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }
      // This binding is built before the later lookups. If tv_last_updated or any following view
      // is absent, the nested binding is dropped and the exception names that later view.
      LayoutNoDataBinding binding_layoutNoData = LayoutNoDataBinding.bind(layoutNoData);
      id = R.id.tv_last_updated;
      TextView tvLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdated == null) {
        break missingId;
      }
      id = R.id.tv_time_unit;
      TextView tvTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUnit == null) {
        break missingId;
      }
      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }
      return new FragmentTopCategoriesPieBinding((ScrollView) rootView, btnFilterContent, categoriesPiechart,
          clLegendLayout, clTopCategoriesPie, binding_layoutNoData, tvLastUpdated, tvTimeUnit, tvTotalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
