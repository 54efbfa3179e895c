/*
 * Abstract holder of a branch's code string, optionally set by the constructor.
 */
package com.optimizely.CodeBlocks;

public abstract class CodeBranch {
    public CodeBranch() {

    }

    public CodeBranch(String code) {
        this.code = code;
    }

    public String code;
}
