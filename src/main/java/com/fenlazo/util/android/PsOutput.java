/*
 * Declares PsOutput as an empty public class with no members.
 */
package com.fenlazo.util.android;

public class PsOutput
	{
	}
