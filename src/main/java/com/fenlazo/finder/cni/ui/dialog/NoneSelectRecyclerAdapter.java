/*
 * Adapter for a dialog list of SimpleItem rows with no selection marks: each row shows its text
 * and an optional second line, and a tap reports the row position to one item click listener. The
 * listener is handed to each holder when it is created, so itemClickListener has to be set before
 * the RecyclerView creates holders; later changes reach only new holders.
 */
package com.fenlazo.finder.cni.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.ui.SimpleItem;

import java.util.List;

public class NoneSelectRecyclerAdapter extends RecyclerView.Adapter {

    public static class ViewHolder extends RecyclerDialogViewHolder {
        public TextView primaryText;
        public TextView secondaryText;
        public ImageView image;
        public RelativeLayout textLayout;
        public RecyclerDialogViewHolder.OnClickListener listener;

        private View.OnClickListener clickHandler = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                // removed, and that value is passed on as is.
                if (listener != null) listener.onItemClick(getAdapterPosition());
            }
        };

        public ViewHolder(View itemView, int primaryTextResource) {
            super(itemView);
            textLayout = (RelativeLayout) itemView.findViewById(R.id.text_layout);
            // The primary text view id comes from the caller; the other views use fixed ids.
            primaryText = (TextView)itemView.findViewById(primaryTextResource);
            secondaryText = (TextView)itemView.findViewById(R.id.second_text);
            image = (ImageView)itemView.findViewById(R.id.image);
        }

        public final void bindClickListener(View itemView, OnClickListener listener) {
            this.listener = listener;
            itemView.setOnClickListener(clickHandler);
        }
    }

    public List<SimpleItem> items;
    public RecyclerDialogViewHolder.OnClickListener itemClickListener;

    public NoneSelectRecyclerAdapter(List<SimpleItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_none_select_list_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view, R.id.first_text);
        viewHolder.bindClickListener(view, itemClickListener);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder)holder, position);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.primaryText.setText(items.get(position).text);

        if (items.get(position).altText != null) {
            holder.secondaryText.setText(items.get(position).altText);
            holder.secondaryText.setVisibility(View.VISIBLE);
        } else {
            // Clearing matters because holders are recycled and would otherwise keep a previous
            // row's second line.
            holder.secondaryText.setText("");
            holder.secondaryText.setVisibility(View.GONE);
        }
    }
}
