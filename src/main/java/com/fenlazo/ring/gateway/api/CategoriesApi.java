package com.fenlazo.ring.gateway.api;

/**
 * Gateway Categories calls. The tree calls none of them yet.
 */
public interface CategoriesApi {
}
