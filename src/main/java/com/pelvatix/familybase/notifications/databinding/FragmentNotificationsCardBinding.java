package com.pelvatix.familybase.notifications.databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_notifications_card; its views are looked up by the fragment.
 */
public final class FragmentNotificationsCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView noDataDesc;

  @NonNull
  public final ProgressBar progressBar;

  public FragmentNotificationsCardBinding(@NonNull CardView rootView, @NonNull TextView noDataDesc,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.noDataDesc = noDataDesc;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
