/*
 * Holds one account row, which is either an ActionRow or an ActionRowMultiLine depending on which
 * constructor built it. Clicks on that row go to the listener with the item bound last. bind
 * stores the item and copies its title resource and subtitle into the row chosen by the same
 * client flag the adapter used.
 */
package com.fenlazo.locator.presentation.settings.account.recycleview;

import androidx.recyclerview.widget.RecyclerView;

import com.avast.android.ui.view.list.ActionRow;
import com.avast.android.ui.view.list.ActionRowMultiLine;
import com.fenlazo.locator.presentation.settings.account.AccountContract;
import com.fenlazo.locator.presentation.settings.account.AccountItem;
import com.fenlazo.ring.commons.clientflags.ClientFlags;

public class AccountItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * The click lambdas read this field when the click happens, so a recycled row reports the item
     * from its latest bind; before any bind it is null.
     */
    public AccountItem item;
    public ActionRow actionRow;
    public ActionRowMultiLine actionRowMultiLine;

    /**
     * Only actionRow is set here and actionRowMultiLine stays null, so bind must run while the
     * experimental flag is on.
     */
    public AccountItemViewHolder(ActionRow actionRow, AccountContract.AccountItemListener listener) {
        super(actionRow);
        this.actionRow = actionRow;
        actionRow.setOnClickListener((v) -> listener.onAccountItemClick(item));
    }

    public AccountItemViewHolder(ActionRowMultiLine actionRowMultiLine, AccountContract.AccountItemListener listener) {
        super(actionRowMultiLine);
        this.actionRowMultiLine = actionRowMultiLine;
        actionRowMultiLine.setOnClickListener((v) -> listener.onAccountItemClick(item));
    }

    public void bind(AccountItem item) {
        this.item = item;

        // This must see the same flag value the adapter saw when it created the holder, because
        // only the field for that row type is non-null.
        if (ClientFlags.get().useExperimentalAccountLayout) {
            this.actionRow.setTitle(item.getTitleRes());
            this.actionRow.setSubtitle(item.getSubTitle());
        } else {
            this.actionRowMultiLine.setTitle(item.getTitleRes());
            this.actionRowMultiLine.setSubtitle(item.getSubTitle());
        }
    }
}
