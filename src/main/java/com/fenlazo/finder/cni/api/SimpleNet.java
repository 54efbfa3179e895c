/*
 * Empty public class in the api package with no members.
 */
package com.fenlazo.finder.cni.api;

public class SimpleNet {
}
