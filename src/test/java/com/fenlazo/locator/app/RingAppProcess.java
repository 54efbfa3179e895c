package com.fenlazo.locator.app;

import com.fenlazo.cni.verizon.contacts.ContactsProject;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.data.store.InMemoryDataStore;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.navigator.Navigator;

import java.lang.reflect.Field;

import org.junit.rules.ExternalResource;

/**
 * For a test run in the Ring app (VerizonParentRingApplication): each test is a new process of the
 * app, though the JVM keeps its statics. The app's database (one per process) starts empty; during
 * the test the controllers navigate through the running app's navigator; afterwards the contacts
 * module, which its Application starts once per process, is dropped again, the database emptied and
 * the controllers get back the navigator they had.
 */
public final class RingAppProcess extends ExternalResource {
    private Object formerNavigator;

    @Override
    protected void before() throws Throwable {
        InMemoryDataStore.DEFAULT.reset().blockingFirst();
        formerNavigator = field(BaseViewController.class, "navigatorProvider").get(null);
        field(BaseViewController.class, "navigatorProvider")
                .set(null, (dagger.Lazy<Navigator>) () -> SdkProvisions.Companion.get().getNavigator());
    }

    @Override
    protected void after() {
        try {
            field(BaseViewController.class, "navigatorProvider").set(null, formerNavigator);
            field(ContactsProject.class, "component").set(null, null);
            InMemoryDataStore.DEFAULT.reset().blockingFirst();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
