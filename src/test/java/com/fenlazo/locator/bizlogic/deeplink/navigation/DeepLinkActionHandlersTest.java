package com.fenlazo.locator.bizlogic.deeplink.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.bluelinelabs.conductor.Controller;
import com.fenlazo.cni.contentfiltering.AppControlsActivity;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.cni.contentfiltering.screens.customize.AppControlsCustomizeView;
import com.fenlazo.locator.bizlogic.deeplink.DeepLinkSubscriptionPlan;
import com.fenlazo.locator.navigation.ActionListenerImpl;
import com.fenlazo.locator.navigation.NavigationModule;
import com.fenlazo.locator.navigation.PendingActionListener;
import com.fenlazo.locator.navigation.RingNavigatorActivity;
import com.fenlazo.locator.presentation.settings.SettingsView;
import com.fenlazo.locator.presentation.settings.account.AccountView;
import com.fenlazo.locator.presentation.settings.account.kidsplan.KidsPlanSubscriptionView;
import com.fenlazo.locator.presentation.settings.account.subscription.SubscriptionView;
import com.fenlazo.ring.navigator.Action;
import com.fenlazo.ring.navigator.Navigator;
import com.fenlazo.ring.navigator.NavigatorIntentHelper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Deep links as the app's navigator joins their handlers (the default one among the base handlers, the
 * Verizon one among the app's own, which are asked first): each link opens its screens in the navigator
 * activity, over the screens the user goes back to.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkActionHandlersTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final Navigator navigator = new NavigationModule().provideNavigator(
            Collections.singleton(DefaultDeepLinkActionHandler_Factory.create().get()),
            Collections.singleton(VerizonDeepLinkActionHandler_Factory.create().get()),
            new PendingActionListener(app, () -> null), new ActionListenerImpl());

    @Before
    public void setUp() {
        // The screens build their injectors from the app's provisions when created; nothing is asked of them here.
        SdkProvisions.Companion.set(idle(SdkProvisions.class));
    }

    /** An instance of {@code type} whose services are idle ones in turn. */
    @SuppressWarnings("unchecked")
    private static <T> T idle(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> method.getReturnType().isInterface() ? idle(method.getReturnType()) : null);
    }

    /** The screens of the next navigator activity started, after {@code link} (if any) is followed. */
    private List<Class<?>> opened(Action<?> link) {
        if (link != null) {
            navigator.navigate(app, link);
        }
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RingNavigatorActivity.class.getName(), started.getComponent().getClassName());
        List<Class<?>> classes = new ArrayList<>();
        for (Controller controller : NavigatorIntentHelper.takeControllers(started)) {
            classes.add(controller.getClass());
        }
        return classes;
    }

    @Test
    public void planSelectLinkOpensThePlansScreenOfItsPlan() {
        assertEquals(Arrays.asList(SettingsView.class, AccountView.class, KidsPlanSubscriptionView.class),
                opened(new DeepLinkActions.PlanSelectAction(new DeepLinkActions.PlanSelectArgs(DeepLinkSubscriptionPlan.KIDS))));
        assertEquals(Arrays.asList(SettingsView.class, AccountView.class, SubscriptionView.class),
                opened(new DeepLinkActions.PlanSelectAction(new DeepLinkActions.PlanSelectArgs(DeepLinkSubscriptionPlan.BASIC))));
    }

    @Test
    public void feedbackLinkOpensSettingsWithTheFeedbackForm() {
        navigator.navigate(app, new DeepLinkActions.FeedbackAction());
        List<Controller> stack = NavigatorIntentHelper.takeControllers(shadowOf(app).getNextStartedActivity());

        assertEquals(1, stack.size());
        assertTrue(stack.get(0).getArgs().getBoolean("NAVIGATE_TO_FEEDBACK"));
    }

    @Test
    public void contentFilterLinkWithACategoryOpensItsCustomizeScreenOverTheFilters() {
        navigator.navigate(app, new DeepLinkActions.ContentFiltersDashboardAction(
                new DeepLinkActions.ContentFiltersArgs("kid-1", "Kim", "games")));

        // (the last activity started comes first)
        assertEquals(Collections.singletonList(AppControlsCustomizeView.class), opened(null));
        assertEquals(AppControlsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
