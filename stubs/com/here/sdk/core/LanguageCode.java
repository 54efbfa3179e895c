// Stand-in for the HERE SDK (not served): the languages that search answers in.
package com.here.sdk.core;

public enum LanguageCode { EN_US }
