/*
 * Shows a list of text choices, one row each, for a dialog. Clicking a row first gives its current
 * adapter position to the item listener, then calls the dismiss listener. Both listeners are
 * copied into each row when the row is created. Listeners set afterwards only reach rows created
 * later.
 */
package com.fenlazo.finder.cni.ui.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.ui.SimpleItem;

import java.util.List;

/**
 * The choices of the feedback prompt, one row each. Choosing a row hands its position to the item
 * listener and then closes the dialog.
 */
public class FeedbackPromptAdapter extends RecyclerView.Adapter {

    protected final Context context;
    protected final List<SimpleItem> items;
    /**
     * Either listener may be null; a row then simply skips that call.
     */
    protected RecyclerDialogViewHolder.OnClickListener itemClickListener;
    protected View.OnClickListener dismissListener;

    public FeedbackPromptAdapter(Context context, List<SimpleItem> items) {
        this.context = context;
        this.items = items;
    }

    /** Rows copy the listeners when they are made, so call this before rows are made. */
    public final void setListeners(RecyclerDialogViewHolder.OnClickListener itemClickListener,
                                   View.OnClickListener dismissListener) {
        this.itemClickListener = itemClickListener;
        this.dismissListener = dismissListener;
    }

    public final SimpleItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_none_select_list_item, parent, false);
        // Uses NoneSelectRecyclerAdapter's holder with first_text as the view that
        // onBindViewHolder fills.
        final NoneSelectRecyclerAdapter.ViewHolder holder = new NoneSelectRecyclerAdapter.ViewHolder(view, R.id.first_text);
        // Copied now, so this row keeps these listeners even if setListeners is called again.
        final RecyclerDialogViewHolder.OnClickListener listener = itemClickListener;
        final View.OnClickListener dismiss = dismissListener;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Asked at click time, so the position is correct even after rows have moved.
                    listener.onItemClick(holder.getAdapterPosition());
                }
                // Runs after the item callback, so the choice is handled before the dialog closes.
                if (dismiss != null) {
                    dismiss.onClick(v);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NoneSelectRecyclerAdapter.ViewHolder) holder).primaryText.setText(items.get(position).text);
    }
}
