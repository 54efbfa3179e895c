// Stand-in for the HERE SDK (not served): why a scene could not load.
package com.here.sdk.mapview;

public enum MapError { SCENE_LOAD_FAILED }
