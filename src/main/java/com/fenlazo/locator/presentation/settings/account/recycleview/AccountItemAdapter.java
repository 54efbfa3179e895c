/*
 * Feeds a list of AccountItem entries to a RecyclerView. onCreateViewHolder inflates one of two
 * row layouts, chosen by ClientFlags.get().useExperimentalAccountLayout, and wraps it in an
 * AccountItemViewHolder that carries the shared listener. onBindViewHolder hands the item at each
 * position to that holder's bind. setList swaps the whole backing list and redraws every row.
 */
package com.fenlazo.locator.presentation.settings.account.recycleview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.avast.android.ui.view.list.ActionRow;
import com.avast.android.ui.view.list.ActionRowMultiLine;
import com.fenlazo.cni.signin.R;
import com.fenlazo.locator.presentation.settings.account.AccountContract;
import com.fenlazo.locator.presentation.settings.account.AccountItem;
import com.fenlazo.ring.commons.clientflags.ClientFlags;

import java.util.List;

public class AccountItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AccountContract.AccountItemListener listener;
    /**
     * Stored by reference, not copied, and read directly by getItemCount and onBindViewHolder, so
     * it must be non-null; the caller's later edits to it show only after the adapter is notified.
     */
    public List<AccountItem> items;

    public AccountItemAdapter(List<AccountItem> items, AccountContract.AccountItemListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountItem unitItem = items.get(position);
        // The cast holds because onCreateViewHolder returns an AccountItemViewHolder for every
        // view type and never looks at viewType.
        AccountItemViewHolder userItemViewHolder = (AccountItemViewHolder) holder;
        userItemViewHolder.bind(unitItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The flag picks both the layout and the matching holder constructor. The cast after
        // inflate assumes the experimental layout's root is an ActionRow and the other layout's
        // root is an ActionRowMultiLine.
        if (ClientFlags.get().useExperimentalAccountLayout) {
            ActionRow actionRow = (ActionRow) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_settings_account_experimental, viewGroup, false);
            return new AccountItemViewHolder(actionRow, listener);
        } else {
            ActionRowMultiLine actionRowMultiLine = (ActionRowMultiLine) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_settings_account, viewGroup, false);
            return new AccountItemViewHolder(actionRowMultiLine, listener);
        }
    }

    public void setList(List<AccountItem> list) {
        items = list;
        // Every row is rebound because no per-item change information is kept; an empty list
        // simply shows no rows.
        notifyDataSetChanged();
    }
}
