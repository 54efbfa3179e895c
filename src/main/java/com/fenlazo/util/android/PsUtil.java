/*
 * Declares PsUtil as an empty public class with no members.
 */
package com.fenlazo.util.android;

public class PsUtil
	{
	}
