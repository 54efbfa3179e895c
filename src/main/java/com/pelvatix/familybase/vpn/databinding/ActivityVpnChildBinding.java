/*
 * Binds the activity_vpn_child layout to typed fields: inflate creates the view tree and bind
 * looks up the start/stop button and the status text by id, returning a holder whose root is the
 * ConstraintLayout. bind throws a NullPointerException naming the first required view it cannot
 * find.
 */
package com.pelvatix.familybase.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvatix.familybase.vpn.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityVpnChildBinding {
  private final ConstraintLayout rootView;

  public final Button startStopButton;

  public final TextView status;

  private ActivityVpnChildBinding(ConstraintLayout rootView, Button startStopButton,
      TextView status) {
    this.rootView = rootView;
    this.startStopButton = startStopButton;
    this.status = status;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static ActivityVpnChildBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVpnChildBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added to parent afterwards, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vpn_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVpnChildBinding bind(View rootView) {
    // The id of the view that could not be found is reported in the exception.
    int id;
    // Any failed lookup jumps out of this labeled block with id still holding the view it sought;
    // for example, a missing status view is reported by R.id.status's resource name.
    missingId: {
      id = R.id.startStopButton;
      Button startStopButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (startStopButton == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's root view must be a ConstraintLayout.
      return new ActivityVpnChildBinding((ConstraintLayout) rootView, startStopButton, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
