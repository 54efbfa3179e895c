/*
 * Click listener tied to one navigation option: on click it dismisses the owner's dialog and then
 * passes its stored position to the option listener, so the dialog is already closing when the
 * callback runs. The three package-level fields must be set by its creator before any click.
 */
package com.fenlazo.finder.cni.ui;

import android.view.View;

/*package*/
class AddLabelWithNavigation$1 implements View.OnClickListener {
/*package*/ AddLabelWithNavigation owner;
/*package*/ TitleBar.OnNavigationOptionSelectListener listener;
/*package*/ int position;
    @Override
    public void onClick(final View view) {
        owner.dismissDialog();
        listener.onOptionSelected(position);
    }
}
