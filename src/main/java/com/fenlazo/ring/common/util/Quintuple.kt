/*
 * Holds five values of any types, with value equality over all five fields in order and a matching
 * hash.
 */
package com.fenlazo.ring.common.util

class Quintuple<A, B, C, D, E>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E) {

    override fun toString(): String = "(" + first + ", " + second + ", " + third + ", " + fourth + ", " + fifth + ")"

    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other !is Quintuple<*, *, *, *, *> -> false
        first != other.first -> false
        second != other.second -> false
        third != other.third -> false
        fourth != other.fourth -> false
        fifth != other.fifth -> false
        else -> true
    }

    /**
     * Extends the Quadruple scheme by one more step of 31, with null fields counting as 0; for
     * example, Quintuple(1, 2, 3, 4, 5) gives 31810*31+5 = 986115.
     */
    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        result = 31 * result + (fourth?.hashCode() ?: 0)
        result = 31 * result + (fifth?.hashCode() ?: 0)
        return result
    }
}
