/*
 * Wires an ActivityItem.ViewHolder to its row view through ButterKnife. bind creates an
 * InnerUnbinder, which looks up the required block_layout view and installs a click listener that
 * calls the holder's onItemClick. unbind detaches that listener and drops the references, and it
 * may run only once.
 */
package com.fenlazo.finder.cni.controls.states.adapter.adapteritems;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenlazo.finder.cni.R;

public class ActivityItem$ViewHolder$$ViewBinder<T extends com.fenlazo.finder.cni.controls.states.adapter.adapteritems.ActivityItem.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.fenlazo.finder.cni.controls.states.adapter.adapteritems.ActivityItem.ViewHolder> implements Unbinder {
    private View blockLayoutView;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails if block_layout is missing from the row. The text names the method
      // that needs the view, for that error message.
      view = finder.findRequiredView(source, R.id.block_layout, "method 'onItemClick'");
      blockLayoutView = view;
      view.setOnClickListener(new ActivityItem$ViewHolder$$ViewBinder$InnerUnbinder$1(this, target));
    }

    @Override
    public void unbind() {
      // A second unbind throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      blockLayoutView.setOnClickListener(null);
      blockLayoutView = null;

      target = null;
    }
  }
}
