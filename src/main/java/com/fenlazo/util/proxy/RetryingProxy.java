/*
 * Abstract base holding shared static retry count and retry delay settings.
 */
package com.fenlazo.util.proxy;

public abstract class RetryingProxy<E> extends TransparentProxy<E>
{
	public static int maxRetries = 3;
	public static int retryDelayMillis = 250;
}
