package com.fenlazo.locator.presentation.dashboard;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * Services for the dashboard's cards under test: they answer the named calls; any other call gets a
 * stream that never emits, or another such service.
 */
public final class QuietServices {
    private QuietServices() {}

    @SuppressWarnings("unchecked")
    public static <T> T quiet(Class<T> type, Map<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (answers.containsKey(method.getName())) return answers.get(method.getName());
            Class<?> r = method.getReturnType();
            if (r == Single.class) return Single.never();
            if (r == Maybe.class) return Maybe.never();
            if (r == Observable.class) return Observable.never();
            if (r == Flowable.class) return Flowable.never();
            if (r == Completable.class) return Completable.never();
            if (r.isInterface() && !r.getName().startsWith("java.")) return quiet(r, Map.of());
            return r == boolean.class ? false : null;
        });
    }
}
