/*
 * Binds the live location screen: four included sections (info, loading, map and toolbar), each
 * held as its own binding, plus the member RecyclerView, all under a ConstraintLayout root.
 * inflate builds R.layout.fragment_live_location and hands it to bind. bind looks up the five ids
 * in a fixed order and wraps each included section with that section's own bind. It returns only
 * when all are found; otherwise it throws naming the first id that was absent.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.fragment_live_location (written in the form of the generated bindings). */
public final class FragmentLiveLocationBinding implements ViewBinding {
  /**
   * Returned by getRoot; every view that bind looks up is searched for below this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveLocationInfoBinding infoLayout;

  @NonNull
  public final LiveLocationLoadingBinding loadingLayout;

  @NonNull
  public final LiveLocationMapBinding mapLayout;

  @NonNull
  public final RecyclerView memberRecyclerView;

  @NonNull
  public final LiveLocationToolbarBinding toolbarLayout;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private FragmentLiveLocationBinding(@NonNull ConstraintLayout rootView, @NonNull LiveLocationInfoBinding infoLayout, @NonNull LiveLocationLoadingBinding loadingLayout, @NonNull LiveLocationMapBinding mapLayout, @NonNull RecyclerView memberRecyclerView, @NonNull LiveLocationToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.loadingLayout = loadingLayout;
    this.mapLayout = mapLayout;
    this.memberRecyclerView = memberRecyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater use its layout params, while false keeps the returned view
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_live_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveLocationBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is infoLayout, loadingLayout, mapLayout, memberRecyclerView, toolbarLayout.
    // With mapLayout and toolbarLayout both absent, the message names mapLayout.
    missingId: {
      id = R.id.infoLayout;
      View infoLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (infoLayoutView == null) {
        break missingId;
      }
      // Each included section is bound right after its view is found, before the next id is looked
      // up.
      LiveLocationInfoBinding infoLayout = LiveLocationInfoBinding.bind(infoLayoutView);

      id = R.id.loadingLayout;
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      LiveLocationLoadingBinding loadingLayout = LiveLocationLoadingBinding.bind(loadingLayoutView);

      id = R.id.mapLayout;
      View mapLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (mapLayoutView == null) {
        break missingId;
      }
      LiveLocationMapBinding mapLayout = LiveLocationMapBinding.bind(mapLayoutView);

      id = R.id.memberRecyclerView;
      RecyclerView memberRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (memberRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      LiveLocationToolbarBinding toolbarLayout = LiveLocationToolbarBinding.bind(toolbarLayoutView);

      // The cast requires a ConstraintLayout root; other root types throw ClassCastException.
      return new FragmentLiveLocationBinding((ConstraintLayout) rootView, infoLayout, loadingLayout, mapLayout, memberRecyclerView, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
