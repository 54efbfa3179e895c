/*
 * Uses ButterKnife to bind the footer layout, add button and member list of FamilyMemberSettings
 * to their views by id, and returns an unbinder that clears those fields. The unbinder also nulls
 * its own target, so a second unbind call throws IllegalStateException.
 */
package com.fenlazo.finder.cni.settings;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.ui.FontedButton;

public class FamilyMemberSettings$$ViewBinder<T extends FamilyMemberSettings> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FamilyMemberSettings> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.footerLayout = finder.findRequiredView(source, R.id.footer_layout, "field 'footerLayout'");
      // The AsType lookups also check the view's class, so the layout must supply a FontedButton
      // and a RecyclerView for these ids.
      target.addFamilyButton = finder.findRequiredViewAsType(source, R.id.add_fm_button, "field 'addFamilyButton'", FontedButton.class);
      target.memberList = finder.findRequiredViewAsType(source, R.id.family_member_list, "field 'memberList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.footerLayout = null;
      target.addFamilyButton = null;
      target.memberList = null;

      this.target = null;
    }
  }
}
