/*
 * Abstract invocation handler base holding the delegate object that subclasses invoke methods on.
 */
package com.fenlazo.util.proxy;

import java.lang.reflect.InvocationHandler;

public abstract class TransparentProxy<E> implements InvocationHandler {
	protected E delegate;
}
