/*
 * Generic keyed get/put contract, implemented by the API results cache.
 */
package com.cydalix.finder.api.json;

public interface DataStore<K, T> {

  public abstract T get(K key);

  public abstract void put(K key, T value);
}
