package com.fenlazo.locator.app;

import com.fenlazo.cni.verizon.contacts.ContactsProject;
import com.fenlazo.locator.data.store.InMemoryDataStore;
import com.fenlazo.ring.commons.base.BaseViewController;

import java.lang.reflect.Field;

import org.junit.rules.ExternalResource;

/**
 * For a test run in the Ring app (VerizonParentRingApplication): each test is a new process of the
 * app, though the JVM keeps its statics. The app's database (one per process) starts empty; its
 * Application hands the controllers its navigator and starts the contacts module, once per process:
 * after each test both are dropped again and the database emptied. A test class calls
 * {@link #newProcess()} before its first Application starts (@BeforeClass), dropping what other
 * tests in the JVM left.
 */
public final class RingAppProcess extends ExternalResource {

    public static void newProcess() {
        try {
            field(BaseViewController.class, "navigatorProvider").set(null, null);
            field(ContactsProject.class, "component").set(null, null);
            InMemoryDataStore.DEFAULT.reset().blockingFirst();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    protected void before() {
        InMemoryDataStore.DEFAULT.reset().blockingFirst();
    }

    @Override
    protected void after() {
        newProcess();
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
