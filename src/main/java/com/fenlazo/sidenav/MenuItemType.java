/*
 * Defines the kinds of side-menu item as a parcelable enum, each with a title string resource and
 * a drawable resource, using -1 when a resource is absent. Values cross between screens as intent
 * extras, parceled as their ordinal.
 */
package com.fenlazo.sidenav;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.Html;

import com.fenlazo.finder.cni.R;
import com.fenlazo.util.debug.Log;

public class MenuItemType {

    public enum ITEM_TYPE implements Parcelable {
        HEADER(R.string.sidenav_menu_item_header, null),
        ACTIVATE(R.string.sidenav_menu_item_activate, R.drawable.sidenav_activate_selector),
        ACTIVITY(R.string.sidenav_menu_item_activity, R.drawable.sidenav_activity_selector),
        CONTACTS(R.string.sidenav_menu_item_contacts, R.drawable.sidenav_contacts_selector),
        PHONE_LOCK(R.string.sidenav_menu_item_phone_lock, R.drawable.sidenav_lock_selector),
        APPS(R.string.sidenav_menu_item_apps, R.drawable.sidenav_apps_selector),
        REINSTALL(R.string.sidenav_menu_item_reinstall_needed, R.drawable.sidenav_activate_selector),
        CONTROLS(R.string.sidenav_menu_item_controls, R.drawable.sidenav_controls_selector),
        DATA(R.string.sidenav_menu_item_data, R.drawable.sidenav_data_selector),
        STATS(R.string.sidenav_menu_item_stats, R.drawable.sidenav_stats_selector),
        SETTINGS(R.string.sidenav_menu_item_settings, R.drawable.sidenav_settings_selector),
        LOCATION(R.string.sidenav_menu_item_location, R.drawable.sidenav_location_selector);

        private final int titleId;
        private final int imageId;

        /**
         * Integer parameters let null mark a missing resource, which is stored as -1; only HEADER
         * passes null here.
         */
        ITEM_TYPE(Integer titleId, Integer imageId) {
            this.titleId = titleId == null ? -1 : titleId;
            this.imageId = imageId == null ? -1 : imageId;
        }

        /**
         * Returns the title rendered from HTML markup, or an empty string when the type has no
         * title.
         */
        public CharSequence getReadableString(Context context) {
            if (titleId < 0) {
                return "";
            }
            return Html.fromHtml(context.getString(titleId));
        }

        /**
         * Returns the same rendered title as plain text, used for spoken accessibility
         * announcements.
         */
        public String getAccessibilitySpeechString(Context context) {
            if (titleId < 0) {
                return "";
            }
            return Html.fromHtml(context.getString(titleId)).toString();
        }


        /**
         * Returns null when the type has no image, as with HEADER.
         */
        public Drawable getItemDrawable(Context context) {

            if (imageId < 0) {
                return null;
            }

            return ContextCompat.getDrawable(context, imageId);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Only the ordinal is written, so reordering the constants changes what a parceled
            // value decodes to.
            out.writeInt(ordinal());
        }

        public static final Parcelable.Creator<ITEM_TYPE> CREATOR = new Parcelable.Creator<ITEM_TYPE>() {

            public ITEM_TYPE createFromParcel(Parcel in) {

                int ordinal = in.readInt();
                // An ordinal past the last constant is logged and decoded as null, so callers
                // reading TYPE_EXTRA must handle a null type.
                if (ordinal >= ITEM_TYPE.values().length) {
                    Log.e("incorrect ordinal! " + ordinal);
                    return null;
                } else {
                    return ITEM_TYPE.values()[ordinal];
                }

            }

            public ITEM_TYPE[] newArray(int size) {
                return new ITEM_TYPE[size];
            }
        };
    }
}
