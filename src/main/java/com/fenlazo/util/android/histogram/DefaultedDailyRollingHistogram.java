/*
 * Rolling histogram with no members, inheriting the base's static persister fields.
 */
package com.fenlazo.util.android.histogram;

public class DefaultedDailyRollingHistogram extends AbstractRollingHistogram {
}
