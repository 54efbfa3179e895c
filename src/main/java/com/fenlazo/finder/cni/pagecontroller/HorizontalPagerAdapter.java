/*
 * Adapts a list of PageViewHolder objects to the pager by matching each page to its view through
 * an integer page id stored as the view's tag. On first use, instantiateItem assigns the id and
 * asks the holder to build its view; the holder's inflate call tags the root view with that id.
 * Later calls reuse the stored view and skip adding it when the container already holds a child
 * with the same tag. destroyItem, isViewFromObject and getItemPosition all compare view tags or
 * list entries against the holder's id.
 */
package com.fenlazo.finder.cni.pagecontroller;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HorizontalPagerAdapter extends PagerAdapter {
    private int nextId;
    private List<Integer> recycledTags;
    public List<PageViewHolder> holders;

    public HorizontalPagerAdapter(List<PageViewHolder> holders) {
        nextId = 0;
        this.holders = holders;
        recycledTags = new ArrayList<Integer>();
    }

    public HorizontalPagerAdapter() {
        this(new ArrayList<PageViewHolder>());
    }

    @Override
    public int getCount() {
        return holders.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageViewHolder holder = holders.get(position);
        ViewGroup viewGroup = holder.container;
        if (viewGroup == null) {
            // Ids come from a per-adapter counter starting at 0, so each holder this adapter
            // instantiates gets a distinct id.
            holder.pageId = nextId++;
            if (holder.container != null) {
                holder.container.setTag(holder.pageId);
            }
            holder.createView(container);
            viewGroup = holder.container;
        } else {
            if (container.getChildCount() > 0) {
                for (int i = 0; i < container.getChildCount(); i++) {
                    View child = container.getChildAt(i);
                    Integer tag = (Integer) child.getTag();
                    if (tag != null && tag == holder.getPageId()) {
                        return holder;
                    }
                }
            }
        }
        // Reached either for a newly built view or for a stored view that is not currently in the
        // container.
        container.addView(viewGroup);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PageViewHolder holder = (PageViewHolder)object;
        int pageId = holder.getPageId();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            Integer tag = (Integer) child.getTag();
            if (pageId == tag) {
                container.removeViewAt(i);
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        if (view == null) return false;
        Integer tag = (Integer) view.getTag();
        if (tag == null) return false;
        // Tags listed in recycledTags never match, whatever the holder.
        if (recycledTags.contains(tag)) {
            return false;
        }
        PageViewHolder holder = (PageViewHolder) object;
        int pageId = holder.getPageId();
        return tag == pageId;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        recycledTags.clear();
    }

    @Override
    public int getItemPosition(Object object) {
        PageViewHolder holder = (PageViewHolder) object;
        Integer tag = holder.getPageId();
        if (tag == null || !recycledTags.contains(tag)) {
            // Finds the holder's current index by id, so a holder removed from holders yields
            // POSITION_NONE and the pager drops its page on the next notifyDataSetChanged.
            for (int i = 0; i < holders.size(); i++) {

                int id = holders.get(i).getPageId();
                if (tag == id) {
                    return i;
                }
            }
        }
        return POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public final PageViewHolder getPageViewHolder(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= holders.size()) {
            return null;
        }
        return holders.get(position);
    }
}
