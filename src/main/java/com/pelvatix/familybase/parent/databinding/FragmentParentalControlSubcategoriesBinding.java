/*
 * Binds the parental control subcategory screen. Its ConstraintLayout holds a block-all switch
 * with its info button and labels, count and empty texts, a category icon, navigation, info,
 * feedback and submit buttons, an included objectionable alerts section, and the subcategory
 * RecyclerView. inflate builds R.layout.fragment_parental_control_subcategories and hands it to
 * bind, which looks up all sixteen views in a fixed order and throws naming the first one absent.
 * A CategoryDetailViewModel is attached after bind through setViewModel. When that view model is
 * non-null, setViewModel also gives the RecyclerView its layout manager and the view model's
 * adapter.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;
import com.pelvatix.familybase.parent.databinding.LayoutObjectionableAlertsBinding;
import com.pelvatix.familybase.parent.parentalcontrol.viewModel.CategoryDetailViewModel;

/**
 * Holds one final field per required view plus a mutable view model reference; only the view model
 * can change after construction.
 */
public final class FragmentParentalControlSubcategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the layout may use any view type for this container; only its
   * presence is checked.
   */
  @NonNull
  public final View blockAllContainer;

  @NonNull
  public final ImageButton blockAllInfoButton;

  @NonNull
  public final SwitchCompat blockAllSwitch;

  @NonNull
  public final TextView blockEntireText;

  @NonNull
  public final TextView blockedCountText;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final Button feedbackButton;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final ImageButton navButton;

  /**
   * Holds the included alerts section's own binding, not its root view.
   */
  @NonNull
  public final LayoutObjectionableAlertsBinding objectionableLayout;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView subTitle;

  /**
   * Like blockAllContainer, a plain View that is checked only for presence.
   */
  @NonNull
  public final View subcategoryHeader;

  @NonNull
  public final RecyclerView subcategoryRecycler;

  @NonNull
  public final Button submitButton;

  /**
   * Private; bind is the only caller, so every field has been found before construction.
   */
  private FragmentParentalControlSubcategoriesBinding(@NonNull ConstraintLayout rootView, @NonNull View blockAllContainer, @NonNull ImageButton blockAllInfoButton, @NonNull SwitchCompat blockAllSwitch, @NonNull TextView blockEntireText, @NonNull TextView blockedCountText, @NonNull ImageView categoryIcon, @NonNull TextView emptyView, @NonNull Button feedbackButton, @NonNull ImageButton infoButton, @NonNull ImageButton navButton, @NonNull LayoutObjectionableAlertsBinding objectionableLayout, @NonNull TextView sectionTitle, @NonNull TextView subTitle, @NonNull View subcategoryHeader, @NonNull RecyclerView subcategoryRecycler, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.blockAllContainer = blockAllContainer;
    this.blockAllInfoButton = blockAllInfoButton;
    this.blockAllSwitch = blockAllSwitch;
    this.blockEntireText = blockEntireText;
    this.blockedCountText = blockedCountText;
    this.categoryIcon = categoryIcon;
    this.emptyView = emptyView;
    this.feedbackButton = feedbackButton;
    this.infoButton = infoButton;
    this.navButton = navButton;
    this.objectionableLayout = objectionableLayout;
    this.sectionTitle = sectionTitle;
    this.subTitle = subTitle;
    this.subcategoryHeader = subcategoryHeader;
    this.subcategoryRecycler = subcategoryRecycler;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentalControlSubcategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws when the view is added. Inflation itself never
   * attaches, which keeps the layout root as the returned view.
   */
  @NonNull
  public static FragmentParentalControlSubcategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_parental_control_subcategories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentalControlSubcategoriesBinding bind(@NonNull View rootView) {
    // The variable will be set to the id of the view that is missing.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor call. For example,
    // with info_button and sub_title both absent, the lookups stop at info_button and the message
    // names it.
    missingId: {
      id = R.id.block_all_container;
      View blockAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockAllContainer == null) {
        break missingId;
      }

      id = R.id.block_all_info_button;
      ImageButton blockAllInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (blockAllInfoButton == null) {
        break missingId;
      }

      id = R.id.block_all_switch;
      SwitchCompat blockAllSwitch = ViewBindings.findChildViewById(rootView, id);
      if (blockAllSwitch == null) {
        break missingId;
      }

      id = R.id.block_entire_text;
      TextView blockEntireText = ViewBindings.findChildViewById(rootView, id);
      if (blockEntireText == null) {
        break missingId;
      }

      id = R.id.blocked_count_text;
      TextView blockedCountText = ViewBindings.findChildViewById(rootView, id);
      if (blockedCountText == null) {
        break missingId;
      }

      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      Button feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.nav_button;
      ImageButton navButton = ViewBindings.findChildViewById(rootView, id);
      if (navButton == null) {
        break missingId;
      }

      // The included section must exist under the root. Its view is then bound by
      // LayoutObjectionableAlertsBinding before section_title is looked up.
      id = R.id.objectionable_layout;
      View objectionableLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (objectionableLayoutView == null) {
        break missingId;
      }
      LayoutObjectionableAlertsBinding objectionableLayout = LayoutObjectionableAlertsBinding.bind(objectionableLayoutView);

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.subcategory_header;
      View subcategoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryHeader == null) {
        break missingId;
      }

      id = R.id.subcategory_recycler;
      RecyclerView subcategoryRecycler = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryRecycler == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the cast requires a ConstraintLayout root.
      return new FragmentParentalControlSubcategoriesBinding((ConstraintLayout) rootView, blockAllContainer, blockAllInfoButton, blockAllSwitch, blockEntireText, blockedCountText, categoryIcon, emptyView, feedbackButton, infoButton, navButton, objectionableLayout, sectionTitle, subTitle, subcategoryHeader, subcategoryRecycler, submitButton);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Not set by bind, so a fresh binding starts with no view model until setViewModel is called.
   */
  @Nullable
  private CategoryDetailViewModel viewModel;

  /**
   * Returns whatever was last passed to setViewModel, including null.
   */
  @Nullable
  public CategoryDetailViewModel getViewModel() {
    return viewModel;
  }

  /**
   * The layout binds the subcategory list to the view model's adapter.
   */
  public void setViewModel(@Nullable CategoryDetailViewModel viewModel) {
    // Stored even when null, so getViewModel then returns null.
    this.viewModel = viewModel;
    // A null view model leaves the RecyclerView's current layout manager and adapter untouched
    // rather than clearing them.
    if (viewModel != null) {
      // Each non-null call installs a fresh vertical LinearLayoutManager built from the root's
      // context, replacing any earlier one.
      subcategoryRecycler.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
      // The adapter instance comes from the view model, so the list shows whatever that adapter
      // holds. Calling again with another view model swaps in that model's adapter.
      subcategoryRecycler.setAdapter(viewModel.getAdapter());
    }
  }
}
