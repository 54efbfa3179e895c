package com.fenlazo.finder.cni.controls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenlazo.finder.cni.LegacySignedIn;
import com.fenlazo.finder.cni.util.IntentFactory;
import com.fenlazo.sidenav.MenuItemType;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the controls hub and its pages' rows, and the screens they start, as a user would. */
public final class Hub {
    private Hub() {}

    /** The controls hub of carriers without a controls web page, as the side menu opens it for them. */
    public static ControlsActivity open(long child) throws Exception {
        Intent intent = IntentFactory.putMenuItemType(
                IntentFactory.intentForClass(RuntimeEnvironment.getApplication(), ControlsActivity.class, child),
                MenuItemType.ITEM_TYPE.CONTROLS);
        ControlsActivity hub = Robolectric.buildActivity(ControlsActivity.class, intent).setup().get();
        LegacySignedIn.host();
        return hub;
    }

    /** The page's view (0 blocked, 1 limits, 2 locks, 3 allowed) after its tab is tapped. */
    public static View page(ControlsActivity hub, int tab, int index) throws Exception {
        hub.findViewById(tab).performClick();
        LegacySignedIn.host();
        return hub.adapter.getItem(index).getView();
    }

    /** Taps the first row of the list whose item the test accepts; returns that item. */
    public static Object tapRow(ListView list, java.util.function.Predicate<Object> which) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item != null && which.test(item)) {
                adapter.getView(i, null, list).performClick();
                return item;
            }
        }
        throw new AssertionError("no such row");
    }

    /** The screen the activity started, up and running. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        LegacySignedIn.host();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
