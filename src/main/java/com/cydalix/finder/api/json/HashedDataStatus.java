/*
 * Per-request outcome flags, returned as an array by preload.
 */
package com.cydalix.finder.api.json;

public enum HashedDataStatus {
  MODIFIED,
  NOT_MODIFIED
}
