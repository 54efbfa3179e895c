/*
 * Keeps the ordered MenuChildLayoutHolder list that MenuLayout mirrors, with holder i shown as the
 * parent's child i + 1 because the parent's first view sits at index 0. MenuLayout's data-set
 * listener drives attachHolder, isHolderMatching and removeViewAtIndex after notifyDataChanged,
 * which setHolderNames calls once it has rebuilt the holders from JSON. Asset ids listed in
 * assetIds count as stale: isHolderMatching rejects their views, and attachHolder drops the id
 * once its holder is attached.
 */
package com.fenlazo.sidenav.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MenuLayoutAdapter {
    private Context context;
    public List<MenuChildLayoutHolder> holders;
    /**
     * Asset ids whose views must be replaced; see isHolderMatching.
     */
    public List<Long> assetIds;
    DataSetListener dataSetListener;


    public interface DataSetListener {
        public void onDataSetChanged();
    }

    public MenuLayoutAdapter(Context context) {
        this.context = context;
        this.holders = new ArrayList<>();
        this.assetIds = new ArrayList<>();
    }

    /**
     * Creates the holder's layout on first use, then inserts it at position + 1 in the parent.
     */
    public final Object attachHolder(ViewGroup parent, int position) {
        MenuChildLayoutHolder holder = holders.get(position);

        if(holder.layout == null) {
            holder.attach(context);
        }

        if (assetIds.contains(holder.assetId)) {
            // Attaching clears the stale mark for this asset.
            assetIds.remove(Long.valueOf(holder.assetId));
        }
        MenuChildLayout view = holder.layout;
        parent.addView(view, position + 1);

        return holder;
    }

    public final boolean isHolderMatching(View view, Object holder) {
        if(view == null || holder == null) {
            return false;
        }
        MenuChildLayout curMenuItem = (MenuChildLayout) view;
        MenuChildLayoutHolder menuHolder = (MenuChildLayoutHolder) holder;

        // A view matches when both its asset id and its name equal the holder's; an asset id still
        // in assetIds overrides a match.
        boolean result =  (curMenuItem.getAssetId() == menuHolder.assetId
                            && curMenuItem.getName().equals(menuHolder.name));

        if(result && assetIds.contains(curMenuItem.getAssetId())) {
                result = false;
        }
        return result;
    }

    public static void removeViewAtIndex(ViewGroup parent, int counter) {
        // The +1 skips the parent's first view, matching attachHolder.
        parent.removeViewAt(counter + 1);
    }

    public final void notifyDataChanged() {
        if(dataSetListener!= null) {
            dataSetListener.onDataSetChanged();
        }
    }


    /**
     * Entries that fail to parse are skipped, and each remaining holder gets its layout attached
     * before the listener re-syncs the parent's views.
     */
    public final void setHolderNames(List<String> holderNames) {
        if(holders == null) {
            holders = new ArrayList<>();
        } else {
            holders.clear();
        }
        for (String holderName : holderNames) {
            MenuChildLayoutHolder resolvedHolder = MenuChildLayoutHolder.fromJson(holderName);
            if (resolvedHolder == null) {
                continue;
            }
            resolvedHolder.attach(context);
            holders.add(resolvedHolder);
        }
        notifyDataChanged();
    }

    public final MenuChildLayoutHolder getHolder(int position) {
        // Out-of-range positions give null rather than throwing.
        return (position >= 0 && position < holders.size()) ? holders.get(position) : null;
    }

    public final MenuChildLayoutHolder findHolderByAssetId(long assetId) {
        for(int i =0; i < holders.size(); i++) {
            MenuChildLayoutHolder holder = holders.get(i);
            if(holder.assetId == assetId) {
                return holder;
            }
        }
        return null;
    }

    public final int getCount() {
        // A null list counts as empty.
        return holders == null ? 0 : holders.size();
    }
}
