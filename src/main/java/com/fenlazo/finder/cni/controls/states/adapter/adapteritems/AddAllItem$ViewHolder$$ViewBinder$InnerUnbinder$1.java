/*
 * Click listener placed on an add-all row's outer_block_layout view. It inherits ButterKnife's
 * debouncing of rapid repeated clicks and forwards each accepted click to the holder's
 * onItemClick.
 */
package com.fenlazo.finder.cni.controls.states.adapter.adapteritems;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAllItem$ViewHolder$$ViewBinder$InnerUnbinder$1 extends DebouncingOnClickListener {
  final AddAllItem$ViewHolder$$ViewBinder.InnerUnbinder unbinder;

  final AddAllItem.ViewHolder holder;

  AddAllItem$ViewHolder$$ViewBinder$InnerUnbinder$1(AddAllItem$ViewHolder$$ViewBinder.InnerUnbinder unbinder, AddAllItem.ViewHolder holder) {
      this.unbinder = unbinder;
      this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onItemClick();
  }
}
