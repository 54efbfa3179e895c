/*
 * Concrete TestRouterBase with no additions; all routing comes from the base.
 */
package com.fenlazo.finder.cni.routing.routers;

public class TestRouter extends TestRouterBase {
}
