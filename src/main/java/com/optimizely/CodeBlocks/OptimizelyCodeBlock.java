package com.optimizely.CodeBlocks;

import android.support.annotation.NonNull;

import java.util.Map;

/**
 * Named code block with its branches; name and branches are expected to be non-null.
 */
public class OptimizelyCodeBlock {

    public interface Callback {
    }

    public String text;

    @NonNull
    String name;

    // branches of this code block, keyed by branch identifier
    @NonNull
    Map<String, CodeBranch> branches;
}
