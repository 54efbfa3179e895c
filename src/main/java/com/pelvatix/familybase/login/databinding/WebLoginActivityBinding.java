/*
 * Holds typed references to the inflated web login layout: its root ConstraintLayout and six child
 * views. inflate builds the view tree from R.layout.web_login_activity and hands it to bind. bind
 * looks up each child by id and builds the binding only when all six are found. Callers reach the
 * web view, top bar, progress overlay and no-connection text through the public fields, and the
 * root through getRoot().
 */
package com.pelvatix.familybase.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvatix.familybase.login.R;

import androidx.viewbinding.ViewBindings;

public final class WebLoginActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView noConnectionTv;

  @NonNull
  public final FrameLayout progressBarLayout;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvTopBar;

  @NonNull
  public final WebView webViewLogin;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * that every view is present.
   */
  private WebLoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRightArrow,
      @NonNull TextView noConnectionTv, @NonNull FrameLayout progressBarLayout,
      @NonNull FrameLayout topBar, @NonNull TextView tvTopBar, @NonNull WebView webViewLogin) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.noConnectionTv = noConnectionTv;
    this.progressBarLayout = progressBarLayout;
    this.topBar = topBar;
    this.tvTopBar = tvTopBar;
    this.webViewLogin = webViewLogin;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root in the XML have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand afterwards, so parent
    // still supplies layout params. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.web_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLoginActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so only that view is
    // reported even if later ones are also absent.
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.no_connection_tv;
      TextView noConnectionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noConnectionTv == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      FrameLayout progressBarLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_top_bar;
      TextView tvTopBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopBar == null) {
        break missingId;
      }

      id = R.id.web_view_login;
      WebView webViewLogin = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webViewLogin == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new WebLoginActivityBinding((ConstraintLayout) rootView, ivRightArrow, noConnectionTv,
          progressBarLayout, topBar, tvTopBar, webViewLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
