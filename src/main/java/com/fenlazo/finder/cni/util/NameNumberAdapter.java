/*
 * Base list adapter for rows that show a name and a phone number, optionally drawn as joined
 * content blocks. Subclasses call initViewHolder to locate a row's child views and apply block
 * padding, store the holder as the view's tag, and then call bindNameAndNumber or
 * bindNameAndNumberWithSuffix, which read that tag back. The items list, the blockStyle flag and
 * the paddings read in the constructor are shared by both steps.
 */
package com.fenlazo.finder.cni.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlazo.finder.cni.R;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements a BaseAdapter which provides built-in view recycling semantics for contact names and numbers
 */
public abstract class NameNumberAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> items;
    public int horizontalPadding;
    public LayoutInflater inflater;
    protected boolean blockStyle;
    protected int leftPadding;
    protected int rightPadding;

    public NameNumberAdapter (Context context, List<T> items, boolean blockStyle) {
        this.context = context;
        this.blockStyle = blockStyle;
        // A null list is replaced by an empty one, so the count and item methods never need a null
        // check.
        this.items = items == null ? new ArrayList<T> () : items;
        inflater = LayoutInflater.from (context);

        Resources res = context.getResources();
        // Pixel offsets for block style: the left and right values pad the text and images, and
        // the horizontal one pads the outer block on both sides.
        leftPadding = res.getDimensionPixelOffset(R.dimen.content_block_left_padding);
        rightPadding = res.getDimensionPixelOffset(R.dimen.content_block_right_padding);
        horizontalPadding = res.getDimensionPixelOffset (R.dimen.standard_horizontal_padding);
    }

    @Override
    public int getViewTypeCount () {
        return 1;
    }

    @Override
    public int getItemViewType (int position) {
        return 0;
    }

    @Override
    public int getCount () {
        return items.size ();
    }

    @Override
    public Object getItem (int position) {
        // Positions at or past the end give null instead of throwing; for three items, position 3
        // returns null.
        return items.size () == 0 || position >= items.size () ? null : items.get (position);
    }

    @Override
    public long getItemId (int position) {
        return position;
    }

    @Override
    public boolean isEmpty () {
        return items.isEmpty ();
    }

    /**
     * This view holder allows us to more quickly inflate views in the listview
     * based on the view holder pattern.
     */
    public static class NameNumberViewHolder implements ViewHolder, ViewHolderPerson {
        public TextView nameView;
        public TextView numberView;
        public View innerBlock;    // actual block inside which name and number appear (container should be ignored)
        public View bottomDivider; // hidden by default if blockStyle = true
        public ImageView leftImage;
        public ImageView rightImage;


        @Override
        public final String getName () {
            return nameView.getText ().toString ();
        }

        @Override
        public final String getNumber () {
            return numberView.getText ().toString ();
        }

        @Override
        public int getViewType () {
            return 0;
        }

        @Override
        public String toString () {
            return "[" + NameNumberViewHolder.class.getSimpleName ()
                    + " name=" + nameView
                    + ", number=" + numberView
                    + "]";
        }
    }

    /**
     * Used to initialize a view holder the first time the given convertview is used;
     * child classes should call this method to retrieve a view holder that contains the inner block uimanager
     */
    public final NameNumberViewHolder initViewHolder (View convertView, NameNumberViewHolder viewHolder, int rightImageResource) {
        // A null convertView gives a null holder even when one was passed in.
        if (convertView == null) {
            viewHolder = null;
        } else {
            if (viewHolder == null) {
                // A passed-in holder is reused and its view references are looked up again, so it
                // can follow a different convertView.
                viewHolder = new NameNumberViewHolder ();
            }

            viewHolder.nameView = (TextView) convertView.findViewById (R.id.name);
            viewHolder.numberView = (TextView) convertView.findViewById (R.id.number);

            // support inner blocks within the outer container
            viewHolder.innerBlock = convertView.findViewById (R.id.inner_block_layout);
            viewHolder.bottomDivider = convertView.findViewById (R.id.bottom_divider);

            if (blockStyle && viewHolder.bottomDivider != null) viewHolder.bottomDivider.setVisibility (View.GONE);

            viewHolder.leftImage = (ImageView) convertView.findViewById (R.id.left_image);
            // The left image is always hidden here; a subclass must show it again after this call
            // if it wants one.
            if (viewHolder.leftImage != null) viewHolder.leftImage.setVisibility (View.GONE);
            viewHolder.rightImage = (ImageView) convertView.findViewById (R.id.right_image);
            if (viewHolder.rightImage != null) {
                // Any positive resource id sets the image; zero or negative hides it. When an
                // image is set, its visibility is left as the layout or an earlier call made it.
                if (rightImageResource > 0) {
                    viewHolder.rightImage.setImageResource (rightImageResource);
                } else {
                    viewHolder.rightImage.setVisibility (View.GONE);
                }
            }

            // Block rows pad the outer block by horizontalPadding on both sides, the text layout
            // by leftPadding and rightPadding, the left image on its left only and the right image
            // on its right only, keeping every other padding side as it was.
            if (blockStyle) {
                View textLayout = convertView.findViewById(R.id.text_layout);
                View outerBlock = convertView.findViewById(R.id.outer_block_layout);

                if (outerBlock != null) {
                    outerBlock.setPadding(horizontalPadding, outerBlock.getPaddingTop(),
                            horizontalPadding, outerBlock.getPaddingBottom());
                }

                if (textLayout != null) {
                    textLayout.setPadding(leftPadding, textLayout.getPaddingTop(),
                            rightPadding, textLayout.getPaddingBottom());
                }

                if (viewHolder.leftImage != null) {
                    viewHolder.leftImage.setPadding(leftPadding, viewHolder.leftImage.getPaddingTop(),
                            viewHolder.leftImage.getPaddingRight(), viewHolder.leftImage.getPaddingBottom());
                }

                if (viewHolder.rightImage != null) {
                    viewHolder.rightImage.setPadding(viewHolder.rightImage.getPaddingLeft(),
                            viewHolder.rightImage.getPaddingTop(), rightPadding, viewHolder.rightImage.getPaddingBottom());
                }
            }
        }
        return viewHolder;
    }

    /**
        * Child classes should call this method to properly bind all name and number data to the convertview
     */
        public final View bindNameAndNumber (int position, View convertView, String name, String number) {
            return bindNameAndNumberWithSuffix (position, convertView, name, number, "");
        }

        /**
         * Reads the holder from the view's tag, which must be a NameNumberViewHolder with a
         * nameView; numberView may be absent.
         */
        public final View bindNameAndNumberWithSuffix (int position, View convertView, String name, String number, String contentDescSuffix) {
            // pull the holder from the convert view
            NameNumberViewHolder holder = (NameNumberViewHolder) convertView.getTag ();

            // With neither value both texts are cleared and the background is left untouched,
            // since the block branch lies inside the else.
            if (name == null && number == null) {
                holder.nameView.setText ("");
                if (holder.numberView != null)  holder.numberView.setText ("");
            } else {
                // A missing name falls back to the number, so name is non-null from here on.
                if (name == null) name = number;

                holder.nameView.setText (name);
                holder.nameView.setContentDescription(name);

                // Example: name "Ann", number "555", suffix " mobile" shows both lines, with
                // descriptions "Ann" and "555 mobile". When the number is missing or equals the
                // name, the number view is hidden and the suffix moves to the name's description.
                if (holder.numberView != null && number != null && !name.equals (number)) {
                    holder.numberView.setText (number);
                    holder.numberView.setContentDescription(number + contentDescSuffix);
                    if (holder.numberView.getVisibility () != View.VISIBLE) {
                        holder.numberView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (holder.numberView != null) {
                        holder.numberView.setText (number == null ? name : number);
                        holder.numberView.setVisibility(View.GONE);
                        holder.nameView.setContentDescription(name + contentDescSuffix);
                        holder.numberView.setContentDescription(null);
                    } else {
                        holder.nameView.setContentDescription(name + contentDescSuffix);
                    }
                }

                if (blockStyle) {
                    View blockView = holder.innerBlock == null ? convertView : holder.innerBlock;
                    // Background by position: one item uses the solo drawable; otherwise position
                    // 0 is top, the last position is bottom, and the rest are middle, so with
                    // three items positions 0, 1 and 2 get top, middle and bottom.
                    blockView.setBackgroundResource (items.size () == 1
                            ? R.drawable.content_block_solo_selector
                            : position == 0 ? R.drawable.content_block_top_selector
                                    : position == items.size () - 1 ? R.drawable.content_block_bottom_selector
                                            : R.drawable.content_block_middle_selector);
                }
            }
            return convertView;
    }
}
