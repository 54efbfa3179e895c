/*
 * Wraps one inflated disclaimer screen layout and hands out typed references to its button, two
 * frame containers, progress bar, five text views and a nested IvZeroBinding. Callers either call
 * inflate, which builds the view tree from the layout resource and then runs bind, or call bind
 * directly on a tree they already have. bind looks up each child by id in a fixed order and stops
 * at the first one that is absent. It then throws a NullPointerException that names that view, so
 * every field of a returned binding was found in the tree.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.fragment_legacy_disclaimer (written in the form of the generated bindings). */
public final class LegacyDisclaimerBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot returns it, and bind fills it by casting the view it was
   * given, so that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final FrameLayout flCompanionUpdates;

  @NonNull
  public final FrameLayout flExistingSettings;

  /**
   * Binding of the included view found under R.id.iv_0. It is built by passing that view to
   * IvZeroBinding.bind rather than storing the view itself.
   */
  @NonNull
  public final IvZeroBinding ivZero;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvCompanionUpdates;

  @NonNull
  public final TextView tvExistingSettings;

  @NonNull
  public final TextView tvHistoricalData;

  @NonNull
  public final TextView tvHistoricalDataDetails;

  @NonNull
  public final TextView tvKeepInMindBeforeYouGetStarted;

  /**
   * Stores the given references without any lookup or check. bind is the path that verifies each
   * view exists before calling this constructor.
   */
  public LegacyDisclaimerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnNext, @NonNull FrameLayout flCompanionUpdates, @NonNull FrameLayout flExistingSettings, @NonNull IvZeroBinding ivZero, @NonNull ProgressBar pb, @NonNull TextView tvCompanionUpdates, @NonNull TextView tvExistingSettings, @NonNull TextView tvHistoricalData, @NonNull TextView tvHistoricalDataDetails, @NonNull TextView tvKeepInMindBeforeYouGetStarted) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.flCompanionUpdates = flCompanionUpdates;
    this.flExistingSettings = flExistingSettings;
    this.ivZero = ivZero;
    this.pb = pb;
    this.tvCompanionUpdates = tvCompanionUpdates;
    this.tvExistingSettings = tvExistingSettings;
    this.tvHistoricalData = tvHistoricalData;
    this.tvHistoricalDataDetails = tvHistoricalDataDetails;
    this.tvKeepInMindBeforeYouGetStarted = tvKeepInMindBeforeYouGetStarted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyDisclaimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root while still letting a non-null
    // parent supply its layout params. Attachment, if asked for, happens just below, so the root
    // is added to the parent only once.
    View root = inflater.inflate(R.layout.fragment_legacy_disclaimer, parent, false);
    if (attachToParent) {
      // parent is only dereferenced here, so it may be null only when attachToParent is false;
      // otherwise addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyDisclaimerBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so when a lookup fails and control breaks out of the
    // labelled block, the code after it can name the exact missing view.
    int id;
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.fl_companion_updates;
      FrameLayout flCompanionUpdates = ViewBindings.findChildViewById(rootView, id);
      if (flCompanionUpdates == null) {
        break missingId;
      }

      id = R.id.fl_existing_settings;
      FrameLayout flExistingSettings = ViewBindings.findChildViewById(rootView, id);
      if (flExistingSettings == null) {
        break missingId;
      }

      id = R.id.iv_0;
      // Looked up as a plain View because its own binding class reads its contents; only its
      // presence is checked here.
      View ivZeroView = ViewBindings.findChildViewById(rootView, id);
      if (ivZeroView == null) {
        break missingId;
      }
      IvZeroBinding ivZero = IvZeroBinding.bind(ivZeroView);

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_companion_updates;
      TextView tvCompanionUpdates = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanionUpdates == null) {
        break missingId;
      }

      id = R.id.tv_existing_settings;
      TextView tvExistingSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvExistingSettings == null) {
        break missingId;
      }

      id = R.id.tv_historical_data;
      TextView tvHistoricalData = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoricalData == null) {
        break missingId;
      }

      id = R.id.tv_historical_data_details;
      TextView tvHistoricalDataDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoricalDataDetails == null) {
        break missingId;
      }

      id = R.id.tv_keep_in_mind_before_you_get_started;
      TextView tvKeepInMindBeforeYouGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepInMindBeforeYouGetStarted == null) {
        break missingId;
      }

      // The root cast is checked only at run time: a root of another type throws
      // ClassCastException here, after all children were already found.
      return new LegacyDisclaimerBinding((ConstraintLayout) rootView, btnNext, flCompanionUpdates, flExistingSettings, ivZero, pb, tvCompanionUpdates, tvExistingSettings, tvHistoricalData, tvHistoricalDataDetails, tvKeepInMindBeforeYouGetStarted);
    }
    // Reached only through break missingId. For example, if btn_next is found but
    // fl_companion_updates is not, id still equals R.id.fl_companion_updates. getResourceName then
    // gives its full name ending in :id/fl_companion_updates, and the message is that name after
    // the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
