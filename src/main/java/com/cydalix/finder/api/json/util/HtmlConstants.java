/*
 * Shared string constants: markers that open XML, DOCTYPE and HTML text, and two parameter names.
 */
package com.cydalix.finder.api.json.util;

public class HtmlConstants
{
    public static final String XML_START = "<?xml";
    public static final String DOCTYPE = "<!DOCTYPE";
    public static final String HTML_START_TAG = "<html>";
    public static final String VERSION_PARAM = "v";
    public static final String CONTENT_PARAM = "content";

}
