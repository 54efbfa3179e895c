/*
 * One page of the introductory tour, showing an image plus a title and a description and hiding
 * either text view when its string is null or empty.
 */
package com.fenlazo.finder.cni.firstrunauth;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.pagecontroller.PageViewHolder;
import com.fenlazo.finder.cni.ui.FontedTextView;

public class TourPage extends PageViewHolder{

    /**
     * Shared by all instances; each constructor takes the current value and increments it, so
     * pages get ids 0, 1, 2 in creation order for the life of the process.
     */
    private static int nextPageId = 0;
	
    private int imageResId;
    private String title, description;

    public TourPage(TourPagesActivity activity, int imageResId, String title, String description) {
        super(activity, nextPageId++);
        this.imageResId = imageResId;
        this.title = title;
        this.description = description;
    }

    @Override
    public final ViewGroup createView(ViewGroup container) {
        ViewGroup view = inflate(R.layout.tour_page, container);

        ImageView iv = (ImageView) view.findViewById(R.id.ivTourPage);
        iv.setImageResource(imageResId);

        setTextOrHide(R.id.tvTourPageTitle, view, title);
        setTextOrHide(R.id.tvTourPageDesc, view, description);

        return view;
    }

    private static void setTextOrHide(int viewId, ViewGroup parent, String text) {
        FontedTextView tv = (FontedTextView) parent.findViewById(viewId);
        // Null and empty both count as no text; GONE hides the view and frees its space in the
        // layout.
        if (text == null || "".equals(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(text);
        }
    }

    @Override
    public final void bind() {
        // Nothing to do here
    }
}
