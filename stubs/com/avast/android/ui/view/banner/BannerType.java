// Stand-in for the Avast UI library's banner types (not served by any registry).
package com.avast.android.ui.view.banner;

/** How pressing a banner's message is: a plain notice, or one that needs action. */
public enum BannerType {
    DEFAULT, URGENT
}
