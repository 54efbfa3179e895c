/*
 * Keeps the state of one menu group so that its MenuChildLayout can be built on demand and saved
 * or restored as JSON. attach creates the layout and pushes the stored items, header state and
 * image into it. toJson takes the layout's settled header state when one is attached and writes
 * enum ordinals through the short-keyed MenuChildStateHolder, and fromJson maps them back through
 * values(). The bitmap is left out of the JSON, so a restored holder has no image until
 * applyImage.
 */
package com.fenlazo.sidenav.widget;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.fenlazo.finder.cni.util.gson.GsonUtil;
import com.fenlazo.sidenav.MenuItemType;
import com.fenlazo.util.debug.Log;

import java.util.ArrayList;
import java.util.List;

public class MenuChildLayoutHolder {
    public List<MenuItemType.ITEM_TYPE> items = new ArrayList<MenuItemType.ITEM_TYPE>();
    public long assetId;
    public String name;
    public Bitmap image;
    /**
     * Null unless restored from JSON or copied from an attached layout in toJson, and attach
     * applies it only when it is set.
     */
    MenuChildLayout.HEADER_STATE headerState;
    public MenuChildLayout layout;

    public MenuChildLayoutHolder(long assetId, String name) {
        this.assetId = assetId;
        this.name = name;
    }

    /**
     * Ordinals index the current enum orders, so reordering either enum changes what stored JSON
     * means. An out-of-range ordinal or a missing item array throws here.
     */
    private MenuChildLayoutHolder(MenuChildStateHolder stateHolder) {
        assetId = stateHolder.assetId;
        name = stateHolder.name;
        headerState = MenuChildLayout.HEADER_STATE.values()[stateHolder.headerStateOrdinal];

        items = new ArrayList<MenuItemType.ITEM_TYPE>();
        MenuItemType.ITEM_TYPE[] values = MenuItemType.ITEM_TYPE.values();
        for (int i = 0; i < stateHolder.itemTypeOrdinals.length; i++) {
            items.add(values[stateHolder.itemTypeOrdinals[i]]);
        }
    }

    public static class MenuChildStateHolder {
        // serialized keys of the stored JSON state
        @SerializedName("a")
        long assetId;
        @SerializedName("b")
        String name;
        @SerializedName("c")
        int headerStateOrdinal;
        @SerializedName("d")
        int[] itemTypeOrdinals;

        public MenuChildStateHolder() {

        }

        public MenuChildStateHolder(long assetId, String name, int headerState, int[] items) {
            this.assetId = assetId;
            this.name = name;
            headerStateOrdinal = headerState;
            itemTypeOrdinals = items;
        }
    }

    /**
     * Each call builds a new layout and replaces any layout held before.
     */
    public final void attach(Context context) {
        layout = MenuChildLayout.create(context, assetId, name);
        layout.updateItems(items);
        if (headerState != null) {
            layout.setHeaderState(headerState);
        }
        if (image != null) {
            applyImage(image);
        }
    }

    public final void applyImage(Bitmap image) {
        this.image = image;
        if (layout != null) {
            layout.setImage(this.image);
        }
    }

    /**
     * headerState must already be set, either by an attached layout or from JSON; when a layout is
     * attached, the saved value is always a settled state.
     */
    public final String toJson() {
        if (layout != null) {
            headerState = layout.getHeaderState();
        }

        int ordinal = headerState.ordinal();

        int[] ordinals = new int[items.size()];
        for (int i = 0; i < items.size(); i++) {
            ordinals[i] = items.get(i).ordinal();
        }
        MenuChildStateHolder stateHolder = new MenuChildStateHolder(assetId, name, ordinal, ordinals);

        return GsonUtil.create().toJson(stateHolder);
    }

    /**
     * Returns null for malformed JSON or JSON that parses to null; only JsonSyntaxException is
     * caught, so exceptions thrown by the constructor reach the caller.
     */
    public static MenuChildLayoutHolder fromJson(String json) {
        MenuChildLayoutHolder holder = null;

        try {
            MenuChildStateHolder stateHolder = GsonUtil.create().fromJson(json, MenuChildStateHolder.class);
            if (stateHolder != null) {
                holder = new MenuChildLayoutHolder(stateHolder);
            }
        } catch (JsonSyntaxException jse) {
            Log.e("exception is " + jse);
        }

        return holder;
    }
}
