package com.fenlazo.ring.navigator;

import android.content.Context;

import com.fenlazo.ring.commons.base.BaseViewController;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The navigator the screens under test navigate through (the app's start installs the real one):
 * it records each action. Also hands out services whose calls a test answers.
 */
public final class RecordingNavigator extends Navigator {

    private static final RecordingNavigator INSTANCE = new RecordingNavigator();
    private static final dagger.Lazy<Navigator> PROVIDER = () -> INSTANCE;

    public final List<Action<?>> actions = new ArrayList<>();

    /**
     * Installed as the controllers' navigator (again after a test of the Ring app, whose
     * Application hands them its own); cleared for each test.
     */
    public static RecordingNavigator install() {
        try {
            Field provider = BaseViewController.class.getDeclaredField("navigatorProvider");
            provider.setAccessible(true);
            provider.set(null, PROVIDER);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        INSTANCE.actions.clear();
        return INSTANCE;
    }

    @Override
    public void navigate(Context context, Action<?> action, Class<? extends Action<?>> from) {
        actions.add(action);
    }

    public interface Answer {
        Object answer(String method, Object[] args) throws Throwable;
    }

    /** A service whose calls the answer handles; an interface's own default methods run as written. */
    @SuppressWarnings("unchecked")
    public static <T> T service(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
                method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args)
                        : answer.answer(method.getName(), args));
    }
}
