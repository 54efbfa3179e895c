/*
 * Click listener placed on an activity row's block_layout view. It inherits ButterKnife's
 * debouncing of rapid repeated clicks and forwards each accepted click to the holder's
 * onItemClick.
 */
package com.fenlazo.finder.cni.controls.states.adapter.adapteritems;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActivityItem$ViewHolder$$ViewBinder$InnerUnbinder$1 extends DebouncingOnClickListener {
  final ActivityItem$ViewHolder$$ViewBinder.InnerUnbinder unbinder;

  final ActivityItem.ViewHolder holder;

  ActivityItem$ViewHolder$$ViewBinder$InnerUnbinder$1(ActivityItem$ViewHolder$$ViewBinder.InnerUnbinder unbinder, ActivityItem.ViewHolder holder) {
      this.unbinder = unbinder;
      this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onItemClick();
  }
}
