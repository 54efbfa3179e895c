/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelvatix.familybase.login;

public class DataBindingTriggerClass {
}
