/*
 * Click listener placed on a contact row's outer_block_layout view. It inherits ButterKnife's
 * debouncing of rapid repeated clicks and forwards each accepted click to the holder's
 * onItemClick.
 */
package com.fenlazo.finder.cni.controls.states.adapter.adapteritems;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ContactItem$ViewHolder$$ViewBinder$InnerUnbinder$1 extends DebouncingOnClickListener {
  final ContactItem$ViewHolder$$ViewBinder.InnerUnbinder unbinder;

  final ContactItem.ViewHolder holder;

  ContactItem$ViewHolder$$ViewBinder$InnerUnbinder$1(ContactItem$ViewHolder$$ViewBinder.InnerUnbinder unbinder, ContactItem.ViewHolder holder) {
      this.unbinder = unbinder;
      this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onItemClick();
  }
}
