/*
 * Builds and reads Intents that carry a child's asset id under "ASSET_ID" and a side-menu item
 * type under "TYPE_EXTRA". intentForMenuItem maps a menu type to its activity and attaches both
 * extras. parseMenuItemType turns a lower-case or mixed-case name into a type, which callers can
 * pass to intentForMenuItem.
 */
package com.fenlazo.finder.cni.util;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.finder.android.common.model.Carrier;
import com.fenlazo.finder.cni.activation.SparkleSetupActivity;
import com.fenlazo.finder.cni.controls.ControlsActivity;
import com.fenlazo.finder.cni.controls.ControlsWebviewActivity;
import com.fenlazo.finder.cni.controls.LockScreen;
import com.fenlazo.finder.cni.data.WiFiAlertsActivity;
import com.fenlazo.finder.cni.insights.stats.StatsAggregates;
import com.fenlazo.finder.cni.insights.topapps.TopApps;
import com.fenlazo.finder.cni.insights.topcontacts.TopContacts;
import com.fenlazo.finder.cni.insights.usage.Usage;
import com.fenlazo.finder.cni.settings.AppSettings;
import com.fenlazo.sidenav.MenuItemType;

public class IntentFactory {

  public static Intent newIntentWithAssetId(long assetId) {
    return putAssetId(new Intent(), assetId);
  }

  public static Intent intentForClass(Context context, Class<?> cls, long assetId) {
    // With a null context no intent is built, and null is returned.
    return context == null ? null : putAssetId(new Intent(context, cls), assetId);
  }

  public static Intent intentForAction(String action, long assetId) {
    return putAssetId(new Intent(action), assetId);
  }

  public static Intent putAssetId(Intent intent, long assetId) {
    return intent == null ? null : intent.putExtra("ASSET_ID", assetId);

  }

  public static long getAssetId(Intent intent) {
    // Returns -1 when the intent is null or has no "ASSET_ID" long extra.
    return intent != null ? intent.getLongExtra("ASSET_ID", -1L) : -1L;
  }

  public static Intent clearAssetId(Intent intent) {
    if (intent != null) {
      intent.putExtra("ASSET_ID", -1);
    }
    return intent;
  }

  public static Intent intentForMenuItem(Context context, long assetId, MenuItemType.ITEM_TYPE type) {

    Class<?> nextActivity;

    switch (type) {
      case CONTROLS: {
        // The configured carrier chooses between the web-view and the native controls screen.
        nextActivity = FeatureSettings.carrier == Carrier.VERIZON
                ? ControlsWebviewActivity.class
                : ControlsActivity.class;
        break;
      }
      case STATS:
        nextActivity = StatsAggregates.class;
        break;
      case DATA:
        nextActivity = WiFiAlertsActivity.class;
        break;
      case PHONE_LOCK:
        nextActivity = LockScreen.class;
        break;
      case SETTINGS:
        nextActivity = AppSettings.class;
        break;
      case REINSTALL:
        // REINSTALL and ACTIVATE open the same setup activity; the type extra added below tells
        // them apart.
        nextActivity = SparkleSetupActivity.class;
        break;
      case ACTIVITY:
        nextActivity = Usage.class;
        break;
      case ACTIVATE:
        nextActivity = SparkleSetupActivity.class;
        break;
      case APPS:
        nextActivity = TopApps.class;
        break;
      case CONTACTS:
        nextActivity = TopContacts.class;
        break;
      // Any type not listed above returns null instead of an intent.
      default:
        return null;
    }
    Intent intent = intentForClass(context, nextActivity, assetId);
    // The type is stored as a Parcelable so that getMenuItemType can read it back with
    // getParcelable.
    intent.putExtra("TYPE_EXTRA", (Parcelable) type);
    return intent;
  }

  public static Intent putMenuItemType(Intent intent, MenuItemType.ITEM_TYPE type) {
    intent.putExtra("TYPE_EXTRA", (Parcelable) type);
    return intent;
  }

  public static MenuItemType.ITEM_TYPE getMenuItemType(Intent intent) {
    // Returns null when the intent or its extras are missing.
    return intent != null && intent.getExtras() != null ? (MenuItemType.ITEM_TYPE) intent.getExtras().getParcelable("TYPE_EXTRA") : null;
  }

  public static MenuItemType.ITEM_TYPE parseMenuItemType(String type) {
    MenuItemType.ITEM_TYPE item;

    // Matching ignores case, for example "Lock" gives PHONE_LOCK. The type must be non-null, and
    // names without a case here give null.
    switch (type.toLowerCase()) {
      case "controls":
        item = MenuItemType.ITEM_TYPE.CONTROLS;
        break;

      case "lock":
        item = MenuItemType.ITEM_TYPE.PHONE_LOCK;
        break;

      case "settings":
        item = MenuItemType.ITEM_TYPE.SETTINGS;
        break;

      case "sparkle":
        item = MenuItemType.ITEM_TYPE.REINSTALL;
        break;

      case "activity":
        item = MenuItemType.ITEM_TYPE.ACTIVITY;
        break;

      case "activate":
        item = MenuItemType.ITEM_TYPE.ACTIVATE;
        break;

      case "apps":
        item = MenuItemType.ITEM_TYPE.APPS;
        break;

      case "contacts":
        item = MenuItemType.ITEM_TYPE.CONTACTS;
        break;

      default:
        item = null;
    }
    return item;
  }
}
