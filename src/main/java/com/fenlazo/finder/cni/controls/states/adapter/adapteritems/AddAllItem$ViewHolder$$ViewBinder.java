/*
 * Binds an AddAllItem.ViewHolder to its row view through ButterKnife. The InnerUnbinder
 * constructor looks up the name, number, left_image, right_image and outer_block_layout views,
 * failing if any is missing or has the wrong type, and stores them in the holder's fields. It then
 * attaches a click listener to outer_block_layout that calls onItemClick. unbind reverses this
 * once: it nulls the fields, removes the listener and clears target, so a second call throws.
 */
package com.fenlazo.finder.cni.controls.states.adapter.adapteritems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenlazo.finder.cni.R;

public class AddAllItem$ViewHolder$$ViewBinder<T extends com.fenlazo.finder.cni.controls.states.adapter.adapteritems.AddAllItem.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.fenlazo.finder.cni.controls.states.adapter.adapteritems.AddAllItem.ViewHolder> implements Unbinder {
    private View outerBlockLayoutView;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
      target.number = finder.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
      target.leftImage = finder.findRequiredViewAsType(source, R.id.left_image, "field 'leftImage'", ImageView.class);
      target.rightImage = finder.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
      // The same outer_block_layout view serves as the holder's blockLayout field and as the click
      // target. It is also kept here so unbind can remove the listener after the holder field is
      // nulled.
      view = finder.findRequiredView(source, R.id.outer_block_layout, "field 'blockLayout' and method 'onItemClick'");
      target.blockLayout = view;
      outerBlockLayoutView = view;
      view.setOnClickListener(new AddAllItem$ViewHolder$$ViewBinder$InnerUnbinder$1(this, target));
    }

    @Override
    public void unbind() {
      // The local copy lets the holder fields be nulled before this.target itself is cleared at
      // the end.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.name = null;
      target.number = null;
      target.leftImage = null;
      target.rightImage = null;
      target.blockLayout = null;
      outerBlockLayoutView.setOnClickListener(null);
      outerBlockLayoutView = null;

      this.target = null;
    }
  }
}
