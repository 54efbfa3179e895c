/*
 * Builds and holds the display settings for a screen's title bar: flags, sizes, visibility,
 * drawables and text. create derives a fresh instance from the screen's item type, the selected
 * child id and the bottom menu type, loading drawables and HTML-formatted strings from resources.
 * copy and clone produce a shallow duplicate whose fields point at the same drawable and text
 * objects.
 */
package com.fenlazo.finder.cni.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;

import com.fenlazo.finder.cni.ChildStateController;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.model.FeatureSettingsEnums;
import com.fenlazo.sidenav.MenuItemType;

public class TitleBarState {
	
	/**
	 * Package-private, so outside this package instances come only from create or copy.
	 */
	TitleBarState() { }
	
	/**
	 * Bit flags; create starts them at 768 (bits 256 and 512) and may OR in 5.
	 */
	public int flags;
	
	public int margin;
	public int titleBarHeight;

	public boolean visible;
	public boolean selected;
	
	public Drawable iconDrawable;	
	
	/* menu */
	public Drawable menuDrawable;
	public Drawable menuBackgroundDrawable;
	
	/* layout */
	public Drawable backgroundDrawable;
	public Drawable dividerDrawable;
	public Drawable headerDrawable;
	public Drawable footerDrawable;
	public Drawable rightDrawable;
	
	public Drawable accentDrawable;
	
	/* text */
	public CharSequence title;
	public CharSequence subtitle;
	public CharSequence contentDescription;
	public CharSequence hint;
	public CharSequence summary;
	public CharSequence label;
	
	/**
	 * Reference copies only, so both instances share the same Drawable objects, and a state change
	 * on one, such as bounds or level, shows in the other. A field added to the class has to be
	 * added here too, or copies lose it.
	 */
	public final TitleBarState copy() {
		TitleBarState copy = new TitleBarState();
		copy.flags = flags;
		copy.margin = margin;
		copy.titleBarHeight = titleBarHeight;
		
		copy.visible = visible;
		copy.selected = selected;
		
		copy.iconDrawable = iconDrawable;
		
		copy.menuDrawable = menuDrawable;
		copy.backgroundDrawable = backgroundDrawable;
		copy.menuBackgroundDrawable = menuBackgroundDrawable;
		
		copy.dividerDrawable = dividerDrawable;
		copy.headerDrawable = headerDrawable;
		copy.footerDrawable = footerDrawable;
		copy.rightDrawable = rightDrawable;
		
		copy.accentDrawable = accentDrawable;
		
		copy.title = title;
		copy.subtitle = subtitle;
		copy.contentDescription = contentDescription;
		copy.hint = hint;
		copy.summary = summary;
		copy.label = label;
		
		return copy;
	}

	/**
	 * Delegates to copy, so it never actually throws CloneNotSupportedException.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}
	
	/**
	 * Title stays null when no branch sets one, for example for an unlisted item type or a bottom
	 * type other than SETTINGS or CONTROLS.
	 */
	public static TitleBarState create(
            Context context, MenuItemType.ITEM_TYPE type, long settingsItemId,
            FeatureSettingsEnums.MenuBottomType menuBottomType) {
        TitleBarState titleBarState = new TitleBarState();

		Resources resources = context.getResources();
		float density = resources.getDisplayMetrics().density;
        // Converts 10 dp to pixels, rounding to nearest: density 2.0 gives 20.5 and then 20,
        // density 1.5 gives 15.5 and then 15.
        titleBarState.margin = (int) ((density * 10f) + 0.5f);
        titleBarState.titleBarHeight = 
				resources.getDimensionPixelOffset(R.dimen.title_bar_height);
        
        titleBarState.iconDrawable = ContextCompat.getDrawable(context, R.drawable.icon_selector);
        titleBarState.dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_header);
        
        titleBarState.backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.bg_item_common);

        titleBarState.flags = 768;
        
        // -1 means no child is selected
        if (settingsItemId != -1L && type != null) {
            // The subtitle is the selected child's display name; a child id is used only when a
            // type is also given.
            String childName = ChildStateController.getChildProfile(null, settingsItemId).getDisplayName();
                    
			titleBarState.subtitle = childName;

			switch(type){
			case DATA:
                // Html.fromHtml lets the string resources carry markup; the title becomes a
                // Spanned, not a String.
                titleBarState.title = Html.fromHtml(context.getString(R.string.data_activity_title));
				break;
			case ACTIVATE:
                titleBarState.title = Html.fromHtml(context.getString(R.string.sparkle_set_up_title));
				break;
			case PHONE_LOCK:
                titleBarState.title = Html.fromHtml(context.getString(R.string.phone_locks));
				break;
			case REINSTALL:
                titleBarState.title = Html.fromHtml(context.getString(R.string.reinstall_needed));
				break;
			case ACTIVITY:
				
				// ACTIVITY and STATS are the only cases that add flag bits, giving 773, plus a
				// popup menu icon and background.
				titleBarState.flags |= 5;

				titleBarState.title = Html.fromHtml(context.getString(R.string.usage_title));
				
				titleBarState.menuDrawable = ContextCompat.getDrawable(context, R.drawable.popup_menu_selector);
				titleBarState.menuBackgroundDrawable =ContextCompat.getDrawable(context, R.drawable.bg_item_common);
				break;
                case LOCATION:
                    titleBarState.title = Html.fromHtml(context.getString(R.string.sidenav_menu_item_location));
                    break;
                case APPS:
                    titleBarState.title = Html.fromHtml(context.getString(R.string.top_apps_title));
                    break;
                case CONTACTS:
                    titleBarState.title = Html.fromHtml(context.getString(R.string.top_contacts_title));
                    break;
                case STATS:
                    titleBarState.title = Html.fromHtml(context.getString(R.string.sidenav_menu_item_stats));
                    titleBarState.flags |= 5;
                    titleBarState.menuDrawable = ContextCompat.getDrawable(context, R.drawable.popup_menu_selector);
                    titleBarState.menuBackgroundDrawable =ContextCompat.getDrawable(context, R.drawable.bg_item_common);
                    break;
                case CONTROLS:
                    titleBarState.title = Html.fromHtml(context.getString(R.string.controls_activity_title_text));
                    break;
			// Unlisted types keep the child subtitle but get no title.
			default:
				break;
			}
            
		} else if(menuBottomType == FeatureSettingsEnums.MenuBottomType.SETTINGS) {
			titleBarState.title = Html.fromHtml(context.getString(R.string.app_settings_title));
		} else if(menuBottomType == FeatureSettingsEnums.MenuBottomType.CONTROLS) {
			titleBarState.title = Html.fromHtml(context.getString(R.string.controls_activity_title_text));
		}
		
        return titleBarState;
    }
}
