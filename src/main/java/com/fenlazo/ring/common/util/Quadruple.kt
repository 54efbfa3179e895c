/*
 * Holds four values of any types, with value equality over all four fields in order and a matching
 * hash.
 */
package com.fenlazo.ring.common.util

class Quadruple<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D) {

    override fun toString(): String = "(" + first + ", " + second + ", " + third + ", " + fourth + ")"

    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other !is Quadruple<*, *, *, *> -> false
        first != other.first -> false
        second != other.second -> false
        third != other.third -> false
        fourth != other.fourth -> false
        else -> true
    }

    /**
     * Null fields count as 0, and each step multiplies by 31; for example, Quadruple(1, 2, 3, 4)
     * hashes to ((1*31+2)*31+3)*31+4 = 31810.
     */
    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        result = 31 * result + (fourth?.hashCode() ?: 0)
        return result
    }
}
