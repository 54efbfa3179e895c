/*
 * Looks up a public method taking one View on the target's runtime class once, at construction,
 * then calls it on each click, rethrowing any reflection failure as a RuntimeException.
 */
package com.fenlazo.util.ui;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * An <code>OnClickListener</code> that uses reflection to invoke a named method,
 * taking a single {@link View} argument, on a target object upon clicks.
 */
public class ReflectiveOnClickListener implements View.OnClickListener {
    protected Object target;
    protected Method handler;

    public ReflectiveOnClickListener(Object instance, String method_name) {
        target = instance;
        Class<? extends Object> cls = target.getClass();
        try {
            // getMethod finds only public methods, inherited ones included, so a private or
            // protected handler fails here rather than on the first click.
            handler = cls.getMethod(method_name, View.class);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("No such method " + method_name + "(View)", e);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            handler.invoke(target, view);
        } catch (InvocationTargetException e) {
            // The handler's own exception becomes the cause, so the stack trace points into the
            // handler rather than into reflection.
            throw new RuntimeException("Reflective onClick threw exception", e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Illegal access on reflective onClick", e);
        }
    }
}
