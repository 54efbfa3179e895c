/*
 * Binds AddFamilyMemberFragment's member list. Construction finds the required family_member_list
 * RecyclerView in the source and stores it on the target, and unbind clears that field and drops
 * the target.
 */
package com.fenlazo.finder.cni.settings.addfamilymember;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenlazo.finder.cni.R;

public class AddFamilyMemberFragment$$ViewBinder<T extends com.fenlazo.finder.cni.settings.addfamilymember.AddFamilyMemberFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddFamilyMemberFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.memberList = finder.findRequiredViewAsType(source, R.id.family_member_list, "field 'memberList'", android.support.v7.widget.RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The first unbind nulls the target, so calling unbind a second time throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.memberList = null;

      this.target = null;
    }
  }
}
