/*
 * Binds the views and click handlers of WiFiAlertsActivity for Butter Knife. bind hands the work
 * to InnerUnbinder, whose constructor finds each required view in the source and stores it in the
 * activity's public field. Where a view also triggers an activity method, the constructor attaches
 * a debouncing click listener that calls that method. The same object keeps the clicked views so
 * that unbind can null every field, detach every listener and mark itself cleared; a second unbind
 * throws.
 */
package com.fenlazo.finder.cni.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenlazo.finder.cni.R;

/**
 * The type bound keeps the binder usable for subclasses of the activity, whose inherited fields it
 * fills the same way.
 */
public class WiFiAlertsActivity$$ViewBinder<T extends WiFiAlertsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the constructor, so bind fails at once if a required view is absent
    // from the layout.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the link to the target from construction until unbind, which may be called only once.
   */
  protected static class InnerUnbinder<T extends WiFiAlertsActivity> implements Unbinder {
    protected T target;

    /**
     * Views that received click listeners are kept only so unbind can detach them; the target's
     * own fields are cleared separately.
     */
    private View getStartedView;

    private View goToAboutView;

    private View dataAlertToggleView;

    private View blockDataToggleView;

    private View dataAlertParentView;

    private View blockDataParentView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is not found, and the text names the field and method
      // in that error message.
      view = finder.findRequiredView(source, R.id.first_time_content, "field 'firstTimeContent'");
      target.firstTimeContent = view;
      target.firstTimeDesc = finder.findRequiredViewAsType(source, R.id.first_time_desc, "field 'firstTimeDesc'", TextView.class);
      // One lookup serves both the field assignment and the click binding.
      view = finder.findRequiredView(source, R.id.go_to_about, "field 'goToAbout' and method 'goToAboutScreen'");
      // castView checks that the found view is a TextView and reports the field name if it is not.
      target.goToAbout = (TextView) finder.castView(view, R.id.go_to_about, "field 'goToAbout'");
      goToAboutView = view;
      // DebouncingOnClickListener filters out rapid repeated taps before they reach the activity
      // method.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.goToAboutScreen();
        }
      });
      target.mainContent = finder.findRequiredViewAsType(source, R.id.main_content_id, "field 'mainContent'", ViewGroup.class);
      target.remainingDays = finder.findRequiredViewAsType(source, R.id.remaining_days_in_billing_cycle, "field 'remainingDays'", TextView.class);
      target.dataAlertName = finder.findRequiredViewAsType(source, R.id.data_alert_name, "field 'dataAlertName'", TextView.class);
      target.dataAlertHint = finder.findRequiredViewAsType(source, R.id.data_alert_hint, "field 'dataAlertHint'", TextView.class);
      view = finder.findRequiredView(source, R.id.data_alert_toggle, "field 'dataAlertToggle' and method 'dataAlertToggleClick'");
      target.dataAlertToggle = (ImageView) finder.castView(view, R.id.data_alert_toggle, "field 'dataAlertToggle'");
      dataAlertToggleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The clicked view is passed on because the activity reads and flips its selected state.
          target.dataAlertToggleClick(v);
        }
      });
      target.blockDataName = finder.findRequiredViewAsType(source, R.id.block_data_name, "field 'blockDataName'", TextView.class);
      target.blockDataHint = finder.findRequiredViewAsType(source, R.id.block_data_hint, "field 'blockDataHint'", TextView.class);
      view = finder.findRequiredView(source, R.id.block_data_toggle, "field 'blockDataToggle' and method 'blockDataToggleClick'");
      target.blockDataToggle = (ImageView) finder.castView(view, R.id.block_data_toggle, "field 'blockDataToggle'");
      blockDataToggleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.blockDataToggleClick(v);
        }
      });
      // The row background is both a field and a click target that opens the matching settings
      // screen.
      view = finder.findRequiredView(source, R.id.data_alert_parent, "field 'dataAlertBackground' and method 'configureDataAlertClick'");
      target.dataAlertBackground = view;
      dataAlertParentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.configureDataAlertClick();
        }
      });
      view = finder.findRequiredView(source, R.id.block_data_parent, "field 'blockDataBackground' and method 'configureBlockDataClick'");
      target.blockDataBackground = view;
      blockDataParentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.configureBlockDataClick();
        }
      });
      // These accessibility views are bound as fields only, with no click handler.
      view = finder.findRequiredView(source, R.id.data_alert_state_for_accessibility, "field 'dataAlertState'");
      target.dataAlertState = view;
      view = finder.findRequiredView(source, R.id.block_data_state_for_accessibility, "field 'blockDataState'");
      target.blockDataState = view;
      // The get started button is bound only for its click, so no field is set on the target.
      view = finder.findRequiredView(source, R.id.get_started_button, "method 'seenFirstTimeContent'");
      getStartedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.seenFirstTimeContent();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already cleared, so a second call throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field set in the constructor is nulled here, so the activity no longer holds these
      // views.
      target.firstTimeContent = null;
      target.firstTimeDesc = null;
      target.goToAbout = null;
      target.mainContent = null;
      target.remainingDays = null;
      target.dataAlertName = null;
      target.dataAlertHint = null;
      target.dataAlertToggle = null;
      target.blockDataName = null;
      target.blockDataHint = null;
      target.blockDataToggle = null;
      target.dataAlertBackground = null;
      target.blockDataBackground = null;
      target.dataAlertState = null;
      target.blockDataState = null;

      // Removing the listeners drops the views' references to the target held by the anonymous
      // listener classes.
      goToAboutView.setOnClickListener(null);
      goToAboutView = null;
      dataAlertToggleView.setOnClickListener(null);
      dataAlertToggleView = null;
      blockDataToggleView.setOnClickListener(null);
      blockDataToggleView = null;
      dataAlertParentView.setOnClickListener(null);
      dataAlertParentView = null;
      blockDataParentView.setOnClickListener(null);
      blockDataParentView = null;
      getStartedView.setOnClickListener(null);
      getStartedView = null;

      // Clearing target last is what marks this unbinder as used.
      this.target = null;
    }
  }
}
