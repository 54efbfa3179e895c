package com.fenlazo.util.debug.dump;

/** How a dump is laid out: brackets, separators, indentation and line width. */
public class DumpFormat {
    public String open = "{";
    public String close = "}";
    public String separator = ", ";
    public String assignment = "=";
    public String keyValueSeparator = ": ";
    public String indentUnit = "  ";
    public boolean fullClassNames = false;
    public int maxWidth = 100;
}
