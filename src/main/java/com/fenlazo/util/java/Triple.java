/*
 * Holds three values of independent types in mutable fields, each read and replaced through its
 * own getter and setter. Serialization succeeds only if the held values are serializable too.
 */
package com.fenlazo.util.java;

import java.io.Serializable;

/** Three values kept together. */
public class Triple<A, B, C> implements Serializable {
    private A first;
    private B second;
    private C third;

    /**
     * All three fields stay null until their setters are called.
     */
    public Triple() {
    }

    public Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public A getFirst() {
        return first;
    }

    public void setFirst(A first) {
        this.first = first;
    }

    public B getSecond() {
        return second;
    }

    public void setSecond(B second) {
        this.second = second;
    }

    public C getThird() {
        return third;
    }

    public void setThird(C third) {
        this.third = third;
    }
}
