/*
 * Wires an AddFamilyMemberBase screen to its views. Construction finds the pricing text, the add
 * button and the optional error message in the source and stores them on the target, and it makes
 * a debounced click on the add button call addFamilyMemberClick. unbind clears those fields,
 * detaches the click listener and drops the target.
 */
package com.fenlazo.finder.cni.settings.addfamilymember;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenlazo.finder.cni.R;

public class AddFamilyMemberBase$$ViewBinder<T extends com.fenlazo.finder.cni.settings.addfamilymember.AddFamilyMemberBase> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddFamilyMemberBase> implements Unbinder {
    protected T target;

    private android.view.View addButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.pricingText = finder.findRequiredViewAsType(source, R.id.add_cost_text, "field 'pricingText'", android.widget.TextView.class);
      View view;
      // One lookup serves both the btnAdd field and the click listener. It is kept in
      // addButtonView so that unbind can detach the listener later.
      view = finder.findRequiredView(source, R.id.add_fm_button, "field 'btnAdd' and method 'addFamilyMemberClick'");
      target.btnAdd = (Button) finder.castView(view, R.id.add_fm_button, "field 'btnAdd'");
      addButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View clickedView) {
          target.addFamilyMemberClick();
        }
      });
      // This lookup is optional, so a layout without error_message leaves the field null instead
      // of failing.
      target.errorMessage = finder.findOptionalViewAsType(source, R.id.error_message, "field 'errorMessage'", android.widget.TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind nulls the target, so a second call throws; each bind must be paired with
      // exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.pricingText = null;
      target.btnAdd = null;
      target.errorMessage = null;

      addButtonView.setOnClickListener(null);
      addButtonView = null;

      this.target = null;
    }
  }
}
