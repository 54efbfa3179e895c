/*
 * Looks up each view of a CustomAlertDialog's layout by resource id and stores it in the matching
 * public field of the dialog, then clears those fields again on request. Binding happens eagerly
 * when bind creates an InnerUnbinder, which keeps the dialog as its target. The returned Unbinder
 * must be called at most once, since it drops that target after nulling the fields.
 */
package com.fenlazo.finder.cni.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenlazo.finder.cni.R;

public class CustomAlertDialog$$ViewBinder<T extends CustomAlertDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup runs inside the InnerUnbinder constructor, so the fields are filled before this
    // returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * A non-null target means the bindings are live; unbind sets it to null to mark them cleared.
   */
  protected static class InnerUnbinder<T extends CustomAlertDialog> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Optional lookup: this field may stay null when the layout has no such id, unlike the
      // required ones below.
      target.listViewLayout = finder.findOptionalView(source, R.id.dialog_list_block);
      // Required lookups fail when the id is missing, and the quoted field name identifies the
      // view in that failure; the AsType variants also cast the view to the given class.
      target.recyclerViewLayout = finder.findRequiredView(source, R.id.dialog_recycler_view_holder, "field 'recyclerViewLayout'");
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.dialog_recycler, "field 'recyclerView'", RecyclerView.class);
      target.parentView = finder.findRequiredViewAsType(source, R.id.parent_dialog_view, "field 'parentView'", ViewGroup.class);
      target.titleLayout = finder.findRequiredViewAsType(source, R.id.dialog_title_block, "field 'titleLayout'", LinearLayout.class);
      target.customLayout = finder.findRequiredViewAsType(source, R.id.custom_layout_view, "field 'customLayout'", FrameLayout.class);
      target.title = finder.findRequiredViewAsType(source, R.id.dialog_title, "field 'title'", TextView.class);
      target.subtitle = finder.findRequiredViewAsType(source, R.id.dialog_subtitle, "field 'subtitle'", TextView.class);
      target.message = finder.findRequiredViewAsType(source, R.id.dialog_message, "field 'message'", TextView.class);
      target.textField = finder.findRequiredViewAsType(source, R.id.dialog_edit_text, "field 'textField'", EditText.class);
      target.microCopy = finder.findRequiredViewAsType(source, R.id.dialog_micro_copy, "field 'microCopy'", TextView.class);
      target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
      target.timePicker = finder.findRequiredViewAsType(source, R.id.dialog_time_picker, "field 'timePicker'", ICSTimePicker.class);
      // Also optional, which is why the builder's button setters check footerDivider for null
      // before showing it.
      target.footerDivider = finder.findOptionalView(source, R.id.dialog_footer_divider);
      target.buttonContentBlock = finder.findRequiredView(source, R.id.button_footer, "field 'buttonContentBlock'");
      target.positiveButton = finder.findRequiredViewAsType(source, R.id.btn_positive, "field 'positiveButton'", FontedButton.class);
      target.negativeButton = finder.findRequiredViewAsType(source, R.id.btn_negative, "field 'negativeButton'", FontedButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listViewLayout = null;
      target.recyclerViewLayout = null;
      target.recyclerView = null;
      target.parentView = null;
      target.titleLayout = null;
      target.customLayout = null;
      target.title = null;
      target.subtitle = null;
      target.message = null;
      target.textField = null;
      target.microCopy = null;
      target.errorText = null;
      target.timePicker = null;
      target.footerDivider = null;
      target.buttonContentBlock = null;
      target.positiveButton = null;
      target.negativeButton = null;

      // Dropping the target also releases this unbinder's reference to the dialog.
      this.target = null;
    }
  }
}
