package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.map_layout (written in the form of the generated bindings). */
public final class MapLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ConstraintLayout clMapControls;

  @NonNull
  public final ImageView ivLayers;

  @NonNull
  public final ImageView ivRecenter;

  @NonNull
  public final ImageView ivRefresh;

  private MapLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout mapContainer, @NonNull ConstraintLayout clMapControls, @NonNull ImageView ivLayers, @NonNull ImageView ivRecenter, @NonNull ImageView ivRefresh) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.clMapControls = clMapControls;
    this.ivLayers = ivLayers;
    this.ivRecenter = ivRecenter;
    this.ivRefresh = ivRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.clMapControls;
      ConstraintLayout clMapControls = ViewBindings.findChildViewById(rootView, id);
      if (clMapControls == null) {
        break missingId;
      }

      id = R.id.ivLayers;
      ImageView ivLayers = ViewBindings.findChildViewById(rootView, id);
      if (ivLayers == null) {
        break missingId;
      }

      id = R.id.ivRecenter;
      ImageView ivRecenter = ViewBindings.findChildViewById(rootView, id);
      if (ivRecenter == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      return new MapLayoutBinding((ConstraintLayout) rootView, mapContainer, clMapControls, ivLayers, ivRecenter, ivRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
