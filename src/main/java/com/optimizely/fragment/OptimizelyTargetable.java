package com.optimizely.fragment;

/**
 * The purpose of this interface is to be able to find all of our optimizely prepared fragments
 */
public interface OptimizelyTargetable {

}
